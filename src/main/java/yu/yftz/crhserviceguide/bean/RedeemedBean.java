/*
 * Holds one redeemed-exchange record: a creation time as a long, the needed count as an int, and
 * the rule picture and title as strings. Each field sits behind a plain getter and setter.
 */
package yu.yftz.crhserviceguide.bean;

public class RedeemedBean {

    /**
     * createTime : 1572081149000
     * exchangeNeedNum : 5
     * title : 积分兑换10元话费
     */

    private long createTime;
    private int exchangeNeedNum;
    /**
     * rulePic is absent from the sample above and stays null until set.
     */
    private String rulePic;
    private String title;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getExchangeNeedNum() {
        return exchangeNeedNum;
    }

    public void setExchangeNeedNum(int exchangeNeedNum) {
        this.exchangeNeedNum = exchangeNeedNum;
    }

    public String getRulePic() {
        return rulePic;
    }

    public void setRulePic(String rulePic) {
        this.rulePic = rulePic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
