/*
 * Declares the backend's REST endpoints as a Retrofit interface; Retrofit.create turns each method
 * into one HTTP request. Identity and access data travel in headers the caller passes on every
 * call ("Client", "Authorization", "system", "area"), so the interface keeps no state of its own.
 * Most methods return an RxJava 1 Observable of HttpResult wrapping a bean, which needs an RxJava
 * call adapter on the Retrofit instance, and the request starts only on subscription. The two
 * methods that return a plain Call must be executed by the caller instead. Request bodies are maps
 * serialized by whatever converter the Retrofit instance registers, so the map keys become the
 * field names the server sees.
 */
package yu.yftz.crhserviceguide.base.http.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;
import unnamed.RefundTicketResult;

import yu.yftz.crhserviceguide.base.http.HttpResult;
import yu.yftz.crhserviceguide.bean.AliBean;
import yu.yftz.crhserviceguide.bean.AliParamBean;
import yu.yftz.crhserviceguide.bean.AllResourceBean;
import yu.yftz.crhserviceguide.bean.BookBean;
import yu.yftz.crhserviceguide.bean.BookDetailsBean;
import yu.yftz.crhserviceguide.bean.BookListBean;
import yu.yftz.crhserviceguide.bean.CommentBean;
import yu.yftz.crhserviceguide.bean.CommentMeBean;
import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.bean.CustomTravelBean;
import yu.yftz.crhserviceguide.bean.DateBean;
import yu.yftz.crhserviceguide.bean.FreelyTravelDetailsBean;
import yu.yftz.crhserviceguide.bean.FriendSimpleBean;
import yu.yftz.crhserviceguide.bean.GameCommentBean;
import yu.yftz.crhserviceguide.bean.GameHomeBean;
import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.bean.GameSortBean;
import yu.yftz.crhserviceguide.bean.GuideDetailsBean;
import yu.yftz.crhserviceguide.bean.GuideListBean;
import yu.yftz.crhserviceguide.bean.GuiderAllCommentBean;
import yu.yftz.crhserviceguide.bean.GuiderBean;
import yu.yftz.crhserviceguide.bean.GuidersBean;
import yu.yftz.crhserviceguide.bean.HisFansBean;
import yu.yftz.crhserviceguide.bean.HotelGroupInfoBean;
import yu.yftz.crhserviceguide.bean.HotelResBean;
import yu.yftz.crhserviceguide.bean.HotelRoomBean;
import yu.yftz.crhserviceguide.bean.InsuranceBean;
import yu.yftz.crhserviceguide.bean.IntegralBean;
import yu.yftz.crhserviceguide.bean.IntegralDetailsBean;
import yu.yftz.crhserviceguide.bean.InterestDetailsBean;
import yu.yftz.crhserviceguide.bean.InterestMoreVideoBean;
import yu.yftz.crhserviceguide.bean.LoginBean;
import yu.yftz.crhserviceguide.bean.MessageCountBean;
import yu.yftz.crhserviceguide.bean.MyCardBean;
import yu.yftz.crhserviceguide.bean.MyStroke;
import yu.yftz.crhserviceguide.bean.NotifyBean;
import yu.yftz.crhserviceguide.bean.OnOffRemindBean;
import yu.yftz.crhserviceguide.bean.OrderBean;
import yu.yftz.crhserviceguide.bean.OrderDetailsBean;
import yu.yftz.crhserviceguide.bean.OrderNumberBean;
import yu.yftz.crhserviceguide.bean.PassengerNoticeBean;
import yu.yftz.crhserviceguide.bean.ProduceAllcommentBean;
import yu.yftz.crhserviceguide.bean.RaidersBannerBean;
import yu.yftz.crhserviceguide.bean.RaidersBean;
import yu.yftz.crhserviceguide.bean.RaindersDetailsBean;
import yu.yftz.crhserviceguide.bean.RechargeBean;
import yu.yftz.crhserviceguide.bean.RecommendInfo;
import yu.yftz.crhserviceguide.bean.RedeemedBean;
import yu.yftz.crhserviceguide.bean.RegistResultBean;
import yu.yftz.crhserviceguide.bean.RemindGuiderBean;
import yu.yftz.crhserviceguide.bean.SearchHotBean;
import yu.yftz.crhserviceguide.bean.SearchResultBean;
import yu.yftz.crhserviceguide.bean.SearchServiceMoreBean;
import yu.yftz.crhserviceguide.bean.SearchVideoMoreBean;
import yu.yftz.crhserviceguide.bean.ServiceBooksBean;
import yu.yftz.crhserviceguide.bean.StationNavigationBean;
import yu.yftz.crhserviceguide.bean.StoreInfoBean;
import yu.yftz.crhserviceguide.bean.TagBookBean;
import yu.yftz.crhserviceguide.bean.TagsBean;
import yu.yftz.crhserviceguide.bean.TicketBean;
import yu.yftz.crhserviceguide.bean.TrainOrderItemBean;
import yu.yftz.crhserviceguide.bean.TrainRefundInfoBean;
import yu.yftz.crhserviceguide.bean.TravelFreelyBean;
import yu.yftz.crhserviceguide.bean.UpdateBean;
import yu.yftz.crhserviceguide.bean.UserInfoBean;
import yu.yftz.crhserviceguide.bean.UserVideosBean;
import yu.yftz.crhserviceguide.bean.VisitCommentBean;
import yu.yftz.crhserviceguide.bean.VisitDetailsBean;
import yu.yftz.crhserviceguide.bean.VisitListBean;
import yu.yftz.crhserviceguide.bean.WeiBean;
import yu.yftz.crhserviceguide.bean.WifiBean;
import yu.yftz.crhserviceguide.bean.WifiSurplusBean;
import yu.yftz.crhserviceguide.bean.ZhiBean;
import yu.yftz.crhserviceguide.train.bean.CommListResp;
import yu.yftz.crhserviceguide.train.bean.PassengerBean;
import yu.yftz.crhserviceguide.train.bean.StationBean;
import yu.yftz.crhserviceguide.train.bean.TrainCaptchaBean;
import yu.yftz.crhserviceguide.train.bean.TrainOrderBean;
import yu.yftz.crhserviceguide.train.bean.TrainOrderCreateRequest;
import yu.yftz.crhserviceguide.train.bean.TrainOrderStatusBean;
import yu.yftz.crhserviceguide.train.bean.TrainResponse;
import yu.yftz.crhserviceguide.train.bean.TrainStationBean;
import yu.yftz.crhserviceguide.train.bean.User12306InfoBean;

