/*
 * Wraps a Retrofit TrainApi for the 12306 queries behind one shared instance. getInstance builds
 * that instance from BaseModel.host12306() and builds it again when the host changes. Each query
 * method passes its arguments to the matching TrainApi call and returns the RxJava Observable
 * without subscribing. Callers should fetch the instance through getInstance each time rather than
 * keep it, because a kept instance goes on using the old host.
 */
package yu.yftz.crhserviceguide.train.http;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

import yu.yftz.crhserviceguide.base.http.BaseModel;
import yu.yftz.crhserviceguide.train.bean.StationListData;
import yu.yftz.crhserviceguide.train.bean.TicketPrice;
import yu.yftz.crhserviceguide.train.bean.TrainData;
import yu.yftz.crhserviceguide.train.bean.TrainResponse;

/**
 * The 12306 queries (tickets, stops, prices) on their own Retrofit against the 12306 host.
 */
public class TrainHttp {

    /**
     * The shared instance, replaced when the host it was built with no longer matches.
     */
    private static TrainHttp instance;

    private final String host;
    private final TrainApi api;

    private TrainHttp(String host) {
        this.host = host;
        // Answers are parsed by Gson and delivered as RxJava 1 Observables.
        api = new Retrofit.Builder()
                .baseUrl(host)
                .client(new OkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TrainApi.class);
    }

    /**
     * Built again when the 12306 host changes (the stand-in server setting, see BaseModel).
     */
    public static synchronized TrainHttp getInstance() {
        // The check uses equals, so an unchanged host reuses the client, and any other host gets a
        // new Retrofit and OkHttpClient.
        if (instance == null || !instance.host.equals(BaseModel.host12306())) {
            instance = new TrainHttp(BaseModel.host12306());
        }
        return instance;
    }

    /**
     * @param url the left-ticket query address (the train_leftTicket dictionary value), resolved
     *            against the 12306 host
     */
    public Observable<TrainResponse<TrainData>> queryTrainTickets(String url, String trainDate,
            String fromStation, String toStation, String purposeCodes) {
        return api.queryTrainTickets(url, trainDate, fromStation, toStation, purposeCodes);
    }

    public Observable<TrainResponse<StationListData>> queryStationsByTrainNo(String trainNo,
            String trainDate, String fromStationNo, String toStationNo) {
        // The argument order differs from this method's: both station numbers go before trainDate
        // in the TrainApi call.
        return api.queryStationsByTrainNo(trainNo, fromStationNo, toStationNo, trainDate);
    }

    public Observable<TrainResponse<TicketPrice>> queryTicketPrice(String trainNo, String trainDate,
            String fromStationNo, String toStationNo, String seatType) {
        // The same reordering applies here: trainDate moves to the last argument of the TrainApi
        // call.
        return api.queryTicketPrice(trainNo, fromStationNo, toStationNo, seatType, trainDate);
    }
}
