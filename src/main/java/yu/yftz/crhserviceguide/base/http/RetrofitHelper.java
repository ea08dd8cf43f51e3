/*
 * Forwards each request to the Api and fills in fixed header values and, for most calls, the
 * stored login token, then returns the Api's Observable untouched so the caller applies scheduling
 * and subscribes. The header arguments vary by endpoint: most calls send CLIENT followed by the
 * token, the store, game, recommend and Wi-Fi menu calls send SYSTEM, some calls send no token,
 * and a few take the token as a parameter instead of reading it. The order of arguments into the
 * Api also differs between methods, so check the Api signature before copying a line.
 */
package yu.yftz.crhserviceguide.base.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

import unnamed.RefundTicketResult;
import unnamed.SpHelper;

import yu.yftz.crhserviceguide.base.http.api.Api;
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
import yu.yftz.crhserviceguide.bean.GameCommentBean;
import yu.yftz.crhserviceguide.bean.GameHomeBean;
import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.bean.GuideDetailsBean;
import yu.yftz.crhserviceguide.bean.GuideListBean;
import yu.yftz.crhserviceguide.bean.GuiderAllCommentBean;
import yu.yftz.crhserviceguide.bean.GuiderBean;
import yu.yftz.crhserviceguide.bean.HisFansBean;
import yu.yftz.crhserviceguide.bean.HotelResBean;
import yu.yftz.crhserviceguide.bean.HotelRoomBean;
import yu.yftz.crhserviceguide.bean.IntegralBean;
import yu.yftz.crhserviceguide.bean.IntegralDetailsBean;
import yu.yftz.crhserviceguide.bean.InterestDetailsBean;
import yu.yftz.crhserviceguide.bean.InterestMoreVideoBean;
import yu.yftz.crhserviceguide.bean.LoginBean;
import yu.yftz.crhserviceguide.bean.MessageCountBean;
import yu.yftz.crhserviceguide.bean.MyCardBean;
import yu.yftz.crhserviceguide.bean.MyStroke;
import yu.yftz.crhserviceguide.bean.NotifyBean;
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
import yu.yftz.crhserviceguide.train.bean.InsuranceBean;
import yu.yftz.crhserviceguide.train.bean.PassengerBean;
import yu.yftz.crhserviceguide.train.bean.StationBean;
import yu.yftz.crhserviceguide.train.bean.TrainCaptchaBean;
import yu.yftz.crhserviceguide.train.bean.TrainOrderBean;
import yu.yftz.crhserviceguide.train.bean.TrainOrderCreateRequest;
import yu.yftz.crhserviceguide.train.bean.TrainOrderStatusBean;
import yu.yftz.crhserviceguide.train.bean.TrainResponse;
import yu.yftz.crhserviceguide.train.bean.User12306InfoBean;

/**
 * The presenters' way to the backend: each method calls the Api method of the same name and adds
 * the headers the callers leave out. The token is read from SpHelper ("token", stored with its
 * "Bearer " prefix) on every call, so a refreshed token is used at once.
 */
public class RetrofitHelper {

    /** Value of the "Client" header. */
    private static final String CLIENT = "crh-user";
    /** Value of the "system" header: the app's system name, as its update query's type. */
    private static final String SYSTEM = "crh";

    /**
     * Set once by the constructor; every method delegates to it and adds nothing to the returned
     * Observable.
     */
    private final Api api;

    public RetrofitHelper(Api api) {
        this.api = api;
    }

    /**
     * Returns "" when no token is stored, so calls made before login send an empty token value.
     * The value is read when a helper method runs, so an Observable built earlier keeps the token
     * it was built with.
     */
    private static String token() {
        return SpHelper.getInstance().getString("token", "");
    }

    // Account

    public Observable<HttpResult<LoginBean>> login(Map<String, Object> map) {
        // login, thirdLogin, ali, regist, getRegistCode and forget send only CLIENT and no token.
        return api.login(CLIENT, map);
    }

    public Observable<HttpResult<LoginBean>> thirdLogin(Map<String, Object> params) {
        return api.thirdLogin(CLIENT, params);
    }

    public Observable<HttpResult<AliBean>> ali() {
        return api.ali(CLIENT);
    }

