/*
 * Holds one points-exchange item: amounts and counts as ints, a long id, and strings for the rule
 * picture, title and type. It also holds coupon and produceNum, which are listed in a second
 * sample block. Every accessor just reads or writes its field.
 */
package yu.yftz.crhserviceguide.bean;

public class IntegralBean {

    /**
     * exAmount : 10
     * exNum : 1
     * exchangeNum : 10
     * id : 1
     * title : 积分兑换10元话费
     * type : 2
     */

    private int exAmount;
    private int exNum;
    private int exchangeNum;
    private long id;
    /**
     * rulePic appears in neither sample above and, like the other object fields, stays null until
     * set.
     */
    private String rulePic;
    private String title;
    /**
     * type is kept as a String even though the sample shows 2, so comparisons must be done on
     * text, for example "2".equals(getType()).
     */
    private String type;

    /**
     * coupon : 5
     * produceNum : 15
     */

    private int coupon;
    /**
     * As ints, coupon and produceNum read 0 when never set, which cannot be told apart from a real
     * zero.
     */
    private int produceNum;

    public int getExAmount() {
        return exAmount;
    }

    public void setExAmount(int exAmount) {
        this.exAmount = exAmount;
    }

    public int getExNum() {
        return exNum;
    }

    public void setExNum(int exNum) {
        this.exNum = exNum;
    }

    public int getExchangeNum() {
        return exchangeNum;
    }

    public void setExchangeNum(int exchangeNum) {
        this.exchangeNum = exchangeNum;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public int getProduceNum() {
        return produceNum;
    }

    public void setProduceNum(int produceNum) {
        this.produceNum = produceNum;
    }
}
