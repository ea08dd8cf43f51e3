/*
 * Holds one ticket order as a flat record: price, date and time strings, a train code, lists of
 * departure and arrival station names, the tickets in the order, an order date, a sequence number
 * and a separate local order id. It has no logic beyond accessors, and its lists are stored and
 * returned as given rather than copied.
 */
package yu.yftz.crhserviceguide.train.bean;

import java.util.List;

public class TrainOrderBean {
    private String ticket_total_price_page;
    private String start_time_page;
    private String start_train_date_page;
    /**
     * Station names are lists rather than single strings, unlike the other page fields. Code that
     * reads them should handle null or empty lists, since nothing here fills them.
     */
    private List<String> to_station_name_page;
    private String arrive_time_page;

    private String train_code_page;
    private List<String> from_station_name_page;
    /**
     * Each ticket of the order is a TrainOrderTicketBean, and the list may be null until
     * setTickets runs.
     */
    private List<TrainOrderTicketBean> tickets;
    private String order_date;
    private String sequence_no;

    /**
     * localOrderId is kept apart from sequence_no and is set only through its own setter; no code
     * here links the two.
     */
    private String localOrderId;    // 本地订单id

    public String getTicket_total_price_page() {
        return ticket_total_price_page;
    }

    public void setTicket_total_price_page(String ticket_total_price_page) {
        this.ticket_total_price_page = ticket_total_price_page;
    }

    public String getStart_time_page() {
        return start_time_page;
    }

    public void setStart_time_page(String start_time_page) {
        this.start_time_page = start_time_page;
    }

    public String getStart_train_date_page() {
        return start_train_date_page;
    }

    public void setStart_train_date_page(String start_train_date_page) {
        this.start_train_date_page = start_train_date_page;
    }

    public String getArrive_time_page() {
        return arrive_time_page;
    }

    public void setArrive_time_page(String arrive_time_page) {
        this.arrive_time_page = arrive_time_page;
    }

    public String getTrain_code_page() {
        return train_code_page;
    }

    public void setTrain_code_page(String train_code_page) {
        this.train_code_page = train_code_page;
    }

    public String getSequence_no() {
        return sequence_no;
    }

    public void setSequence_no(String sequence_no) {
        this.sequence_no = sequence_no;
    }

    public List<String> getTo_station_name_page() {
        return to_station_name_page;
    }

    public void setTo_station_name_page(List<String> to_station_name_page) {
        this.to_station_name_page = to_station_name_page;
    }

    public List<String> getFrom_station_name_page() {
        return from_station_name_page;
    }

    public void setFrom_station_name_page(List<String> from_station_name_page) {
        this.from_station_name_page = from_station_name_page;
    }

    public List<TrainOrderTicketBean> getTickets() {
        return tickets;
    }

    public void setTickets(List<TrainOrderTicketBean> tickets) {
        this.tickets = tickets;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getLocalOrderId() {
        return localOrderId;
    }

    public void setLocalOrderId(String localOrderId) {
        this.localOrderId = localOrderId;
    }
}
