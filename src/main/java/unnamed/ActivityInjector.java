/*
 * Declares one overloaded inject method per screen type, so one injector object can receive any of
 * the listed activities. The compiler picks the overload from the static type of the argument. No
 * overload takes a common supertype, so a caller must pass the concrete activity, such as this
 * inside that class; passing it through a base-class reference fails to compile. Every overload
 * returns void and gives nothing back to the caller. Each new screen that needs injection needs
 * its own overload here.
 */
package unnamed;

import yu.yftz.crhserviceguide.alivideo.editvideo.publish.PublishActivity;
import yu.yftz.crhserviceguide.alivideo.editvideo.publish.upload.UploadActivity;
import yu.yftz.crhserviceguide.chat.contact.activity.AddFriendActivity;
import yu.yftz.crhserviceguide.chat.contact.activity.UserProfileActivity;
import yu.yftz.crhserviceguide.chat.contact.activity.UserVideoActivity;
import yu.yftz.crhserviceguide.chat.main.view.ChatActivity;
import yu.yftz.crhserviceguide.details.article.ArticleCommentsActivity;
import yu.yftz.crhserviceguide.details.article.ArticleDetailActivity;
import yu.yftz.crhserviceguide.details.freelytravel.FreelyTravelDetailsActivity;
import yu.yftz.crhserviceguide.details.guide.GuideDetailsActivity;
import yu.yftz.crhserviceguide.details.guide.allcomment.AllGuiderCommentActivity;
import yu.yftz.crhserviceguide.details.guide.allcommentproduce.AllProduceCommentActivity;
import yu.yftz.crhserviceguide.details.guide.comment.CommentActivity;
import yu.yftz.crhserviceguide.details.guide.confirm.HisServiceActivity;
import yu.yftz.crhserviceguide.details.guide.confirm.befor.BeforHisServiceActivity;
import yu.yftz.crhserviceguide.details.guide.guide.GuideDetailsGuideInfoActivity;
import yu.yftz.crhserviceguide.details.guide.submit.SubmitOrdersActivity;
import yu.yftz.crhserviceguide.details.guide.tobepaid.ToBePaidActivity;
import yu.yftz.crhserviceguide.details.guide2.GuideDetails2Activity;
import yu.yftz.crhserviceguide.details.guide2.VideoAllCommentActivity;
import yu.yftz.crhserviceguide.details.interest.InterestDetailsActivity;
import yu.yftz.crhserviceguide.details.interest.more.guiders.InterestDetailsMoreGuidersActivity;
import yu.yftz.crhserviceguide.details.interest.more.rainders.InterestDetailsMoreRaindersActivity;
import yu.yftz.crhserviceguide.details.interest.more.video.InterestDetaislMoreVideoActivity;
import yu.yftz.crhserviceguide.details.rainders.RaindersDetailsActivity;
import yu.yftz.crhserviceguide.details.travel.CustomTravelActivity;
import yu.yftz.crhserviceguide.details.visit.VisitDetailsActivity;
import yu.yftz.crhserviceguide.game.activity.CommentGameActivity;
import yu.yftz.crhserviceguide.game.activity.GameCommentsActivity;
import yu.yftz.crhserviceguide.game.activity.GameDetailActivity;
import yu.yftz.crhserviceguide.game.activity.GameHomeActivity;
import yu.yftz.crhserviceguide.game.activity.GameListActivity;
import yu.yftz.crhserviceguide.game.activity.MyGameCommentActivity;
import yu.yftz.crhserviceguide.game.activity.OnlineGameActivity;
import yu.yftz.crhserviceguide.hotel.activity.HotelDateCheckActivity;
import yu.yftz.crhserviceguide.hotel.activity.HotelDetailActivity;
import yu.yftz.crhserviceguide.hotel.activity.HotelListActivity;
import yu.yftz.crhserviceguide.hotel.activity.HotelOrderCommitActivity;
import yu.yftz.crhserviceguide.hotel.activity.HotelOrderPayActivity;
import yu.yftz.crhserviceguide.hotel.activity.HotelPeopleCheckActivity;
import yu.yftz.crhserviceguide.hotel.activity.HotelScreenActivity;
import yu.yftz.crhserviceguide.launch.LaunchActivity;
import yu.yftz.crhserviceguide.login.forgetpassword.ForgetPasswordActivity;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.login.register.RegisterActivity;
import yu.yftz.crhserviceguide.login.updatepassword.UpdatePasswordActivity;
import yu.yftz.crhserviceguide.login.verify.VerificationActivity;
import yu.yftz.crhserviceguide.main.city.CitySelectActivity;
import yu.yftz.crhserviceguide.main.free.TravelFreelyActivity;
import yu.yftz.crhserviceguide.main.home.MainActivity;
import yu.yftz.crhserviceguide.main.travel.TravelActivity;
import yu.yftz.crhserviceguide.main.travel.search.SearchGuidersActivity;
import yu.yftz.crhserviceguide.main.travel.search.TravelSearchActivity;
import yu.yftz.crhserviceguide.main.wifi.WifiActivity;
import yu.yftz.crhserviceguide.my.integral.IntegralActivity;
import yu.yftz.crhserviceguide.my.integral.details.IntegralDetailsActivity;
import yu.yftz.crhserviceguide.my.integral.recharge.RechargeActivity;
import yu.yftz.crhserviceguide.my.integral.redeemed.RedeemedActivity;
import yu.yftz.crhserviceguide.my.my.MyActivity;
import yu.yftz.crhserviceguide.my.my.guide.TouristGuideCertificationActivity;
import yu.yftz.crhserviceguide.my.my.personal.atten.AttentionActivity;
import yu.yftz.crhserviceguide.my.my.personal.fans.FansActivity;
import yu.yftz.crhserviceguide.my.my.personal.invite.InviteActivity;
import yu.yftz.crhserviceguide.my.my.personal.tourist.TouristInfoActivity;
import yu.yftz.crhserviceguide.my.my.personal.video.MyVideoActivity;
import yu.yftz.crhserviceguide.my.order.MyOrderActivity;
import yu.yftz.crhserviceguide.my.order.details.OrderDetailsActivity;
import yu.yftz.crhserviceguide.my.order.details.OrderDetailsTrainActivity;
import yu.yftz.crhserviceguide.my.personal.PersonalInfoActivity;
import yu.yftz.crhserviceguide.my.personal.update_text.UpdateTextActivity;
import yu.yftz.crhserviceguide.my.set.SettingActivity;
import yu.yftz.crhserviceguide.my.set.feedback.FeedBackActivity;
import yu.yftz.crhserviceguide.my.set.userset.UpdatePasswordActivityUserSet;
import yu.yftz.crhserviceguide.my.set.userset.UserSetActivity;
import yu.yftz.crhserviceguide.my.set.userset.VerifyCodeActivity;
import yu.yftz.crhserviceguide.my.sign.SignActivity;
import yu.yftz.crhserviceguide.my.stroke.MyStrokeActivity;
import yu.yftz.crhserviceguide.search.SearchActivity;
import yu.yftz.crhserviceguide.search.more.guider.SearchMoreGuidersActivity;
import yu.yftz.crhserviceguide.search.more.produce.SearchProduceMoreActivity;
import yu.yftz.crhserviceguide.search.more.rainders.SearchMoreRaindersActivity;
import yu.yftz.crhserviceguide.search.more.service.SearchServiceMoreActivity;
import yu.yftz.crhserviceguide.search.more.video.SearchVideoMoreActivity;
import yu.yftz.crhserviceguide.store.activity.GoodsCommentsActivity;
import yu.yftz.crhserviceguide.store.activity.GoodsDetailActivity;
import yu.yftz.crhserviceguide.store.activity.GoodsListActivity;
import yu.yftz.crhserviceguide.store.activity.GoodsVideoDetailActivity;
import yu.yftz.crhserviceguide.store.activity.MyGoodsCommentActivity;
import yu.yftz.crhserviceguide.store.activity.StoreHomeActivity;
import yu.yftz.crhserviceguide.train.activity.AddPassengerActivity;
import yu.yftz.crhserviceguide.train.activity.ChoosePassengerActivity;
import yu.yftz.crhserviceguide.train.activity.Login12306Activity;
import yu.yftz.crhserviceguide.train.activity.TicketsActivity;
import yu.yftz.crhserviceguide.train.activity.TrainDetailActivity;
import yu.yftz.crhserviceguide.train.activity.TrainListActivity;
import yu.yftz.crhserviceguide.train.activity.TrainOrderCreateActivity;
import yu.yftz.crhserviceguide.train.activity.TrainOrderDetailActivity;
import yu.yftz.crhserviceguide.train.activity.TrainOrderPaidActivity;
import yu.yftz.crhserviceguide.train.activity.TrainStationActivity;
import yu.yftz.crhserviceguide.trainservice.TrainServiceActivity;
import yu.yftz.crhserviceguide.trainservice.information.TrainInformationActivity;
import yu.yftz.crhserviceguide.trainservice.information.details.TrainInfomationDetailsActivity;
import yu.yftz.crhserviceguide.trainservice.passengernotice.PassengerNoticeActivity;
import yu.yftz.crhserviceguide.trainservice.read.MainReadActivity;
import yu.yftz.crhserviceguide.trainservice.read.details.ReadDetailsActivity;
import yu.yftz.crhserviceguide.trainservice.read.list.BookClassfyListActivity;
import yu.yftz.crhserviceguide.trainservice.read.shelf.ReadBookShelfActivity;
import yu.yftz.crhserviceguide.trainservice.stationnavigation.StationNavigationActivity;
import yu.yftz.crhserviceguide.trainservice.trainremind.TrainRemindActivity;
import yu.yftz.crhserviceguide.trainservice.trainremind.selectpoint.SelectPointactivity;

