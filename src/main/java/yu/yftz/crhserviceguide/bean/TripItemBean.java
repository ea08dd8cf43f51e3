/*
 * Holds one ordered resource: its id and type code, a count, a BigDecimal price, start and end
 * times in epoch milliseconds, a description, and a contact name and phone, all read-only.
 */
package yu.yftz.crhserviceguide.bean;

import java.math.BigDecimal;

/**
 * One item of a trip order sent in a chat message.
 */
public class TripItemBean {

    private String resId;
    private String resType;  // "5" is a hotel room
    private int count;
    private BigDecimal price;
    private long startTime;  // epoch milliseconds
    private long endTime;  // epoch milliseconds
    private String description;
    private String contactName;
    private String contactPhone;

    public String getResId() {
        return resId;
    }

    public String getResType() {
        return resType;
    }

    public int getCount() {
        return count;
    }

    public BigDecimal getPrice() {
        return price;
    }

    /**
     * The times are epoch milliseconds, so their difference gives the span directly: a start of
     * 1,000 and an end of 86,401,000 differ by 86,400,000 ms, which is one day.
     */
    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getDescription() {
        return description;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }
}
