package yu.yftz.crhserviceguide.bean;

/**
 * One of the user's trips in a month (a train ride), as the my-trips list shows it.
 */
public class MyStroke {

    private String trainCode;
    private String trainDate;  // "yyyy-MM-dd"
    private String fromStationName;
    private String toStationName;
    private String startTimePage;  // "HH:mm"
    private String arriveTimePage;  // "HH:mm"

    public String getTrainCode() {
        return trainCode;
    }

    public String getTrainDate() {
        return trainDate;
    }

    public String getFromStationName() {
        return fromStationName;
    }

    public String getToStationName() {
        return toStationName;
    }

    public String getStartTimePage() {
        return startTimePage;
    }

    public String getArriveTimePage() {
        return arriveTimePage;
    }
}