public interface ActivityInjector {
    /**
     * Overloads are grouped in the same package order as the imports; declaration order has no
     * effect on which one a call resolves to, because every parameter type differs.
     */
    void inject(PublishActivity publishActivity);

    void inject(UploadActivity uploadActivity);

    void inject(AddFriendActivity addFriendActivity);

    void inject(UserProfileActivity userProfileActivity);

    void inject(UserVideoActivity userVideoActivity);

    void inject(ChatActivity chatActivity);

    void inject(ArticleCommentsActivity articleCommentsActivity);

    void inject(ArticleDetailActivity articleDetailActivity);

    void inject(FreelyTravelDetailsActivity freelyTravelDetailsActivity);

    void inject(GuideDetailsActivity guideDetailsActivity);

    void inject(AllGuiderCommentActivity allGuiderCommentActivity);

    void inject(AllProduceCommentActivity allProduceCommentActivity);

    void inject(CommentActivity commentActivity);

    void inject(HisServiceActivity hisServiceActivity);

    void inject(BeforHisServiceActivity beforHisServiceActivity);

    void inject(GuideDetailsGuideInfoActivity guideDetailsGuideInfoActivity);

    void inject(SubmitOrdersActivity submitOrdersActivity);

    void inject(ToBePaidActivity toBePaidActivity);

