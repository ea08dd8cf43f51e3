package yu.yftz.crhserviceguide.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One stop of a train, as 12306 lists it, for the on/off reminder. The stops go between screens
 * in an Intent, so it is a Parcelable. start, end, state and showIcon are set on this side: the
 * stop is the chosen boarding or leaving stop, its selection state, and whether the train marker
 * is drawn at it.
 */
public class PositionBean implements Parcelable {

    private String station_name;
    private String arrive_time;     // "HH:mm"
    private String start_time;      // "HH:mm"
    private boolean start;
    private boolean end;
    private int state;
    private boolean showIcon;

    public String getStation_name() {
        return station_name;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.station_name);
        dest.writeString(this.arrive_time);
        dest.writeString(this.start_time);
        dest.writeByte(this.start ? (byte) 1 : (byte) 0);
        dest.writeByte(this.end ? (byte) 1 : (byte) 0);
        dest.writeInt(this.state);
        dest.writeByte(this.showIcon ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the order writeToParcel wrote.
     */
    protected PositionBean(Parcel in) {
        this.station_name = in.readString();
        this.arrive_time = in.readString();
        this.start_time = in.readString();
        this.start = in.readByte() != 0;
        this.end = in.readByte() != 0;
        this.state = in.readInt();
        this.showIcon = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PositionBean> CREATOR = new Parcelable.Creator<PositionBean>() {
        @Override
        public PositionBean createFromParcel(Parcel source) {
            return new PositionBean(source);
        }

        @Override
        public PositionBean[] newArray(int size) {
            return new PositionBean[size];
        }
    };
}