    public Observable<HttpResult<RegistResultBean>> regist(Map<String, Object> map) {
        return api.regist(CLIENT, map);
    }

    /**
     * @param action "register", "forget" or "change"
     */
    public Observable<HttpResult<String>> getRegistCode(String phone, String action) {
        // Forwards to api.getRegist with the phone before the action.
        return api.getRegist(CLIENT, phone, action);
    }

    public Observable<HttpResult<String>> forget(Map<String, Object> params) {
        return api.forget(CLIENT, params);
    }

    public Observable<HttpResult<String>> bindWX(String code) {
        // The WeChat code goes after the stored token.
        return api.bindWX(CLIENT, token(), code);
    }

    public Observable<HttpResult<UserInfoBean>> getUserInfo(String token, long id) {
        // Takes the token as a parameter instead of token(), so the caller decides which token is
        // sent, and adds an explicit "application/json" content type before the id.
        return api.getUserInfo(CLIENT, token, "application/json", id);
    }

    public Observable<HttpResult<String>> updateUser(Map<String, Object> params) {
        return api.updateUser(CLIENT, token(), params);
    }

    public Observable<HttpResult<List<UpdateBean>>> updateApp(Map<String, Object> params) {
        // The update check sends CLIENT only, no token.
        return api.updateApp(CLIENT, params);
    }

    public Observable<HttpResult<String>> feedBack(Map<String, Object> params) {
        return api.feedBack(CLIENT, token(), params);
    }

    public Observable<HttpResult<ArrayList<TagsBean>>> getDic(Map<String, Object> params) {
        return api.getDic(CLIENT, token(), params);
    }

    public Observable<HttpResult<ArrayList<TagsBean>>> getDic(String token, Map<String, Object> params) {
        // Same request as the overload above, with the caller's token in place of the stored one.
        return api.getDic(CLIENT, token, params);
    }

    public Observable<HttpResult<AliParamBean>> getAliParam() {
        // The upload credentials request sends the stored token.
        return api.getAliParam(CLIENT, token());
    }

    // Home, Wi-Fi, search

    public Observable<HttpResult<CommListResp<RecommendInfo>>> getRecommendList(Map<String, Object> params, String area) {
        // Sends area and SYSTEM but neither CLIENT nor a token; area goes first to the Api
        // although it is the second parameter here.
        return api.getRecommendList(area, SYSTEM, params);
    }

    public Observable<HttpResult<ArrayList<GuideListBean>>> getGuideData(int type) {
        // Guide data by type, sent with CLIENT only.
        return api.getGuideData(CLIENT, type);
    }

    public Observable<HttpResult<CommListResp<WifiBean>>> getWifiMenuList() {
        // Fixed to page 1 with 20 entries, sent with SYSTEM only.
        return api.getWifiMenuList(SYSTEM, 1, 20);
    }

    public Observable<HttpResult<WifiSurplusBean>> getWifiSurplusData() {
        // The Wi-Fi balance and code-check calls send the token without CLIENT.
        return api.getWifiSurplusData(token());
    }

    public Observable<HttpResult<String>> checkWifiCode(String uuid, String code) {
        return api.checkWifiCode(token(), uuid, code);
    }

    /**
     * With the stand-in server on (BaseModel.localServer), the connectivity probe goes to its
     * "wifi-test" path instead of the given address.
     */
    public Observable<String> tlWifiTest(String url) {
        // localServer() is read twice, and its value is joined to "wifi-test" with no separator
        // added, so it must end with one. Unlike the other methods, the result is the raw reply
        // text, not an HttpResult.
        return api.tlWifiTest(CLIENT, BaseModel.localServer() == null ? url : BaseModel.localServer() + "wifi-test");
    }

    public Observable<HttpResult<List<SearchHotBean>>> searchHot() {
        return api.searchHot(CLIENT, token());
    }

    public Observable<HttpResult<SearchResultBean>> searchResult(String keyWord) {
        return api.searchResult(CLIENT, token(), keyWord);
    }

    public Observable<HttpResult<AllResourceBean>> searchResourceByKey(String queryName) {
        // Sends only the query, with no header values.
        return api.searchResourceByKey(queryName);
    }

    public Observable<HttpResult<SearchServiceMoreBean>> serarchService(Map<String, Object> params) {
        return api.serarchService(CLIENT, token(), params);
    }