    void inject(GuideDetails2Activity guideDetails2Activity);

    void inject(VideoAllCommentActivity videoAllCommentActivity);

    void inject(InterestDetailsActivity interestDetailsActivity);

    void inject(InterestDetailsMoreGuidersActivity interestDetailsMoreGuidersActivity);

    void inject(InterestDetailsMoreRaindersActivity interestDetailsMoreRaindersActivity);

    void inject(InterestDetaislMoreVideoActivity interestDetaislMoreVideoActivity);

    void inject(RaindersDetailsActivity raindersDetailsActivity);

    void inject(CustomTravelActivity customTravelActivity);

    void inject(VisitDetailsActivity visitDetailsActivity);

    void inject(CommentGameActivity commentGameActivity);

    void inject(GameCommentsActivity gameCommentsActivity);

    void inject(GameDetailActivity gameDetailActivity);

    void inject(GameHomeActivity gameHomeActivity);

    void inject(GameListActivity gameListActivity);

    void inject(MyGameCommentActivity myGameCommentActivity);

    void inject(OnlineGameActivity onlineGameActivity);

    void inject(HotelDateCheckActivity hotelDateCheckActivity);

    void inject(HotelDetailActivity hotelDetailActivity);

    void inject(HotelListActivity hotelListActivity);

    void inject(HotelOrderCommitActivity hotelOrderCommitActivity);

    void inject(HotelOrderPayActivity hotelOrderPayActivity);

    void inject(HotelPeopleCheckActivity hotelPeopleCheckActivity);

    void inject(HotelScreenActivity hotelScreenActivity);

    void inject(LaunchActivity launchActivity);

    void inject(ForgetPasswordActivity forgetPasswordActivity);

    void inject(LoginActivity loginActivity);

