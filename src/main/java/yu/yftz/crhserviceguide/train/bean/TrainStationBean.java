package yu.yftz.crhserviceguide.train.bean;

/**
 * One stop of a train, as 12306 lists it. isEnabled marks the stops between the chosen stations.
 */
public class TrainStationBean {

    private String station_no;
    private String station_name;
    private String arrive_time;
    private String start_time;
    private String stopover_time;
    private boolean isEnabled;

    public String getStation_no() {
        return station_no;
    }

    public String getStation_name() {
        return station_name;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStopover_time() {
        return stopover_time;
    }

    public boolean isIsEnabled() {
        return isEnabled;
    }
}