/**
 * Retrofit service for the whole backend. Each method's annotations are parsed the first time that
 * method is called, unless the Retrofit instance validates eagerly, so a malformed path or
 * parameter only fails then. Nothing goes over the network until the returned Call or
 * Observable is executed or subscribed.
 */
public interface Api {

    /**
     * Interface fields are implicitly public, static and final, so these header names are
     * compile-time constants. The annotations below write their header names as literals, so
     * editing a constant here changes nothing that any method in this interface sends.
     */
    String HEADER_FROM = "from";
    String HEADER_FORMNAME = "fromName";
    String HEADER_VERSION = "version";
    String HEADER_SIGN = "sign";
    String HEADER_TOKEN = "token";
    String HEADER_SCREEN = "screen";
    String HEADER_IMEI = "imei";
    String HEADER_OS = "os";
    String HEADER_MODEL = "model";
    String HEADER_CHANNEL = "channel";
    String HEADER_APPID = "appid";
    String HEADER_TIMESTAMP = "timestamp";
    String HEADER_NET = "net";
    String HEADER_AREA = "area";

    String APP_KEY = "";
    /**
     * Neither host has a path, so when either one serves as the Retrofit base URL, endpoint paths
     * with and without a leading slash resolve to the same address.
     */
    String HOST_RELEASE = "https://api.service.example";
    String HOST_DEBUG = "http://192.168.1.99:15555";

    @GET
    Observable<String> test(@Header("Client") String client, @Url String url);

    /**
     * Has the same shape as test. Where the request goes depends only on the URL the caller
     * passes, not on which of the two is called.
     */
    @GET
    Observable<String> tlWifiTest(@Header("Client") String client, @Url String url);

    /**
     * The body map becomes the request fields through the registered converter, so a misspelled
     * key reaches the server as an unknown field rather than failing locally. The reply is decoded
     * into TrainOrderCreateRequest.
     */
    @POST("/resources/r_train/addTrainOrder")
    Observable<HttpResult<TrainOrderCreateRequest>> createTrainOrder(@Header("Client") String client, @Body Map<String, Object> map);

    /**
     * Posts to the same path as thirdLogin and decodes the same LoginBean. The two differ only in
     * which entries the caller puts in the map.
     */
    @POST("/user/login")
    Observable<HttpResult<LoginBean>> login(@Header("Client") String client, @Body Map<String, Object> map);

    @POST("/user/register")
    Observable<HttpResult<RegistResultBean>> regist(@Header("Client") String client, @Body Map<String, Object> map);

    @GET("/user/code")
    Observable<HttpResult<String>> getRegist(@Header("Client") String client, @Query("phone") String phone, @Query("action") String action);

    /**
     * Page and size are primitive ints, so both are always in the query, for example page=1 and
     * size=20 give ?page=1&size=20. Only the "system" header is sent, with no client or token.
     */
    @GET("/wifi/menu/list")
    Observable<HttpResult<CommListResp<WifiBean>>> getWifiMenuList(@Header("system") String system, @Query("page") int page, @Query("size") int size);

    @GET("/resources/r_train/captcha-image")
    Observable<HttpResult<TrainCaptchaBean>> getCaptchaImage(@Header("Authorization") String token, @Header("Client") String client, @QueryMap Map<String, String> map);

    /**
     * The Authorization value goes out exactly as passed, so any scheme prefix the server wants
     * must already be in the string. A null token omits the header instead of failing.
     */
    @POST("/resources/r_train/captcha-check")
    Observable<HttpResult<User12306InfoBean>> login12306(@Header("Authorization") String token, @Header("Client") String client, @Body Map<String, Object> map);

    /**
     * With HttpResult<Object>, the payload is not bound to any bean, so callers get only whatever
     * untyped structure the converter produces for it.
     */
    @POST("/resources/r_train/cancelNoCompleteMyOrder")
    Observable<HttpResult<Object>> cancelTrainOrder(@Header("Client") String client, @Body Map<String, String> map);

    @POST("/resources/r_train/queryMyOrderNoCompleteInfo")
    Observable<HttpResult<TrainOrderBean>> getUnFinishTrainOrder(@Header("Client") String client, @Body Map<String, String> map);

    /**
     * This path has no leading slash, so it resolves relative to the base URL's path, while
     * slash-prefixed paths resolve from the host root. The two coincide only when the base URL has
     * no path. For example, id 42 yields ?id=42.
     */
    @GET("resources/r_train/detailTrainOrder")
    Observable<HttpResult<TrainOrderStatusBean>> checkTrainOrderStatus(@Header("Client") String client, @Query("id") long id);