    public Observable<HttpResult<SearchVideoMoreBean>> serarchVidoe(Map<String, Object> params) {
        return api.serarchVidoe(CLIENT, token(), params);
    }

    // Visits, videos, follows

    public Observable<HttpResult<VisitListBean>> getVisitData(String token, int page, int size) {
        // Uses the caller's token rather than token(); uploadVideo, getFansList and getfollowList
        // do the same.
        return api.getVisitData(CLIENT, token, page, size);
    }

    public Observable<HttpResult<VisitDetailsBean>> getVisitDetailsOtheInfo(long id) {
        return api.getVisitDetailsOtheInfo(CLIENT, token(), id);
    }

    public Observable<HttpResult<VisitCommentBean>> getVisitDetailsComments(Map<String, Object> params) {
        // The map carries the paging and the item, e.g. VideoAllCommentPresenter sends page, size
        // and id.
        return api.getVisitDetailsComments(CLIENT, token(), params);
    }

    public Observable<HttpResult<String>> addVideoComment(Map<String, Object> params) {
        return api.addVideoComment(CLIENT, token(), params);
    }

    public Observable<HttpResult<String>> videoZan(Map<String, Object> params) {
        return api.videoZan(CLIENT, token(), params);
    }

    public Observable<HttpResult<String>> videoCommentZan(Map<String, Object> params) {
        return api.videoCommentZan(CLIENT, token(), params);
    }

    public Observable<HttpResult<String>> shareVideoNumber(Map<String, Object> params) {
        return api.shareVideoNumber(CLIENT, token(), params);
    }

    public Observable<HttpResult<Integer>> uploadVideo(String token, Map<String, Object> info) {
        // The server's reply data is an Integer.
        return api.uploadVideo(CLIENT, token, info);
    }

    public Observable<HttpResult<UserVideosBean>> getUserVideos(long id, Map<String, Object> params) {
        // The user id goes separately from the map, e.g. UserProfilePresenter sends page 1, size
        // 100 and uploadClassType 0.
        return api.getUserVideos(CLIENT, token(), id, params);
    }

    public Observable<HttpResult<InterestMoreVideoBean>> loadInterestDetailsMoreVideo(Map<String, Object> params) {
        return api.loadInterestDetailsMoreVideo(CLIENT, token(), params);
    }

    public Observable<HttpResult<String>> addFollow(Map<String, Long> params) {
        // The Long map is copied into a new HashMap<String, Object> to match the Api's parameter
        // type; the caller's map is not changed. removeFollow does the same.
        return api.addFollow(CLIENT, token(), new HashMap<String, Object>(params));
    }

    public Observable<HttpResult<String>> removeFollow(Map<String, Long> params) {
        return api.removeFollow(CLIENT, token(), new HashMap<String, Object>(params));
    }

    public Observable<HttpResult<HisFansBean>> getFansList(String token, Map<String, Object> params) {
        return api.getFansList(CLIENT, token, params);
    }

    public Observable<HttpResult<HisFansBean>> getfollowList(String token, Map<String, Object> params) {
        // Forwards to api.getFollowList, with the caller's token.
        return api.getFollowList(CLIENT, token, params);
    }

    // Raiders and articles

    public Observable<HttpResult<RaidersBannerBean>> getRaidersBanner(Map<String, Object> params, String area) {
        // area goes first, before CLIENT and the token.
        return api.getRaidersBanner(area, CLIENT, token(), params);
    }

    public Observable<HttpResult<RaidersBean>> getRaidersList(Map<String, Object> params) {
        return api.getRaidersList(CLIENT, token(), params);
    }

    public Observable<HttpResult<RaidersBean>> getRaidersList(Map<String, Object> params, String area) {
        // Same list as the overload above, with area added in front.
        return api.getRaidersList(area, CLIENT, token(), params);
    }

    public Observable<HttpResult<RaindersDetailsBean>> loadRaindersDetails(long id, Map<String, Object> params) {
        // Article details send CLIENT and no token; the id goes separately from the map.
        return api.loadRaindersDetails(CLIENT, id, params);
    }

    public Observable<HttpResult<CommListResp<CommentBean>>> getArticleComments(Map<String, Object> params) {
        // Sends the token without CLIENT.
        return api.getArticleComments(token(), params);
    }

