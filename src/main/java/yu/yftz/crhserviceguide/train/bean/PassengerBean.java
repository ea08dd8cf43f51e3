/*
 * Holds one passenger's identity, contact and selection data as a Parcelable, so a whole instance
 * can be passed between Android components, and derives an index section letter from firstLetter.
 * writeToParcel and the Parcel constructor must write and read the twelve fields in the same order
 * and with the same types. CREATOR is what the framework calls to rebuild an instance from that
 * stream. isChose is plain mutable state with no logic tied to it here.
 */
package yu.yftz.crhserviceguide.train.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class PassengerBean implements Parcelable {

    private int id; // 本地id
    private String passengername;   // 乘客姓名
    private String sexcode;    // 性别
    private String countrycode; //国家代码
    private String passengeridtypecode; // 证件类型
    private String passengeridno;   // 证件号码
    private String mobileno;    // 手机号
    private String passengertype;   // 乘客类型
    private String email;   // 邮箱
    private int trainUserId;    // 账号id
    private String firstLetter; // 名字首字母
    private boolean isChose;    // 是否被选中

    /**
     * Returns the upper-cased first character of firstLetter when it is an ASCII letter, else "#".
     * For example "zhang" gives "Z", while "1st" or a Chinese character gives "#". Null or ""
     * returns "#" before substring runs, so no exception is thrown.
     */
    public String getSection() {
        if (TextUtils.isEmpty(firstLetter)) {
            return "#";
        }
        String tempS = firstLetter.substring(0, 1);
        // The pattern matches exactly one character, because matches() needs the whole input to
        // fit and tempS is one char long.
        Pattern pat = Pattern.compile("[a-zA-Z]");
        if (pat.matcher(tempS).matches()) {   // 如果是首字母，则返回首字母
            return tempS.toUpperCase();
        } else {    // 否则，返回默认的‘#’
            return "#";
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPassengername() {
        return passengername;
    }

    public void setPassengername(String passengername) {
        this.passengername = passengername;
    }

    public String getSexcode() {
        return sexcode;
    }

    public void setSexcode(String sexcode) {
        this.sexcode = sexcode;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public String getPassengeridtypecode() {
        return passengeridtypecode;
    }

    public void setPassengeridtypecode(String passengeridtypecode) {
        this.passengeridtypecode = passengeridtypecode;
    }

    public String getPassengeridno() {
        return passengeridno;
    }

    public void setPassengeridno(String passengeridno) {
        this.passengeridno = passengeridno;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getPassengertype() {
        return passengertype;
    }

    public void setPassengertype(String passengertype) {
        this.passengertype = passengertype;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getTrainUserId() {
        return trainUserId;
    }

    public void setTrainUserId(int trainUserId) {
        this.trainUserId = trainUserId;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public boolean isChose() {
        return isChose;
    }

    public void setChose(boolean chose) {
        isChose = chose;
    }

    /**
     * No-argument constructor: ints start at 0, strings at null and isChose at false, and fields
     * are then filled through setters.
     */
    public PassengerBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format and must mirror the Parcel constructor exactly.
        // Parcel values carry no names, so swapping two lines would shift every later field.
        dest.writeInt(this.id);
        dest.writeString(this.passengername);
        dest.writeString(this.sexcode);
        dest.writeString(this.countrycode);
        dest.writeString(this.passengeridtypecode);
        dest.writeString(this.passengeridno);
        dest.writeString(this.mobileno);
        dest.writeString(this.passengertype);
        dest.writeString(this.email);
        dest.writeInt(this.trainUserId);
        dest.writeString(this.firstLetter);
        // The flag is stored as one byte, 1 for true and 0 for false, to match the readByte() != 0
        // check on the way back.
        dest.writeByte(this.isChose ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds a passenger in the order writeToParcel used. A new field must be added at the same
     * position in both methods.
     */
    protected PassengerBean(Parcel in) {
        this.id = in.readInt();
        this.passengername = in.readString();
        this.sexcode = in.readString();
        this.countrycode = in.readString();
        this.passengeridtypecode = in.readString();
        this.passengeridno = in.readString();
        this.mobileno = in.readString();
        this.passengertype = in.readString();
        this.email = in.readString();
        this.trainUserId = in.readInt();
        this.firstLetter = in.readString();
        // Any non-zero byte reads back as true.
        this.isChose = in.readByte() != 0;
    }

    /**
     * Parcel readers look this static field up to create instances and arrays of this type.
     */
    public static final Parcelable.Creator<PassengerBean> CREATOR = new Parcelable.Creator<PassengerBean>() {
        @Override
        public PassengerBean createFromParcel(Parcel source) {
            return new PassengerBean(source);
        }

        @Override
        public PassengerBean[] newArray(int size) {
            return new PassengerBean[size];
        }
    };
}
