package yu.yftz.crhserviceguide.bean;

/**
 * The guest of one room, sent as JSON inside a room order.
 */
public class HotelContractBean {

    private String contactName;
    private String contactPhone;

    public HotelContractBean() {
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }
}