    public Observable<HttpResult<String>> addRaindersComment(Map<String, Object> params) {
        return api.addRaindersComment(CLIENT, token(), params);
    }

    public Observable<HttpResult<String>> commentRaindersZan(Map<String, Object> params) {
        return api.commentRaindersZan(CLIENT, token(), params);
    }

    public Observable<HttpResult<String>> raindersZan(Map<String, Object> params) {
        return api.raindersZan(CLIENT, token(), params);
    }

    public Observable<HttpResult<String>> report(Map<String, Object> params) {
        return api.report(CLIENT, token(), params);
    }

    public Observable<HttpResult<String>> shareNumber(long id) {
        // The article id is passed on its own rather than in a map.
        return api.shareNumber(CLIENT, token(), id);
    }

    // Collections

    public Observable<HttpResult<BookBean>> getCollect(Map<String, Integer> params) {
        // getCollect, getOrderData, getCoupon and getMessageCount take Map<String, Integer>, so
        // only whole-number values fit in their maps.
        return api.getCollect(CLIENT, token(), params);
    }

    public Observable<HttpResult<String>> collect(Map<String, Object> params) {
        return api.collect(CLIENT, token(), params);
    }

    public Observable<HttpResult<String>> deleteCollect(Map<String, Object> params) {
        return api.deleteCollect(CLIENT, token(), params);
    }

    public Observable<HttpResult<String>> delCollectionByType(Map<String, Object> params) {
        // Header order here is token, SYSTEM, CLIENT, unlike the CLIENT-first calls around it.
        return api.delCollectionByType(token(), SYSTEM, CLIENT, params);
    }

    // Guides, free travel, hotels

    public Observable<HttpResult<CustomTravelBean>> getGuiders(Map<String, Object> params) {
        return api.getGuiders(CLIENT, token(), params);
    }

    public Observable<HttpResult<GuiderBean>> getGuiderInfo(long id) {
        return api.getGuiderInfo(CLIENT, token(), id);
    }

    public Observable<HttpResult<GuideDetailsBean>> getGuideDetailsOtheInfo(long id) {
        return api.getGuideDetailsOtheInfo(CLIENT, token(), id);
    }

    public Observable<HttpResult<GuiderAllCommentBean>> getAllComment(long id) {
        return api.getAllComment(CLIENT, token(), id);
    }

    public Observable<HttpResult<String>> uploadGuiderComment(Map<String, Object> params) {
        return api.uploadGuiderComment(CLIENT, token(), params);
    }

    public Observable<HttpResult<String>> uploadGuiderInfo(Map<String, Object> params) {
        return api.uploadGuiderInfo(CLIENT, token(), params);
    }

    public Observable<HttpResult<DateBean>> guideDate(long guideId, int month, int year) {
        // Sends the token without CLIENT; the month goes before the year.
        return api.guideDate(token(), guideId, month, year);
    }

    public Observable<HttpResult<ProduceAllcommentBean>> getProduceAllComment(Map<String, Object> params) {
        return api.getProduceAllComment(CLIENT, token(), params);
    }

    public Observable<HttpResult<TravelFreelyBean>> travelFreeData(Map<String, Object> params) {
        return api.travelFreeData(CLIENT, token(), params);
    }

    public Observable<HttpResult<FreelyTravelDetailsBean>> travelFreeDetailsData(long id) {
        return api.travelFreeDetailsData(CLIENT, token(), id);
    }

    public Observable<HttpResult<CommListResp<HotelResBean>>> getHotelList(Map<String, Object> params) {
        // The hotel calls send the token only.
        return api.getHotelList(token(), params);
    }

    public Observable<HttpResult<HotelResBean>> getHotelDetail(String hotelId) {
        return api.getHotelDetail(token(), hotelId);
    }

    public Observable<HttpResult<CommListResp<HotelRoomBean>>> getHotelRooms(String hotelId, int page) {
        // Room pages are fixed at 10 entries; page goes in before the size.
        return api.getHotelRooms(token(), hotelId, page, 10);
    }

    // Orders and payment

    public Observable<HttpResult<CreatOrderBean>> createOrder(Map<String, Object> params) {
        return api.createOrder(CLIENT, token(), params);
    }

