/*
 * Holds four order counters as ints: paid, refunded, awaiting comment and waiting. Each counter
 * has a plain getter and setter.
 */
package yu.yftz.crhserviceguide.bean;

public class OrderNumberBean {

    /**
     * paySuccessCount : 0
     * refundCount : 0
     * waitCommentCount : 0
     * waitCount : 0
     */

    private int paySuccessCount;
    /**
     * These are primitive ints, so a count that is never set reads as 0, the same as the sample's
     * zeros. Such a count cannot be told apart from a real zero.
     */
    private int refundCount;
    private int waitCommentCount;
    private int waitCount;

    public int getPaySuccessCount() {
        return paySuccessCount;
    }

    public void setPaySuccessCount(int paySuccessCount) {
        this.paySuccessCount = paySuccessCount;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(int refundCount) {
        this.refundCount = refundCount;
    }

    public int getWaitCommentCount() {
        return waitCommentCount;
    }

    public void setWaitCommentCount(int waitCommentCount) {
        this.waitCommentCount = waitCommentCount;
    }

    public int getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(int waitCount) {
        this.waitCount = waitCount;
    }
}
