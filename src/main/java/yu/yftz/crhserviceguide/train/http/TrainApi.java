/*
 * Declares the Retrofit GET endpoints of the railway ticket service, each returning an RxJava
 * Observable that sends its request when subscribed. The station list comes back as a raw
 * ResponseBody, so callers read and parse its text themselves. The ticket, stop and price queries
 * come back as TrainResponse wrappers around their bean types. The ticket query takes its whole
 * path through @Url, so the caller chooses the endpoint, while the others have fixed paths. Each
 * @Query argument is sent under its annotated name, so in the price query callers must pass
 * seat_types before train_date.
 */
package yu.yftz.crhserviceguide.train.http;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

import yu.yftz.crhserviceguide.train.bean.StationListData;
import yu.yftz.crhserviceguide.train.bean.TicketPrice;
import yu.yftz.crhserviceguide.train.bean.TrainData;
import yu.yftz.crhserviceguide.train.bean.TrainResponse;

/**
 * 火车票api
 **/
public interface TrainApi {
    String HOST = "https://kyfw.12306.cn/";

    /**
     *获取车站数据
     **/
    @GET("otn/resources/js/framework/station_name.js?station_version=1.9061")
    Observable<ResponseBody> queryStationName();

    /**
     * 查询余票
     * @param url 请求地址
     * @param from_station 出发地的编码
     * @param to_station 终点站的编码
     * @param leftTicketDTOtrain_date 日期
     */
    @GET
    Observable<TrainResponse<TrainData>> queryTrainTickets(@Url String url, @Query("leftTicketDTO.train_date") String leftTicketDTOtrain_date, @Query("leftTicketDTO.from_station") String from_station, @Query("leftTicketDTO.to_station") String to_station,
                                                                   @Query("purpose_codes") String purpose_codes);

    /**
     * 查询经停站
     * @param train_no 车次的编码
     * @param from_station_telecode 出发地的编码
     * @param to_station_telecode 终点站的编码
     * @param depart_date 日期
     * 获取车次对应的 经停站
     */
    @GET("otn/czxx/queryByTrainNo")
    Observable<TrainResponse<StationListData>> queryStationsByTrainNo(@Query("train_no") String train_no,
                                                                              @Query("from_station_telecode") String from_station_telecode,
                                                                              @Query("to_station_telecode") String to_station_telecode,
                                                                              @Query("depart_date") String depart_date);

    /**
     *获取车站票价
     * @param train_no 车次的编码
     * @param from_station_no 出发站的序号
     * @param to_station_no 终点站的序号
     * @param train_date 日期
     * @param seat_types 座位类型
     */
    @GET("otn/leftTicket/queryTicketPrice")
    Observable<TrainResponse<TicketPrice>> queryTicketPrice(@Query("train_no") String train_no,
                                                                    @Query("from_station_no") String from_station_no,
                                                                    @Query("to_station_no") String to_station_no,
                                                                    @Query("seat_types") String seat_types,
                                                                    @Query("train_date") String train_date);
}
