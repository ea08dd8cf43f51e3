/*
 * Describes one seat option with name, price, seatLast and type strings, and implements Parcelable
 * so it can be passed between Android components. There is no no-argument constructor, so callers
 * must supply a seat name or a Parcel. The other three fields stay null until they are set.
 */
package yu.yftz.crhserviceguide.train.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TrainSeatInfoBean implements Parcelable {
    private String seatName;
    private String seatPrice;
    private String seatLast;

    private String seatType;    // 座位编号

    public TrainSeatInfoBean(String seatName) {
        this.seatName = seatName;
    }

    public String getSeatName() {
        return seatName;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public String getSeatPrice() {
        return seatPrice;
    }

    public void setSeatPrice(String seatPrice) {
        this.seatPrice = seatPrice;
    }

    public String getSeatLast() {
        return seatLast;
    }

    public void setSeatLast(String seatLast) {
        this.seatLast = seatLast;
    }

    public String getSeatType() {
        return seatType;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order name, price, seatLast, type. The Parcel constructor must
        // read them in the same order, because values are matched by position only.
        dest.writeString(this.seatName);
        dest.writeString(this.seatPrice);
        dest.writeString(this.seatLast);
        dest.writeString(this.seatType);
    }

    protected TrainSeatInfoBean(Parcel in) {
        this.seatName = in.readString();
        this.seatPrice = in.readString();
        this.seatLast = in.readString();
        this.seatType = in.readString();
    }

    /**
     * The framework uses this to rebuild instances and typed arrays; createFromParcel goes through
     * the protected constructor.
     */
    public static final Parcelable.Creator<TrainSeatInfoBean> CREATOR = new Parcelable.Creator<TrainSeatInfoBean>() {
        @Override
        public TrainSeatInfoBean createFromParcel(Parcel source) {
            return new TrainSeatInfoBean(source);
        }

        @Override
        public TrainSeatInfoBean[] newArray(int size) {
            return new TrainSeatInfoBean[size];
        }
    };
}
