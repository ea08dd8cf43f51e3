/*
 * Holds one train reminder record: departure and arrival station names with their times as long
 * values, the train number as a String, and int id, state, userid and way fields. Each field has a
 * plain getter and setter with no checks or conversions.
 */
package yu.yftz.crhserviceguide.bean;

public class OnOffRemindBean {

    /**
     * arriveStand : 齐齐哈尔
     * arriveTime : 1550502600000
     * id : 1
     * leaveStand : 哈尔滨
     * leaveTime : 1550466600000
     * state : 1
     * trainNo : 1
     * userid : 14
     * way : 0
     */

    private String arriveStand;
    /**
     * The sample times, such as 1550502600000, exceed the int maximum of 2147483647, so these
     * fields must stay long.
     */
    private long arriveTime;
    private int id;
    private String leaveStand;
    private long leaveTime;
    private int state;
    /**
     * trainNo is a String although the sample shows 1, so callers must compare it as text.
     */
    private String trainNo;
    private int userid;
    /**
     * state and way are bare ints; this class gives no meaning to their values and never validates
     * them.
     */
    private int way;


    public String getArriveStand() {
        return arriveStand;
    }

    public void setArriveStand(String arriveStand) {
        this.arriveStand = arriveStand;
    }

    public long getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(long arriveTime) {
        this.arriveTime = arriveTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLeaveStand() {
        return leaveStand;
    }

    public void setLeaveStand(String leaveStand) {
        this.leaveStand = leaveStand;
    }

    public long getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(long leaveTime) {
        this.leaveTime = leaveTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTrainNo() {
        return trainNo;
    }

    public void setTrainNo(String trainNo) {
        this.trainNo = trainNo;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getWay() {
        return way;
    }

    public void setWay(int way) {
        this.way = way;
    }


}