    public Observable<HttpResult<OrderBean>> getOrderData(Map<String, Integer> params) {
        return api.getOrderData(CLIENT, token(), params);
    }

    public Observable<HttpResult<OrderDetailsBean>> getOrderDetailsData(String orderNo) {
        // Order details, deletion and both payment calls identify the order by its orderNo text.
        return api.getOrderDetailsData(CLIENT, token(), orderNo);
    }

    public Observable<HttpResult<OrderNumberBean>> orderNumber() {
        return api.orderNumber(CLIENT, token());
    }

    public Observable<HttpResult<String>> refund(Map<String, Object> params) {
        return api.refund(CLIENT, token(), params);
    }

    public Observable<HttpResult<String>> deleteOrder(String orderNo) {
        return api.deleteOrder(CLIENT, token(), orderNo);
    }

    public Observable<HttpResult<ZhiBean>> getZhifubao(String orderNo, int type) {
        // orderNo and the type value go to both payment calls in the same order.
        return api.getZhifubao(CLIENT, token(), orderNo, type);
    }

    public Observable<HttpResult<WeiBean>> getWeiChat(String orderNo, int type) {
        return api.getWeiChat(CLIENT, token(), orderNo, type);
    }

    public Observable<HttpResult<MyCardBean>> getCoupon(Map<String, Integer> params) {
        return api.getCoupon(CLIENT, token(), params);
    }

    // Points, messages

    public Observable<HttpResult<ArrayList<IntegralBean>>> getIntegralList(int day) {
        return api.getIntegralList(CLIENT, token(), day);
    }

    public Observable<HttpResult<ArrayList<IntegralBean>>> getSignList(int day) {
        return api.getSignList(CLIENT, token(), day);
    }

    public Observable<HttpResult<Object>> sign() {
        return api.sign(CLIENT, token());
    }

    public Observable<HttpResult<IntegralDetailsBean>> integralDetails(long id) {
        return api.integralDetails(CLIENT, token(), id);
    }

    public Observable<HttpResult<Object>> convert(Map<String, Object> params) {
        return api.convert(CLIENT, token(), params);
    }

    public Observable<HttpResult<ArrayList<RedeemedBean>>> getRedeemedData() {
        return api.getRedeemedData(CLIENT, token());
    }

    public Observable<HttpResult<ArrayList<RechargeBean>>> rechargeList() {
        // The third argument is always an empty string.
        return api.rechargeList(CLIENT, token(), "");
    }

    public Observable<HttpResult<MessageCountBean>> getMessageCount(Map<String, Integer> params) {
        return api.getMessageCount(CLIENT, token(), params);
    }

    public Observable<HttpResult<NotifyBean>> nofityList(int page, int size) {
        return api.nofityList(CLIENT, token(), page, size);
    }

    public Observable<HttpResult<Object>> updateNotifyMessageState(Map<String, Object> params) {
        return api.updateNotifyMessageState(CLIENT, token(), params);
    }

    public Observable<HttpResult<CommentMeBean>> commentForMe(int page, int size) {
        return api.commentForMe(CLIENT, token(), page, size);
    }

    /**
     * Marks a comment-on-me message (id, state in the map).
     */
    public Observable<HttpResult<Object>> updateMessageState(Map<String, Object> params) {
        // Forwards to api.updateCommentMessageState; the Api has no method under this helper's
        // name.
        return api.updateCommentMessageState(CLIENT, token(), params);
    }

    // Store and games

    public Observable<HttpResult<GameHomeBean>> getStoreHomeData(String area) {
        // Without a page this returns the store's home data; the paged overload below returns a
        // list of items instead.
        return api.getStoreHomeData(area, SYSTEM, token());
    }

    public Observable<HttpResult<CommListResp<StoreInfoBean>>> getStoreHomeData(String area, int page) {
        // Sends the fixed size 10 before the page, the reverse of getGoodPlayList below.
        return api.getStoreHomeData(area, SYSTEM, token(), 10, page);
    }

    public Observable<HttpResult<GameInfoBean>> getGoodsDetailData(String id) {
        return api.getGoodsDetailData(SYSTEM, token(), id);
    }