    void inject(RegisterActivity registerActivity);

    /**
     * Takes the login-area UpdatePasswordActivity; the settings-area UpdatePasswordActivityUserSet
     * is a distinct type with its own overload, so both coexist.
     */
    void inject(UpdatePasswordActivity updatePasswordActivity);

    void inject(VerificationActivity verificationActivity);

    void inject(CitySelectActivity citySelectActivity);

    void inject(TravelFreelyActivity travelFreelyActivity);

    void inject(MainActivity mainActivity);

    void inject(TravelActivity travelActivity);

    void inject(SearchGuidersActivity searchGuidersActivity);

    void inject(TravelSearchActivity travelSearchActivity);

    void inject(WifiActivity wifiActivity);

    void inject(IntegralActivity integralActivity);

    void inject(IntegralDetailsActivity integralDetailsActivity);

    void inject(RechargeActivity rechargeActivity);

    void inject(RedeemedActivity redeemedActivity);

    void inject(MyActivity myActivity);

    void inject(TouristGuideCertificationActivity touristGuideCertificationActivity);

    void inject(AttentionActivity attentionActivity);

    void inject(FansActivity fansActivity);

    void inject(InviteActivity inviteActivity);

    void inject(TouristInfoActivity touristInfoActivity);

    void inject(MyVideoActivity myVideoActivity);

    void inject(MyOrderActivity myOrderActivity);

    void inject(OrderDetailsActivity orderDetailsActivity);

    void inject(OrderDetailsTrainActivity orderDetailsTrainActivity);

    void inject(PersonalInfoActivity personalInfoActivity);

    void inject(UpdateTextActivity updateTextActivity);

    void inject(SettingActivity settingActivity);

    void inject(FeedBackActivity feedBackActivity);

    /**
     * The parameter name matches the login-area overload, but the parameter type is the
     * settings-area class, and calls resolve by type alone.
     */
    void inject(UpdatePasswordActivityUserSet updatePasswordActivity);

    void inject(UserSetActivity userSetActivity);

    void inject(VerifyCodeActivity verifyCodeActivity);

    void inject(SignActivity signActivity);

    void inject(MyStrokeActivity myStrokeActivity);

    void inject(SearchActivity searchActivity);

    void inject(SearchMoreGuidersActivity searchMoreGuidersActivity);

    void inject(SearchProduceMoreActivity searchProduceMoreActivity);

    void inject(SearchMoreRaindersActivity searchMoreRaindersActivity);

    void inject(SearchServiceMoreActivity searchServiceMoreActivity);

    void inject(SearchVideoMoreActivity searchVideoMoreActivity);

    void inject(GoodsCommentsActivity goodsCommentsActivity);

    void inject(GoodsDetailActivity goodsDetailActivity);

    void inject(GoodsListActivity goodsListActivity);

    void inject(GoodsVideoDetailActivity goodsVideoDetailActivity);

    void inject(MyGoodsCommentActivity myGoodsCommentActivity);

    void inject(StoreHomeActivity storeHomeActivity);

    void inject(AddPassengerActivity addPassengerActivity);

    void inject(ChoosePassengerActivity choosePassengerActivity);

    void inject(Login12306Activity login12306Activity);

    void inject(TicketsActivity ticketsActivity);

    void inject(TrainDetailActivity trainDetailActivity);

    void inject(TrainListActivity trainListActivity);

    void inject(TrainOrderCreateActivity trainOrderCreateActivity);

    void inject(TrainOrderDetailActivity trainOrderDetailActivity);

    void inject(TrainOrderPaidActivity trainOrderPaidActivity);

    void inject(TrainStationActivity trainStationActivity);

    void inject(TrainServiceActivity trainServiceActivity);

    void inject(TrainInformationActivity trainInformationActivity);

    void inject(TrainInfomationDetailsActivity trainInfomationDetailsActivity);

    void inject(PassengerNoticeActivity passengerNoticeActivity);

    void inject(MainReadActivity mainReadActivity);

    void inject(ReadDetailsActivity readDetailsActivity);

    void inject(BookClassfyListActivity bookClassfyListActivity);

    void inject(ReadBookShelfActivity readBookShelfActivity);

    void inject(StationNavigationActivity stationNavigationActivity);

    void inject(TrainRemindActivity trainRemindActivity);

    void inject(SelectPointactivity selectPointactivity);
}
