/*
 * Describes one train run on a given date: times, station names, numbers and codes for both ends,
 * the chosen seat type and the list of seat types, and one string per seat class. It implements
 * Parcelable so a whole instance can be passed between Android components. writeToParcel and the
 * Parcel constructor carry all twenty-five String fields in one fixed order, and CREATOR lets the
 * framework rebuild instances from that stream. Every field is a String, so times, dates and seat
 * values are kept exactly as received and nothing is parsed here.
 */
package yu.yftz.crhserviceguide.train.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TrainInfoBean implements Parcelable {

    /**
     * Times are kept as text. costTime is its own field and is never computed from startTime and
     * endTime in this class.
     */
    private String startTime; // 开行时间
    private String endTime; // 到达时间
    private String fromStation; // 始发站
    private String toStation; // 终点站
    /**
     * trainNo and trueTrainNo are set independently, and nothing here keeps them in step.
     */
    private String trainNo; // 车号
    private String costTime;    // 路耗时间

    /**
     * The three common seat classes have their own fields, separate from the other seat classes
     * declared further down.
     */
    private String firstSeat; // 一等座
    private String secondSeat;// 二等座
    private String noSeat; // 无座

    /**
     * Each end of the trip has three independent identifiers: a display name, a number and a code.
     * Set all three together when a station changes, because no setter updates the others.
     */
    private String fromStationNo;   // 开始站编号
    private String toStationNo; // 终点站编号
    private String trueTrainNo; // 真实的车号

    /**
     * seatType holds one chosen entry, while seatTypeList keeps all of them in a single String
     * rather than a collection, so any splitting or searching happens outside this class.
     */
    private String seatType;// 所选座位类型
    private String seatTypeList;    // 一个存有所有座位类型编号的集合

    private String fromStationCode; // 始发站电信编号
    private String toStationCode;   // 终点站电信编号

    /**
     * trainDate is declared here but is written and read last in the Parcel, after otherSeat. The
     * Parcel order, not the declaration order, is what must stay matched.
     */
    private String trainDate;   // 日期
    //其它座位信息
    private String businessSeat;// 商务座
    private String highSoftBed;// 高级软卧
    private String softBed;   // 软卧
    private String dongBed;   // 动卧
    private String hardBed;   // 硬卧
    private String softSeat;// 软座
    private String hardSeat;// 硬座
    private String otherSeat;   // 其它

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFromStation() {
        return fromStation;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public String getToStation() {
        return toStation;
    }

    public void setToStation(String toStation) {
        this.toStation = toStation;
    }

    public String getTrainNo() {
        return trainNo;
    }

    public void setTrainNo(String trainNo) {
        this.trainNo = trainNo;
    }

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public String getFirstSeat() {
        return firstSeat;
    }

    public void setFirstSeat(String firstSeat) {
        this.firstSeat = firstSeat;
    }

    public String getSecondSeat() {
        return secondSeat;
    }

    public void setSecondSeat(String secondSeat) {
        this.secondSeat = secondSeat;
    }

    public String getNoSeat() {
        return noSeat;
    }

    public void setNoSeat(String noSeat) {
        this.noSeat = noSeat;
    }

    public String getFromStationNo() {
        return fromStationNo;
    }

    public void setFromStationNo(String fromStationNo) {
        this.fromStationNo = fromStationNo;
    }

    public String getToStationNo() {
        return toStationNo;
    }

    public void setToStationNo(String toStationNo) {
        this.toStationNo = toStationNo;
    }

    public String getTrueTrainNo() {
        return trueTrainNo;
    }

    public void setTrueTrainNo(String trueTrainNo) {
        this.trueTrainNo = trueTrainNo;
    }

    public String getSeatType() {
        return seatType;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    public String getSeatTypeList() {
        return seatTypeList;
    }

    public void setSeatTypeList(String seatTypeList) {
        this.seatTypeList = seatTypeList;
    }

    public String getFromStationCode() {
        return fromStationCode;
    }

    public void setFromStationCode(String fromStationCode) {
        this.fromStationCode = fromStationCode;
    }

    public String getToStationCode() {
        return toStationCode;
    }

    public void setToStationCode(String toStationCode) {
        this.toStationCode = toStationCode;
    }

    public String getBusinessSeat() {
        return businessSeat;
    }

    public void setBusinessSeat(String businessSeat) {
        this.businessSeat = businessSeat;
    }

    public String getHighSoftBed() {
        return highSoftBed;
    }

    public void setHighSoftBed(String highSoftBed) {
        this.highSoftBed = highSoftBed;
    }

    public String getSoftBed() {
        return softBed;
    }

    public void setSoftBed(String softBed) {
        this.softBed = softBed;
    }

    public String getDongBed() {
        return dongBed;
    }

    public void setDongBed(String dongBed) {
        this.dongBed = dongBed;
    }

    public String getHardBed() {
        return hardBed;
    }

    public void setHardBed(String hardBed) {
        this.hardBed = hardBed;
    }

    public String getSoftSeat() {
        return softSeat;
    }

    public void setSoftSeat(String softSeat) {
        this.softSeat = softSeat;
    }

    public String getHardSeat() {
        return hardSeat;
    }

    public void setHardSeat(String hardSeat) {
        this.hardSeat = hardSeat;
    }

    public String getOtherSeat() {
        return otherSeat;
    }

    public void setOtherSeat(String otherSeat) {
        this.otherSeat = otherSeat;
    }

    public String getTrainDate() {
        return trainDate;
    }

    public void setTrainDate(String trainDate) {
        this.trainDate = trainDate;
    }

    /**
     * Empty constructor for building instances through setters; every field starts as null.
     */
    public TrainInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below is the format and must stay identical to the read order in the
        // Parcel constructor, because values are read back by position only. For example, dropping
        // softBed here would make the reader put dongBed's value into softBed and shift every
        // later field by one.
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.fromStation);
        dest.writeString(this.toStation);
        dest.writeString(this.trainNo);
        dest.writeString(this.costTime);
        dest.writeString(this.firstSeat);
        dest.writeString(this.secondSeat);
        dest.writeString(this.noSeat);
        dest.writeString(this.fromStationNo);
        dest.writeString(this.toStationNo);
        dest.writeString(this.trueTrainNo);
        dest.writeString(this.seatType);
        dest.writeString(this.seatTypeList);
        dest.writeString(this.fromStationCode);
        dest.writeString(this.toStationCode);
        dest.writeString(this.businessSeat);
        dest.writeString(this.highSoftBed);
        dest.writeString(this.softBed);
        dest.writeString(this.dongBed);
        dest.writeString(this.hardBed);
        dest.writeString(this.softSeat);
        dest.writeString(this.hardSeat);
        dest.writeString(this.otherSeat);
        // trainDate goes last, so a new field should be appended after it in both methods to keep
        // the two sides aligned.
        dest.writeString(this.trainDate);
    }

    /**
     * Reads the twenty-five strings in exactly the order writeToParcel wrote them; null strings
     * written there come back as null.
     */
    protected TrainInfoBean(Parcel in) {
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.fromStation = in.readString();
        this.toStation = in.readString();
        this.trainNo = in.readString();
        this.costTime = in.readString();
        this.firstSeat = in.readString();
        this.secondSeat = in.readString();
        this.noSeat = in.readString();
        this.fromStationNo = in.readString();
        this.toStationNo = in.readString();
        this.trueTrainNo = in.readString();
        this.seatType = in.readString();
        this.seatTypeList = in.readString();
        this.fromStationCode = in.readString();
        this.toStationCode = in.readString();
        this.businessSeat = in.readString();
        this.highSoftBed = in.readString();
        this.softBed = in.readString();
        this.dongBed = in.readString();
        this.hardBed = in.readString();
        this.softSeat = in.readString();
        this.hardSeat = in.readString();
        this.otherSeat = in.readString();
        this.trainDate=in.readString();
    }

    /**
     * Entry point for unparcelling: createFromParcel delegates to the protected constructor, and
     * newArray allocates an empty typed array of the requested size.
     */
    public static final Parcelable.Creator<TrainInfoBean> CREATOR = new Parcelable.Creator<TrainInfoBean>() {
        @Override
        public TrainInfoBean createFromParcel(Parcel source) {
            return new TrainInfoBean(source);
        }

        @Override
        public TrainInfoBean[] newArray(int size) {
            return new TrainInfoBean[size];
        }
    };
}