    public Observable<HttpResult<CommListResp<GameInfoBean>>> getGoodsListByType(Map<String, Object> params) {
        return api.getGoodsListByType(SYSTEM, token(), params);
    }

    public Observable<HttpResult<String>> updateGoodsWatchedCount(Map<String, Object> params) {
        // Watched-count updates send the token only, without SYSTEM.
        return api.updateGoodsWatchedCount(token(), params);
    }

    public Observable<HttpResult<GameHomeBean>> getGameHomeData() {
        return api.getGameHomeData(SYSTEM, token());
    }

    public Observable<HttpResult<CommListResp<GameInfoBean>>> getGoodPlayList(int topType, int page) {
        // Here the page comes before the fixed size 10.
        return api.getGoodPlayList(SYSTEM, token(), topType, page, 10);
    }

    public Observable<HttpResult<CommListResp<GameInfoBean>>> getGameListByType(Map<String, Object> params) {
        return api.getGameListByType(SYSTEM, token(), params);
    }

    public Observable<HttpResult<GameInfoBean>> getGameDetailData(String id) {
        return api.getGameDetailData(SYSTEM, token(), id);
    }

    public Observable<HttpResult<CommListResp<GameCommentBean>>> getCommentList(String type, Map<String, Object> params) {
        return api.getCommentList(SYSTEM, token(), type, params);
    }

    public Observable<HttpResult<CommListResp<GameCommentBean>>> getMyGameComment(String type, Map<String, Object> params) {
        // Unlike getCommentList, the user's own comments are requested without SYSTEM.
        return api.getMyGameComment(token(), type, params);
    }

    public Observable<HttpResult<String>> commentCommit(Map<String, Object> params) {
        return api.commentCommit(SYSTEM, token(), params);
    }

    // Train service and reading

    public Observable<HttpResult<PassengerNoticeBean>> passengerNotice() {
        return api.passengerNotice(CLIENT, token());
    }

    public Observable<HttpResult<StationNavigationBean>> stationNavigation(String station) {
        return api.stationNavigation(CLIENT, token(), station);
    }

    public Observable<HttpResult<String>> train_list(String trainCode, String trainDate) {
        // The Api takes the date before the code, so the two parameters swap places here.
        return api.train_list(CLIENT, token(), trainDate, trainCode);
    }

    public Observable<HttpResult<String>> addRemind(Map<String, Object> params) {
        return api.addRemind(CLIENT, token(), params);
    }

    public Observable<HttpResult<String>> updateRemind(Map<String, Object> params) {
        return api.updateRemind(CLIENT, token(), params);
    }

    public Observable<HttpResult<ServiceBooksBean>> readMain() {
        return api.readMain(CLIENT, token());
    }

    public Observable<HttpResult<TagBookBean>> bookList(Map<String, Object> params) {
        return api.bookList(CLIENT, token(), params);
    }

    public Observable<HttpResult<TagBookBean>> bookHotList(Map<String, Object> params) {
        return api.bookHotList(CLIENT, token(), params);
    }

    public Observable<HttpResult<BookDetailsBean>> bookDetails(long id, Map<String, Object> params) {
        return api.bookDetails(CLIENT, token(), id, params);
    }

    public Observable<HttpResult<String>> addBook(Map<String, Object> params) {
        // Sends CLIENT, then SYSTEM, then the token.
        return api.addBook(CLIENT, SYSTEM, token(), params);
    }

    public Observable<HttpResult<String>> removeBook(long id) {
        return api.removeBook(CLIENT, token(), id);
    }

    public Observable<HttpResult<BookListBean>> myShelf(long userId) {
        return api.myShelf(CLIENT, token(), userId);
    }

    // Train tickets

    public Observable<HttpResult<List<StationBean>>> queryStationName() {
        // The station list sends no header values.
        return api.queryStationName();
    }

    public Observable<HttpResult<TrainCaptchaBean>> getCaptchaImage(Map<String, String> params) {
        // The token comes before CLIENT in this call and in login12306.
        return api.getCaptchaImage(token(), CLIENT, params);
    }

    public Observable<HttpResult<User12306InfoBean>> login12306(Map<String, Object> params) {
        return api.login12306(token(), CLIENT, params);
    }

