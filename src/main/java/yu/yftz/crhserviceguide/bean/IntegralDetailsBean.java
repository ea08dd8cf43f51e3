package yu.yftz.crhserviceguide.bean;

/**
 * Details of one points exchange rule.
 */
public class IntegralDetailsBean {

    private String targetTitle;
    private int exchangeNum;  // points needed
    private long startTime;  // epoch milliseconds
    private long endTime;  // epoch milliseconds
    private String remark;  // HTML

    public String getTargetTitle() {
        return targetTitle;
    }

    public int getExchangeNum() {
        return exchangeNum;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getRemark() {
        return remark;
    }
}
