/*
 * One ticket of a pending order, read through plain getters. The passenger sits in the nested
 * PassengerDTOBean, and the coach, seat, seat type and price sit on the ticket itself; field names
 * keep their underscore spelling.
 */
package yu.yftz.crhserviceguide.train.bean;

/**
 * One ticket of an unfinished 12306 order.
 */
public class TrainOrderTicketBean {

    private PassengerDTOBean passengerDTO;
    private String coach_name;
    private String seat_name;
    private String seat_type_name;
    /**
     * Kept as text, not as a number, so callers show the price exactly as it arrives.
     */
    private String str_ticket_price_page;

    public PassengerDTOBean getPassengerDTO() {
        return passengerDTO;
    }

    public String getCoach_name() {
        return coach_name;
    }

    public String getSeat_name() {
        return seat_name;
    }

    public String getSeat_type_name() {
        return seat_type_name;
    }

    public String getStr_ticket_price_page() {
        return str_ticket_price_page;
    }

    /**
     * The person the ticket is for: their name and ID number.
     */
    public static class PassengerDTOBean {

        private String passenger_name;
        private String passenger_id_no;

        public String getPassenger_name() {
            return passenger_name;
        }

        public String getPassenger_id_no() {
            return passenger_id_no;
        }
    }
}