    /**
     * Only the token header is sent. The server identifies whose data to return from the token
     * alone, since no user id is passed.
     */
    @GET("/wifi/user/detail")
    Observable<HttpResult<WifiSurplusBean>> getWifiSurplusData(@Header("Authorization") String token);

    /**
     * Both values are URL-encoded into their own path segments, so a '/' inside uuid or code
     * cannot add segments. A null for either throws while the request is built.
     */
    @GET("/user/wifi/{uuid}/{code}/exchange")
    Observable<HttpResult<String>> checkWifiCode(@Header("Authorization") String token, @Path("uuid") String uuid, @Path("code") String code);

    /**
     * Sends three headers. A null header value makes Retrofit skip that header rather than send it
     * empty.
     */
    @POST("/resources/r/bookrack/add")
    Observable<HttpResult<String>> addBook(@Header("Client") String clinet, @Header("system") String system, @Header("Authorization") String token, @Body Map<String, Object> map);

    @HTTP(method = "GET", path = "/resources/r/bookrack/list/{userId}", hasBody = false)
    Observable<HttpResult<String>> getBooks(@Header("Client") String clinet, @Header("Authorization") String token, @Path("userId") long userId);

    /**
     * Deletes through a GET with the id in the path. The long type means the id can never be null
     * here.
     */
    @HTTP(method = "GET", path = "/resources/r/bookrack/delete/{id}", hasBody = false)
    Observable<HttpResult<String>> removeBook(@Header("Client") String clinet, @Header("Authorization") String token, @Path("id") long id);

    @GET("/user/guide/result")
    Observable<HttpResult<RemindGuiderBean>> serarchGuiders(@Header("Client") String clinet, @Header("Authorization") String token, @QueryMap Map<String, Object> map);

    /**
     * Tags the request with area and system headers instead of client and token. The paging and
     * filter keys come entirely from the map.
     */
    @GET("/resources/r/recommended/content/recommenderContent-lists")
    Observable<HttpResult<CommListResp<RecommendInfo>>> getRecommendList(@Header("area") String area, @Header("system") String system, @QueryMap Map<String, Object> map);

    /**
     * Uses the same path as getWeiChat, and the two differ only in the bean the reply is decoded
     * into. The caller must pick the method that matches the type it passes. For example, orderNo
     * "A1" with type 2 requests order/pay/A1/2/app relative to the base path.
     */
    @HTTP(method = "GET", path = "order/pay/{orderNo}/{type}/app", hasBody = false)
    Observable<HttpResult<ZhiBean>> getZhifubao(@Header("Client") String clinet, @Header("Authorization") String token, @Path("orderNo") String orderNo, @Path("type") int type);

    /**
     * Same request as getZhifubao, but the reply is decoded into WeiBean, so a type value that
     * makes the server return the other shape leaves fields unbound.
     */
    @HTTP(method = "GET", path = "order/pay/{orderNo}/{type}/app", hasBody = false)
    Observable<HttpResult<WeiBean>> getWeiChat(@Header("Client") String clinet, @Header("Authorization") String token, @Path("orderNo") String orderNo, @Path("type") int type);

    /**
     * The code is sent as a query value. If it is null, the parameter is dropped and the request
     * still goes out without it.
     */
    @GET("/user/wx/bind")
    Observable<HttpResult<String>> bindWX(@Header("Client") String clinet, @Header("Authorization") String token, @Query("code") String code);

    /**
     * The id is a primitive long, so it is always present in the path, for example 15 gives
     * /resources/r/video/detail/comment/crh/15.
     */
    @GET("/resources/r/video/detail/comment/crh/{id}")
    Observable<HttpResult<VisitDetailsBean>> getNewVisitDetail(@Header("Client") String client, @Header("Authorization") String token, @Path("id") long id);

    /**
     * Page and size are both primitives and always sent. The token header is skipped when null, so
     * the same call works with or without a signed-in user.
     */
    @GET("/resources/r/video/visitor/list-crh")
    Observable<HttpResult<VisitListBean>> getVisitData(@Header("Client") String client, @Header("Authorization") String token, @Query("page") int page, @Query("size") int size);

    @GET("/resources/r/train/statiron/statiron")
    Observable<HttpResult<StationNavigationBean>> stationNavigation(@Header("Client") String client, @Header("Authorization") String token, @Query("statiron") String statiron);

    /**
     * Returns a raw Call, so nothing is sent until the caller runs execute() or enqueue(). A Call
     * can run only once, and running it again needs clone().
     */
    @GET
    Call<String> train_list1(@Header("Client") String clinet, @Header("Authorization") String token, @Url String url);

    /**
     * Sends the date and train code as query values, each dropped from the URL when null. The
     * reply data stays an unparsed String.
     */
    @GET("/resources/r_train/queryStationInfo")
    Observable<HttpResult<String>> train_list(@Header("Client") String clinet, @Header("Authorization") String token, @Query("trainDate") String trainDate, @Query("trainCode") String trainCode);

