/*
 * Describes one hotel room type and carries it between screens through a Parcel. writeToParcel
 * writes the fields in a fixed sequence, and the Parcel constructor, reached through CREATOR,
 * reads them back in exactly that sequence; the nested tag type follows the same pattern and is
 * written as a typed list. Any new field must be written and read at the same position in both
 * places, or every later value comes back wrong.
 */
package yu.yftz.crhserviceguide.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

/**
 * One room type of a hotel. The chosen rooms go to the order pages in an Intent, so it is a
 * Parcelable. selected and selectedNum are set on this side: the room is picked, and how many.
 */
public class HotelRoomBean implements Parcelable {

    private String id;
    private String title;
    private String summary;
    private String size;    // square metres
    private String coverUrl;
    private BigDecimal price;
    /**
     * Kept apart from price; nothing here picks one over the other, so the caller decides which
     * applies.
     */
    private BigDecimal groupPrice;
    private int roomNum;    // rooms left
    private List<HotelRoomTagBean> hotelRoomTag;
    private boolean selected;
    /**
     * Defaults to 0; nothing here bounds it by roomNum, so callers must keep 0 <= selectedNum <=
     * roomNum themselves.
     */
    private int selectedNum;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getSize() {
        return size;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getGroupPrice() {
        return groupPrice;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public List<HotelRoomTagBean> getHotelRoomTag() {
        return hotelRoomTag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSelectedNum() {
        return selectedNum;
    }

    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.size);
        dest.writeString(this.coverUrl);
        // BigDecimal is not Parcelable, so it goes through Java serialization; a null price is
        // written and read back as null.
        dest.writeSerializable(this.price);
        dest.writeSerializable(this.groupPrice);
        dest.writeInt(this.roomNum);
        // writeTypedList stores the list size first (-1 for null), then each tag through its own
        // writeToParcel; createTypedArrayList in the constructor reverses this, giving null back
        // for a null list.
        dest.writeTypedList(this.hotelRoomTag);
        // The flag is stored as one byte, 1 for true and 0 for false, matching the readByte() != 0
        // test when reading.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.selectedNum);
    }

    /**
     * Reads in the order writeToParcel wrote.
     */
    protected HotelRoomBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.summary = in.readString();
        this.size = in.readString();
        this.coverUrl = in.readString();
        this.price = (BigDecimal) in.readSerializable();
        this.groupPrice = (BigDecimal) in.readSerializable();
        this.roomNum = in.readInt();
        this.hotelRoomTag = in.createTypedArrayList(HotelRoomTagBean.CREATOR);
        this.selected = in.readByte() != 0;
        this.selectedNum = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild rooms from an Intent; newArray only
     * allocates the empty array.
     */
    public static final Parcelable.Creator<HotelRoomBean> CREATOR = new Parcelable.Creator<HotelRoomBean>() {
        @Override
        public HotelRoomBean createFromParcel(Parcel source) {
            return new HotelRoomBean(source);
        }

        @Override
        public HotelRoomBean[] newArray(int size) {
            return new HotelRoomBean[size];
        }
    };

    /**
     * One tag of a room type, e.g. its bed or its breakfast.
     */
    public static class HotelRoomTagBean implements Parcelable {

        private String tagName;

        public String getTagName() {
            return tagName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tagName);
        }

        /**
         * Reads the single string writeToParcel wrote; any extra tag field has to be added to both
         * methods in the same position.
         */
        protected HotelRoomTagBean(Parcel in) {
            this.tagName = in.readString();
        }

        public static final Parcelable.Creator<HotelRoomTagBean> CREATOR = new Parcelable.Creator<HotelRoomTagBean>() {
            @Override
            public HotelRoomTagBean createFromParcel(Parcel source) {
                return new HotelRoomTagBean(source);
            }

            @Override
            public HotelRoomTagBean[] newArray(int size) {
                return new HotelRoomTagBean[size];
            }
        };
    }
}
