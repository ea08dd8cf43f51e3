/*
 * Carries one ticket's coach, seat, train, station, passenger and status values as plain strings,
 * each exposed only by a getter, so a page can read them but not change them. The last three
 * fields are the changeable part: a page writes the insurance amount and the selectable and
 * selected flags, then reads them back from the same object, so each instance holds that choice.
 * Nothing here parses or checks values, and dates and times stay strings in whatever form they
 * arrive.
 */
package yu.yftz.crhserviceguide.bean;

/**
 * One ticket of a train order. insurance, selectable and selected are set on this side.
 */
public class TrainOrderItemBean {

    private String sequenceNo;
    private String batchNo;
    private String ticketNo;
    private String coachNo;
    private String coachName;
    private String seatNo;
    private String seatName;
    private String seatTypeName;
    private String trainNo;
    private String trainCode;
    private String trainDate;
    private String startTrainDatePage;
    private String startTime;
    private String startTimePage;  // "HH:mm"
    private String arriveTimePage;  // "HH:mm"
    /**
     * Each end of the trip has a station name paired with its telecode; the two are read
     * separately and nothing ties them together.
     */
    private String fromStationName;
    private String fromStationTelecode;
    private String toStationName;
    private String toStationTelecode;
    private String passengerName;
    private String idType;
    private String idNo;
    private String ticketStatusCode;
    private String ticketStatusName;
    /**
     * The getter keeps the field's leading lower-case t, giving gettTrainOrderSign and
     * gettTrainOrderStatus; renaming either the field or the getter breaks callers that use that
     * name.
     */
    private String tTrainOrderSign;
    private String tTrainOrderStatus;
    /**
     * Reads 0.0 until setInsurance is called, and it is held as a double, unlike the BigDecimal
     * prices used by other beans.
     */
    private double insurance;
    /**
     * Both flags start false, so an item that has just been read is neither selectable nor
     * selected until a page sets them.
     */
    private boolean selectable;
    private boolean selected;

    public String getSequenceNo() {
        return sequenceNo;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public String getCoachNo() {
        return coachNo;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public String getSeatName() {
        return seatName;
    }

    public String getSeatTypeName() {
        return seatTypeName;
    }

    public String getTrainNo() {
        return trainNo;
    }

    public String getTrainCode() {
        return trainCode;
    }

    public String getTrainDate() {
        return trainDate;
    }

    public String getStartTrainDatePage() {
        return startTrainDatePage;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartTimePage() {
        return startTimePage;
    }

    public String getArriveTimePage() {
        return arriveTimePage;
    }

    public String getFromStationName() {
        return fromStationName;
    }

    public String getFromStationTelecode() {
        return fromStationTelecode;
    }

    public String getToStationName() {
        return toStationName;
    }

    public String getToStationTelecode() {
        return toStationTelecode;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getTicketStatusCode() {
        return ticketStatusCode;
    }

    public String getTicketStatusName() {
        return ticketStatusName;
    }

    public String gettTrainOrderSign() {
        return tTrainOrderSign;
    }

    public String gettTrainOrderStatus() {
        return tTrainOrderStatus;
    }

    public double getInsurance() {
        return insurance;
    }

    /**
     * Stores the value without any check, so negative or NaN amounts are kept as given.
     */
    public void setInsurance(double insurance) {
        this.insurance = insurance;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Independent of selectable: nothing here prevents selected from being true while selectable
     * is false.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