    public Observable<HttpResult<CommListResp<PassengerBean>>> getPassengerList(long trainUserId) {
        // getPassengerList, addPassenger, createTrainOrder, getUnFinishTrainOrder,
        // cancelTrainOrder and checkTrainOrderStatus send CLIENT without a token;
        // getInsuranceList, between them, does send it.
        return api.getPassengerList(CLIENT, trainUserId);
    }

    public Observable<HttpResult<PassengerBean>> addPassenger(Map<String, Object> params) {
        return api.addPassenger(CLIENT, params);
    }

    /**
     * Insurance offered with train tickets (type "train" of the insurance list).
     */
    public Observable<HttpResult<List<InsuranceBean>>> getInsuranceList() {
        return api.getInsuranceList(CLIENT, token(), "train");
    }

    public Observable<HttpResult<TrainOrderCreateRequest>> createTrainOrder(Map<String, Object> params) {
        return api.createTrainOrder(CLIENT, params);
    }

    public Observable<HttpResult<TrainOrderBean>> getUnFinishTrainOrder(Map<String, String> params) {
        return api.getUnFinishTrainOrder(CLIENT, params);
    }

    public Observable<HttpResult<Object>> cancelTrainOrder(Map<String, String> params) {
        return api.cancelTrainOrder(CLIENT, params);
    }

    public Observable<HttpResult<TrainOrderStatusBean>> checkTrainOrderStatus(long id) {
        return api.checkTrainOrderStatus(CLIENT, id);
    }

    public Observable<HttpResult<List<TrainOrderItemBean>>> getTrainOrderDetail(Map<String, Object> params) {
        return api.getTrainOrderDetail(CLIENT, token(), params);
    }

    public Observable<HttpResult<TrainRefundInfoBean>> getTrainRefundInfo(Map<String, Object> params) {
        return api.getTrainRefundInfo(CLIENT, token(), params);
    }

    public Observable<HttpResult<TrainResponse<RefundTicketResult>>> ticketRefund(Map<String, Object> params) {
        // The refund reply nests RefundTicketResult in a TrainResponse inside the HttpResult.
        return api.ticketRefund(CLIENT, token(), params);
    }

    // Guide, interest and video details

    public Observable<HttpResult<InterestDetailsBean>> getInterestDetails(Map<String, Object> params) {
        return api.getInterestDetails(CLIENT, token(), params);
    }

    public Observable<HttpResult<RemindGuiderBean>> loadRemindGuidersDatas(Map<String, Object> params) {
        return api.loadRemindGuidersDatas(CLIENT, token(), params);
    }

    public Observable<HttpResult<String>> updateVideoPlayCount(Map<String, Object> params) {
        // Play-count updates send the token only.
        return api.updateVideoPlayCount(token(), params);
    }

    public Observable<HttpResult<List<yu.yftz.crhserviceguide.bean.InsuranceBean>>> getInsurance(int type) {
        // Uses the bean package's InsuranceBean, a different type from the train InsuranceBean
        // returned by getInsuranceList.
        return api.getInsurance(CLIENT, token(), type);
    }

    public Observable<HttpResult<TicketBean>> checkTicket(long id) {
        return api.checkTicket(CLIENT, token(), id);
    }

    // Search "more" lists

    public Observable<HttpResult<RemindGuiderBean>> serarchGuiders(Map<String, Object> params) {
        return api.serarchGuiders(CLIENT, token(), params);
    }

    public Observable<HttpResult<RaidersBean>> serarchRainders(Map<String, Object> params) {
        return api.serarchRainders(CLIENT, token(), params);
    }

    // My trips

    public Observable<HttpResult<List<MyStroke>>> myStroke(int month, int year) {
        // month before year, as in guideDate.
        return api.myStroke(CLIENT, token(), month, year);
    }

    // Chat

    public Observable<HttpResult<List<yu.yftz.crhserviceguide.bean.FriendSimpleBean>>> searchFriends(String key) {
        // The chat lookups send CLIENT only; getUserInfoById takes the id as text and serves both
        // user presenters.
        return api.searchFriends(CLIENT, key);
    }

    public Observable<HttpResult<yu.yftz.crhserviceguide.bean.FriendSimpleBean>> getUserInfoById(String id) {
        return api.getUserInfoById(CLIENT, id);
    }
}