    /**
     * Returns an untyped payload. Only the HttpResult wrapper carries meaning for the caller.
     */
    @POST("/resources/r/video/comment/updateModel")
    Observable<HttpResult<Object>> updateCommentMessageState(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * The HttpResult<Integer> payload carries a single number from the server, which callers read
     * from the wrapper.
     */
    @POST("/resources/r/video/add")
    Observable<HttpResult<Integer>> uploadVideo(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    @GET("/resources/r/video/comment/list/id")
    Observable<HttpResult<VisitCommentBean>> getVisitDetailsComments(@Header("Client") String client, @Header("Authorization") String token, @QueryMap Map<String, Object> ary);

    /**
     * Like the other video writes below, this method carries all its inputs in the body map, so
     * the URL is fixed and the map decides which video and action are meant.
     */
    @POST("/resources/r/video/update/collect/or/share")
    Observable<HttpResult<String>> shareVideoNumber(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    @POST("/resources/r/video/comment/update")
    Observable<HttpResult<String>> videoCommentZan(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    @POST("/resources/r/video/updatePraise")
    Observable<HttpResult<String>> videoZan(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    @POST("/resources/r/video/comment/add")
    Observable<HttpResult<String>> addVideoComment(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * A paged list for the signed-in user, who is identified only through the token, since no user
     * id is passed.
     */
    @GET("/resources/r/video/comment/list-user-comment/id")
    Observable<HttpResult<CommentMeBean>> commentForMe(@Header("Client") String client, @Header("Authorization") String token, @Query("page") int page, @Query("size") int size);

    /**
     * Looks up the remind record for the user and train described in the body. addRemind and
     * updateRemind post to the sibling paths, and the caller decides between them from this reply.
     */
    @POST("/resources/r/train/remind/findByUserIdAndTrainNo")
    Observable<HttpResult<OnOffRemindBean>> arriveRemind(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    @POST("/resources/r/train/remind/add")
    Observable<HttpResult<String>> addRemind(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    @POST("/resources/r/train/remind/update")
    Observable<HttpResult<String>> updateRemind(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * Returns the same HisFansBean type as getFollowList, so one adapter can render both lists.
     * Only the path differs.
     */
    @GET("/user/fans/list")
    Observable<HttpResult<HisFansBean>> getFansList(@Header("Client") String client, @Header("Authorization") String token, @QueryMap Map<String, Object> map);

    @GET("/user/follow/list")
    Observable<HttpResult<HisFansBean>> getFollowList(@Header("Client") String client, @Header("Authorization") String token, @QueryMap Map<String, Object> map);

    /**
     * addFollow and removeFollow take the same map shape and differ only by path.
     */
    @POST("/user/follow/add")
    Observable<HttpResult<String>> addFollow(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    @POST("/user/follow/remove")
    Observable<HttpResult<String>> removeFollow(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * The relative path resolves against the base URL's path. No token is sent, so results do not
     * depend on who is signed in.
     */
    @GET("user/find")
    Observable<HttpResult<List<FriendSimpleBean>>> searchFriends(@Header("Client") String client, @Query("key") String key);

    @POST("/resources/r/video/list/param")
    Observable<HttpResult<InterestDetailsBean>> getInterestDetails(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    @HTTP(method = "GET", path = "/user/{id}/detail", hasBody = false)
    Observable<HttpResult<UserInfoBean>> getUserInfo(@Header("Client") String client, @Header("Authorization") String token, @Header("Content-Type") String token1, @Path("id") long id);

    @GET("user/{id}/detail")
    Observable<HttpResult<FriendSimpleBean>> getUserInfoById(@Header("Client") String client, @Path("id") String id);

    /**
     * The id is a boxed Long, so a null from the caller throws at request build time instead of
     * reaching the path.
     */
    @HTTP(method = "GET", path = "/resources/r/video/list/{id}/user", hasBody = false)
    Observable<HttpResult<UserVideosBean>> getUserVideos(@Header("Client") String client, @Header("Authorization") String token, @Path("id") Long id, @QueryMap Map<String, Object> map);

    @POST("/resources/r/recommend/guide/guideList")
    Observable<HttpResult<RemindGuiderBean>> loadRemindGuidersDatas(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * The order number is URL-encoded into one path segment. Decoding uses OrderDetailsBean.
     */
    @HTTP(method = "GET", path = "/order/{orderNo}/detail", hasBody = false)
    Observable<HttpResult<OrderDetailsBean>> getOrderDetailsData(@Header("Client") String client, @Header("Authorization") String token, @Path("orderNo") String orderNo);

    /**
     * Sends only a client header and an int type. The reply is decoded into a concrete ArrayList
     * rather than a List.
     */
    @GET("/resources/r/module/guide/list")
    Observable<HttpResult<ArrayList<GuideListBean>>> getGuideData(@Header("Client") String client, @Query("type") int type);

    @POST("/resources/r/product/tagslist")
    Observable<HttpResult<TravelFreelyBean>> travelFreeData(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * The path is relative, so it picks up any path on the base URL. The primitive id is always
     * present.
     */
    @HTTP(method = "GET", path = "resources/r/product/detail/tag/{id}", hasBody = false)
    Observable<HttpResult<FreelyTravelDetailsBean>> travelFreeDetailsData(@Header("Client") String client, @Header("Authorization") String token, @Path("id") long id);

    @GET("/resources/r/product/comment/list/id")
    Observable<HttpResult<ProduceAllcommentBean>> getProduceAllComment(@Header("Client") String client, @Header("Authorization") String token, @QueryMap Map<String, Object> map);

    @POST("/resources/r/article/comment/add")
    Observable<HttpResult<String>> addRaindersComment(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    @POST("/resources/r/article/report/add")
    Observable<HttpResult<String>> report(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    @POST("/resources/r/article/recommend")
    Observable<HttpResult<String>> raindersZan(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * Identifies the caller through the "system" header instead of "Client". This is the comment
     * endpoint used outside the article and video paths.
     */
    @POST("/resources/comment/add")
    Observable<HttpResult<String>> commentCommit(@Header("system") String system, @Header("Authorization") String token, @Body Map<String, Object> map);

    @POST("/resources/r/article/comment/commentUpdate")
    Observable<HttpResult<String>> commentRaindersZan(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * Sends only a token, which may be null and then be left off, together with the paging and
     * target keys in the body.
     */
    @POST("/resources/r/article/comment/commentList")
    Observable<HttpResult<CommListResp<CommentBean>>> getArticleComments(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * Counts a share through a GET with the article id in the path. There is no body and no reply
     * data beyond a String.
     */
    @HTTP(method = "GET", path = "/resources/r/article/transpond/{id}", hasBody = false)
    Observable<HttpResult<String>> shareNumber(@Header("Client") String client, @Header("Authorization") String token, @Path("id") long id);

    /**
     * Sends no token header. Any per-user data has to come through the query map.
     */
    @HTTP(method = "GET", path = "/resources/r/article/detail/{id}", hasBody = false)
    Observable<HttpResult<RaindersDetailsBean>> loadRaindersDetails(@Header("Client") String client, @Path("id") long id, @QueryMap Map<String, Object> map);

    @POST("/resources/r/video/updatePlayCount")
    Observable<HttpResult<String>> updateVideoPlayCount(@Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * Overloaded on header count. This form adds the area header, while the other overload sends
     * the same body without it.
     */
    @POST("/resources/r/article/articleTopList")
    Observable<HttpResult<RaidersBannerBean>> getRaidersBanner(@Header("area") String area, @Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    @POST("/resources/r/article/articleTopList")
    Observable<HttpResult<RaidersBannerBean>> getRaidersBanner(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * Overload pair as with getRaidersBanner: this one sends the area header, and the one after it
     * leaves area out.
     */
    @POST("/resources/r/article/articleList")
    Observable<HttpResult<RaidersBean>> getRaidersList(@Header("area") String area, @Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    @POST("/resources/r/article/articleList")
    Observable<HttpResult<RaidersBean>> getRaidersList(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * The query key is case-sensitive and sent exactly as "TrainUserId".
     */
    @GET("/resources/r_train/listUserPassenger")
    Observable<HttpResult<CommListResp<PassengerBean>>> getPassengerList(@Header("Client") String client, @Query("TrainUserId") long id);

    @POST("/resources/r_train/queryByTrainNo")
    Observable<HttpResult<List<TrainStationBean>>> queryStationsByTrainNo(@Header("Client") String client, @Query("train_no") String trainNo, @Query("from_station_telecode") String fromCode, @Query("to_station_telecode") String toCode, @Query("depart_date") String date);

    /**
     * Integer values are written in their string form. Parameters follow the map's own iteration
     * order, for example {page=1,size=10} gives ?page=1&size=10 when iterated in that order.
     */
    @GET("/order/list")
    Observable<HttpResult<OrderBean>> getOrderData(@Header("Client") String client, @Header("Authorization") String token, @QueryMap Map<String, Integer> map);

    @GET("/user/coupon/list")
    Observable<HttpResult<MyCardBean>> getCoupon(@Header("Client") String client, @Header("Authorization") String token, @QueryMap Map<String, Integer> map);

    @GET("/user/notify/list")
    Observable<HttpResult<NotifyBean>> nofityList(@Header("Client") String client, @Header("Authorization") String token, @Query("page") int page, @Query("size") int size);

    @POST("/user/t/user/exchange/record/user-exchange-record")
    Observable<HttpResult<ArrayList<RedeemedBean>>> getRedeemedData(@Header("Client") String client, @Header("Authorization") String token);

    /**
     * getIntegralList and getSignList take the same day value and reply type and differ only by
     * path.
     */
    @GET("/user/t/user/rule/rule-record-list")
    Observable<HttpResult<ArrayList<IntegralBean>>> getIntegralList(@Header("Client") String client, @Header("Authorization") String token, @Query("day") int day);

    @GET("/user/t/user/rule/rule-record-list-top")
    Observable<HttpResult<ArrayList<IntegralBean>>> getSignList(@Header("Client") String client, @Header("Authorization") String token, @Query("day") int day);

    @GET("/resources/r/common/text/commonList")
    Observable<HttpResult<PassengerNoticeBean>> passengerNotice(@Header("Client") String client, @Header("Authorization") String token);

    @GET("/order/state/count")
    Observable<HttpResult<OrderNumberBean>> orderNumber(@Header("Client") String client, @Header("Authorization") String token);

    @GET("/user/t/user/rule/detail")
    Observable<HttpResult<IntegralDetailsBean>> integralDetails(@Header("Client") String client, @Header("Authorization") String token, @Query("id") long id);

    @GET("/resources/r/video/comment/read-count-type")
    Observable<HttpResult<MessageCountBean>> getMessageCount(@Header("Client") String client, @Header("Authorization") String token, @QueryMap Map<String, Integer> map);

    /**
     * Has no headers and no parameters, so the same request is sent for every user.
     */
    @GET("/resources/r/train/station/info/listAll")
    Observable<HttpResult<List<StationBean>>> queryStationName();

    /**
     * Redeems points through a POST. The untyped reply means success is judged from the HttpResult
     * wrapper only.
     */
    @POST("/user/t/user/exchange/record/score-exchange")
    Observable<HttpResult<Object>> convert(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> map);

    @GET("/user/guide/list")
    Observable<HttpResult<CustomTravelBean>> getGuiders(@Header("Client") String client, @Header("Authorization") String token, @QueryMap Map<String, Object> map);

    /**
     * The client parameter is named string but still fills the "Client" header.
     */
    @POST("/user/guide/add")
    Observable<HttpResult<String>> uploadGuiderInfo(@Header("Client") String string, @Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * Sends no id, so the server decides whose guide record to return from the token.
     */
    @GET("/user/guide/detail")
    Observable<HttpResult<GuidersBean>> checkGuiderState(@Header("Client") String client, @Header("Authorization") String token);

    /**
     * serarchVidoe, serarchService and serarchRainders each take the search keys in a query map
     * and differ in path and reply bean.
     */
    @GET("/resources/r/video/list/title")
    Observable<HttpResult<SearchVideoMoreBean>> serarchVidoe(@Header("Client") String client, @Header("Authorization") String token, @QueryMap Map<String, Object> map);

    @GET("/user/guide/service/list")
    Observable<HttpResult<SearchServiceMoreBean>> serarchService(@Header("Client") String client, @Header("Authorization") String token, @QueryMap Map<String, Object> map);

    @GET("/resources/r/article/list/title")
    Observable<HttpResult<RaidersBean>> serarchRainders(@Header("Client") String client, @Header("Authorization") String token, @QueryMap Map<String, Object> map);

    @GET("/resources/hot-word/get-hot-word-info")
    Observable<HttpResult<List<SearchHotBean>>> searchHot(@Header("Client") String client, @Header("Authorization") String token);

    /**
     * The search text travels as query_name and is dropped when null, so a null search sends an
     * unfiltered request.
     */
    @GET("/resources/info/list")
    Observable<HttpResult<SearchResultBean>> searchResult(@Header("Client") String client, @Header("Authorization") String token, @Query("query_name") String query_name);


    /**
     * Profile changes travel as arbitrary keys in the map. Fields left out are simply not sent.
     */
    @POST("/user/update")
    Observable<HttpResult<String>> updateUser(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> params);

    /**
     * The fully qualified name is needed because the imported InsuranceBean is a different class
     * from the train package's InsuranceBean. getInsurance hits the same path with an int type and
     * the other bean.
     */
    @GET("/resources/r/insurance/insuranceList/{type}")
    Observable<HttpResult<List<yu.yftz.crhserviceguide.train.bean.InsuranceBean>>> getInsuranceList(@Header("Client") String client, @Header("Authorization") String token, @Path("type") String type);

    /**
     * Overloaded by parameters: this form POSTs to the index path, and the paged form below GETs
     * contentLists with a different reply type. The argument list alone decides which endpoint is
     * called.
     */
    @POST("/resources/merchandise/index")
    Observable<HttpResult<GameHomeBean>> getStoreHomeData(@Header("area") String area, @Header("system") String system, @Header("Authorization") String token);

    /**
     * Size comes before page in the parameter order. Retrofit writes them as ?size=..&page=.., so
     * a call must pass the values in this order.
     */
    @GET("/resources/merchandise/contentLists")
    Observable<HttpResult<CommListResp<StoreInfoBean>>> getStoreHomeData(@Header("area") String area, @Header("system") String system, @Header("Authorization") String token, @Query("size") int size, @Query("page") int page);

    /**
     * Relative path and no headers at all. The only input is query_name, which is omitted when
     * null.
     */
    @GET("resources/info/guideLists")
    Observable<HttpResult<AllResourceBean>> searchResourceByKey(@Query("query_name") String queryName);

    /**
     * Same path as getInsuranceList, but the type is an int here, so 3 gives
     * /resources/r/insurance/insuranceList/3.
     */
    @HTTP(method = "GET", path = "/resources/r/insurance/insuranceList/{type}", hasBody = false)
    Observable<HttpResult<List<InsuranceBean>>> getInsurance(@Header("Client") String string, @Header("Authorization") String token, @Path("type") int polictTp);

    /**
     * The path puts month before year, so the arguments fill /user/trip/{month}/{year}/record in
     * that order.
     */
    @HTTP(method = "GET", path = "/user/trip/{month}/{year}/record", hasBody = false)
    Observable<HttpResult<List<MyStroke>>> myStroke(@Header("Client") String string, @Header("Authorization") String token, @Path("month") int currentMonth, @Path("year") int year);

    /**
     * Sends only the token. The guide id, month and year fill the path in that order, each as a
     * primitive, so none can be missing.
     */
    @HTTP(method = "GET", path = "/trip/{guideId}/{month}/{year}/days", hasBody = false)
    Observable<HttpResult<DateBean>> guideDate(@Header("Authorization") String token, @Path("guideId") long guideId, @Path("month") int currentMonth, @Path("year") int year);

    /**
     * The id is a boxed Long, so passing null throws before any request is made.
     */
    @HTTP(method = "GET", path = "/user/guide/comment/{id}/list", hasBody = false)
    Observable<HttpResult<GuiderAllCommentBean>> getAllComment(@Header("Client") String string, @Header("Authorization") String token, @Path("id") Long id);

    @HTTP(method = "GET", path = "/user/guide/{id}/detail", hasBody = false)
    Observable<HttpResult<GuiderBean>> getGuiderInfo(@Header("Client") String string, @Header("Authorization") String token, @Path("id") Long id);

    /**
     * Performs the refund. getTrainRefundInfo posts to returnTicketAffirm and decodes a refund
     * summary, so the two are separate steps with separate bodies.
     */
    @POST("/resources/r_train/returnTicket")
    Observable<HttpResult<TrainResponse<RefundTicketResult>>> ticketRefund(@Header("Client") String string, @Header("Authorization") String token, @Body Map<String, Object> request);

    @POST("/resources/r_train/returnTicketAffirm")
    Observable<HttpResult<TrainRefundInfoBean>> getTrainRefundInfo(@Header("Client") String string, @Header("Authorization") String token, @Body Map<String, Object> params);

    @POST("/resources/merchandise/detail/{id}")
    Observable<HttpResult<GameInfoBean>> getGoodsDetailData(@Header("system") String system, @Header("Authorization") String token, @Path("id") String id);

    @POST("/resources/merchandise/getListByTypeId")
    Observable<HttpResult<CommListResp<GameInfoBean>>> getGoodsListByType(@Header("system") String system, @Header("Authorization") String token, @Body Map<String, Object> params);

    @HTTP(method = "GET", path = "/user/guide/guidance/{id}/detail", hasBody = false)
    Observable<HttpResult<GuideDetailsBean>> getGuideDetailsOtheInfo(@Header("Client") String string, @Header("Authorization") String token, @Path("id") Long id);

    @HTTP(method = "GET", path = "/resources/r/video/detail/comment/{id}", hasBody = false)
    Observable<HttpResult<VisitDetailsBean>> getVisitDetailsOtheInfo(@Header("Client") String string, @Header("Authorization") String token, @Path("id") Long id);

    @POST("/user/guide/comment/add")
    Observable<HttpResult<String>> uploadGuiderComment(@Header("Client") String string, @Header("Authorization") String token, @Body Map<String, Object> params);

    /**
     * Sends only a token, and the whole path, including its final segment, is fixed.
     */
    @POST("/resources/merchandise/game/type/list/1")
    Observable<HttpResult<List<GameSortBean>>> getGameSortData(@Header("Authorization") String token);

    @POST("/resources/game/index")
    Observable<HttpResult<GameHomeBean>> getGameHomeData(@Header("system") String system, @Header("Authorization") String token);

    /**
     * All three query values are primitives and always sent. topType carries the top argument.
     */
    @GET("/resources/game/list/top")
    Observable<HttpResult<CommListResp<GameInfoBean>>> getGoodPlayList(@Header("system") String system, @Header("Authorization") String token, @Query("topType") int top, @Query("page") int page, @Query("size") int size);

    @POST("/resources/game/getListByTypeId")
    Observable<HttpResult<CommListResp<GameInfoBean>>> getGameListByType(@Header("system") String system, @Header("Authorization") String token, @Body Map<String, Object> params);

    @POST("/resources/game/detail/{id}")
    Observable<HttpResult<GameInfoBean>> getGameDetailData(@Header("system") String system, @Header("Authorization") String token, @Path("id") String id);

    /**
     * The type fills a path segment, while paging and target keys go in the body. getMyGameComment
     * uses the same scheme without the system header.
     */
    @POST("/resources/comment/List/{type}")
    Observable<HttpResult<CommListResp<GameCommentBean>>> getCommentList(@Header("system") String system, @Header("Authorization") String token, @Path("type") String type, @Body Map<String, Object> params);

    @POST("/resources/comment/MyList/{type}")
    Observable<HttpResult<CommListResp<GameCommentBean>>> getMyGameComment(@Header("Authorization") String token, @Path("type") String type, @Body Map<String, Object> params);

    /**
     * The hotel id is sent as query key id. getHotelRooms adds paging on the same key.
     */
    @GET("/resources/r/hotel/detail/cover")
    Observable<HttpResult<HotelResBean>> getHotelDetail(@Header("Authorization") String token, @Query("id") String hotelid);

    @GET("/resources/r/hotel/room/list/hotelid")
    Observable<HttpResult<CommListResp<HotelRoomBean>>> getHotelRooms(@Header("Authorization") String token, @Query("id") String hotelid, @Query("page") int page, @Query("size") int size);

    @POST("/resources/r/dic/find/dic")
    Observable<HttpResult<ArrayList<TagsBean>>> getDic(@Header("Client") String string, @Header("Authorization") String token, @Body Map<String, Object> params);

    /**
     * A POST with no body. The reply, decoded into AliParamBean, carries the upload parameters.
     */
    @POST("/resources/r/video/vod/create-ticket")
    Observable<HttpResult<AliParamBean>> getAliParam(@Header("Client") String string, @Header("Authorization") String token);

    @HTTP(method = "GET", path = "/resources/r/book/detail/{id}", hasBody = false)
    Observable<HttpResult<BookDetailsBean>> bookDetails(@Header("Client") String string, @Header("Authorization") String token, @Path("id") long id, @QueryMap Map<String, Object> params);

    @POST("/resources/r/book/bookList")
    Observable<HttpResult<ServiceBooksBean>> readMain(@Header("Client") String string, @Header("Authorization") String token);

    @POST("/resources/r/book/tagList")
    Observable<HttpResult<TagBookBean>> bookList(@Header("Client") String string, @Header("Authorization") String token, @Body Map<String, Object> params);

    @POST("/resources/r/book/hotList")
    Observable<HttpResult<TagBookBean>> bookHotList(@Header("Client") String system, @Header("Authorization") String token, @Body Map<String, Object> map);

    /**
     * Sends only the client header, with no token, so it can be called before any login.
     */
    @GET("/user/login/ali-info")
    Observable<HttpResult<AliBean>> ali(@Header("Client") String string);

    /**
     * Shares its path and reply type with login. Only the map the caller builds differs.
     */
    @POST("/user/login")
    Observable<HttpResult<LoginBean>> thirdLogin(@Header("Client") String clinet, @Body Map<String, Object> params);

    /**
     * This returns a plain Call rather than Observable, so the caller must execute() or
     * enqueue() it. The refresh token is put into the path and URL-encoded, so any '/' or '+' it
     * holds is escaped and does not split the path. A null refreshToken makes Retrofit throw
     * before sending.
     */
    @HTTP(method = "GET", path = "/user/token/{refreshToken}/refresh", hasBody = false)
    Call<String> refreshToken(@Header("Client") String clinet, @Path("refreshToken") String refreshToken, @Query("id") long userid);

    /**
     * Sends no token, since the password reset has to work for a signed-out user.
     */
    @POST("/user/forget")
    Observable<HttpResult<String>> forget(@Header("Client") String clinet, @Body Map<String, Object> para);

    /**
     * The Integer values are written as strings, and iteration order decides the parameter order.
     */
    @GET("/user/collection/list")
    Observable<HttpResult<BookBean>> getCollect(@Header("Client") String clinet, @Header("Authorization") String token, @QueryMap Map<String, Integer> para);

    /**
     * The header order differs from the other methods: the parameter named type fills "system",
     * and clinet fills "Client".
     */
    @POST("/user/collection/delete-by-type")
    Observable<HttpResult<String>> delCollectionByType(@Header("Authorization") String token, @Header("system") String type, @Header("Client") String clinet, @Body Map<String, Object> para);

    @POST("/user/collection/delete")
    Observable<HttpResult<String>> deleteCollect(@Header("Client") String clinet, @Header("Authorization") String token, @Body Map<String, Object> para);

    @POST("/user/collection/add")
    Observable<HttpResult<String>> collect(@Header("Client") String clinet, @Header("Authorization") String token, @Body Map<String, Object> para);

    /**
     * Creates the order. The order number read from CreatOrderBean is what the payment and detail
     * endpoints take as their orderNo.
     */
    @POST("/order/create")
    Observable<HttpResult<CreatOrderBean>> createOrder(@Header("Client") String clinet, @Header("Authorization") String token, @Body Map<String, Object> para);

    /**
     * Despite its method name, it posts to /order/cancel, with the order chosen by the body map.
     */
    @POST("/order/cancel")
    Observable<HttpResult<String>> refund(@Header("Client") String clinet, @Header("Authorization") String token, @Body Map<String, Object> para);

    @HTTP(method = "POST", path = "/order/{orderNo}/delete", hasBody = true)
    Observable<HttpResult<String>> deleteOrder(@Header("Client") String clinet, @Header("Authorization") String token, @Path("orderNo") String orderNo);

    /**
     * Sends only a client header with the passenger fields in the body. The created passenger
     * comes back as PassengerBean.
     */
    @POST("/resources/r_train/train/add-passenger")
    Observable<HttpResult<PassengerBean>> addPassenger(@Header("Client") String client, @Body Map<String, Object> params);

    /**
     * Shares its path with getBooks but decodes the data into BookListBean.
     */
    @HTTP(method = "GET", path = "/resources/r/bookrack/list/{userId}", hasBody = false)
    Observable<HttpResult<BookListBean>> myShelf(@Header("Client") String client, @Header("Authorization") String token, @Path("userId") long id);

    /**
     * Sign-in is identified only by the token. The reply payload is untyped.
     */
    @GET("/user/sign-in")
    Observable<HttpResult<Object>> sign(@Header("Client") String client, @Header("Authorization") String token);

    @POST("/resources/r/video/list/tag")
    Observable<HttpResult<InterestMoreVideoBean>> loadInterestDetailsMoreVideo(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> params);

    /**
     * The id is a primitive long, so it is always in the query.
     */
    @GET("/resources/r_train/check-user-id")
    Observable<HttpResult<TicketBean>> checkTicket(@Header("Client") String client, @Header("Authorization") String token, @Query("id") long id);

    @POST("/resources/r/feedback/add")
    Observable<HttpResult<String>> feedBack(@Header("Client") String clinet, @Header("Authorization") String token, @Body Map<String, Object> para);

    /**
     * Takes the query filters from the body map and decodes a list of TrainOrderItemBean.
     */
    @POST("/resources/r_train/queryMyOrder")
    Observable<HttpResult<List<TrainOrderItemBean>>> getTrainOrderDetail(@Header("Client") String clinet, @Header("Authorization") String token, @Body Map<String, Object> para);

    /**
     * Sends no headers at all. Everything the server needs must be in the body.
     */
    @POST("/order/group-sum")
    Observable<HttpResult<List<HotelGroupInfoBean>>> getHotelGroupInfo(@Body Map<String, Object> params);

    /**
     * Only a token header is sent. The filter conditions and paging travel in the body, and the
     * reply is a paged list of HotelResBean.
     */
    @POST("/resources/r/hotel/list/condition")
    Observable<HttpResult<CommListResp<HotelResBean>>> getHotelList(@Header("Authorization") String token, @Body Map<String, Object> param);

    /**
     * The type goes in the query as a String and is dropped when null.
     */
    @GET("/user/t/user/rule/recharge-list")
    Observable<HttpResult<ArrayList<RechargeBean>>> rechargeList(@Header("Client") String client, @Header("Authorization") String token, @Query("type") String type);

    /**
     * Sends only the client header and a body map, and the matching records come back as a list of
     * UpdateBean.
     */
    @POST("/resources/r/app/info/findModel")
    Observable<HttpResult<List<UpdateBean>>> updateApp(@Header("Client") String client, @Body Map<String, Object> params);

    /**
     * Marks notifications by the keys in the map. The untyped reply leaves success to the
     * HttpResult wrapper.
     */
    @POST("/user/notify/update")
    Observable<HttpResult<Object>> updateNotifyMessageState(@Header("Client") String client, @Header("Authorization") String token, @Body Map<String, Object> params);

    /**
     * Sends only a token header with the goods identified in the body. The reply is a plain
     * String.
     */
    @POST("/resources/merchandise/updateReadNum")
    Observable<HttpResult<String>> updateGoodsWatchedCount(@Header("Authorization") String token, @Body Map<String, Object> params);

}
