/*
 * Builds presenter objects and places them into the app's activities. A caller gets a Builder from
 * builder(), supplies an ActivityContextModule and an AppComponent, and calls build(). build()
 * rejects a missing part and passes the Builder to the private constructor, where initialize()
 * turns the module into lazily cached Activity and Context providers and keeps the AppComponent.
 * Each public inject overload forwards to a private helper, which asks a factory method for a
 * presenter and passes it to one of five injector helpers that set it on the activity. Every
 * factory method fetches the retrofit helper from the AppComponent and constructs a new presenter,
 * so this component keeps no presenter between injections.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.app.Activity;
import android.content.Context;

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

public final class DaggerActivityComponent implements ActivityInjector {
  /**
   * Wraps the module's activity factory in DoubleCheck. The first get() runs that factory, and
   * every later get() on this component returns the same Activity. It is set once, in
   * initialize().
   */
  private Provider<Activity> activityProvider;

  /**
   * Cached the same way as the activity provider. hotelListPresenter, hotelScreenPresenter and
   * citySelectPresenter read it, so every presenter those three build within one component
   * receives one shared Context.
   */
  private Provider<Context> contextProvider;

  /**
   * The AppComponent taken from the Builder. Every presenter factory calls its getRetrofitHelper()
   * on each use instead of storing the result, so a null return surfaces when a factory runs
   * during injection, not at build().
   */
  private AppComponent dependencies;

  /**
   * Reachable only from Builder.build(), which has already rejected a missing module or
   * AppComponent, so initialize() reads both without null checks of its own.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh, empty Builder on each call. Builders hold their inputs in instance fields, so
   * components built from separate Builders get separate cached providers.
   */
  public static Builder builder() {
    return new Builder();
  }

/**
 * This is the pattern every factory method below follows. It fetches the retrofit helper, lets
 * Preconditions.checkNotNull throw a NullPointerException carrying the quoted message if that
 * helper is null, and constructs a new presenter. Only injectMainActivity calls this one, and it
 * hands the HomePresenter to PresenterInjector.
 */
private HomePresenter mainPresenter() {
    return new HomePresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Feeds injectLaunchActivity with a UserInfoPresenter2 rather than a launch-named type, so
 * changing UserInfoPresenter2's constructor also means changing this call.
 */
private UserInfoPresenter2 launchPresenter() {
    return new UserInfoPresenter2(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Used only by injectGuideDetailsActivity through PresenterInjector. GuideDetails2Activity has its
 * own factory, guideDetails2Presenter, and does not share this one.
 */
private GuideDetailsPresenter guideDetailsPresenter() {
    return new GuideDetailsPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Despite the method name, it builds a DatePresenter, which injectHisServiceActivity passes to
 * PresenterInjector. BeforHisServiceActivity takes its presenter from beforHisServicePresenter
 * instead.
 */
private DatePresenter hisServicePresenter() {
    return new DatePresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds the OrderPresenter for SubmitOrdersActivity. The hotel order screen gets the separate
 * OrderPresenter2 from hotelOrderCommitPresenter, so editing one does not touch the other's
 * wiring.
 */
private OrderPresenter submitOrdersPresenter() {
    return new OrderPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Only injectToBePaidActivity calls it. Like its neighbours, it passes the retrofit helper as the
 * sole constructor argument.
 */
private ToBePaidPresenter toBePaidPresenter() {
    return new ToBePaidPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Supplies LoginActivity. The 12306 login screen is wired separately, through login12306Presenter
 * and a different injector, PresenterInjector1.
 */
private LoginPresenter loginPresenter() {
    return new LoginPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds ForgetPasswordPresenterImpl for ForgetPasswordActivity only. The similarly named
 * ForgetPasswordPresenterImpl2 comes from updatePasswordPresenter and serves three other screens.
 */
private ForgetPasswordPresenterImpl forgetPasswordPresenter() {
    return new ForgetPasswordPresenterImpl(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Its RegisterPresenter goes to VerificationActivity, not to RegisterActivity.
 * injectRegisterActivity builds a BindPhonePresenterImpl inline and never calls this method.
 */
private RegisterPresenter verificationPresenter() {
    return new RegisterPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * The only factory here called by three helpers: injectUpdatePasswordActivity,
 * injectVerifyCodeActivity and injectUpdatePasswordActivityUserSet. Each receives its own
 * ForgetPasswordPresenterImpl2, all through ActionbarActivityPresenterInjector.
 */
private ForgetPasswordPresenterImpl2 updatePasswordPresenter() {
    return new ForgetPasswordPresenterImpl2(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Feeds AllGuiderCommentActivity, one of the screens handed to ActionbarActivityPresenterInjector
 * rather than PresenterInjector.
 */
private GuiderAllCommentPresenter allGuiderCommentPresenter() {
    return new GuiderAllCommentPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Named for the train service screen but builds a RaidersListPresenter, which TrainServiceActivity
 * receives through PresenterInjector.
 */
private RaidersListPresenter trainServicePresenter() {
    return new RaidersListPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Supplies SearchActivity. The five "more" search screens each have their own factory further down
 * and do not reuse this presenter.
 */
private SearchPresenter searchPresenter() {
    return new SearchPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Returns an UploadVideoPresenter for UploadActivity. PublishActivity, in the same video package,
 * uses publishPresenter.
 */
private UploadVideoPresenter uploadPresenter() {
    return new UploadVideoPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Used by injectVisitDetailsActivity alone. A new VisitDetailsPresenter is made on every
 * injection, so state held by one presenter does not carry into the next inject call.
 */
private VisitDetailsPresenter visitDetailsPresenter() {
    return new VisitDetailsPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds PublishPresenter for PublishActivity, passed through PresenterInjector.
 */
private PublishPresenter publishPresenter() {
    return new PublishPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Feeds FansActivity via ActionbarActivityPresenterInjector. The attention screen gets
 * HisFansPresenterImpl from attentionPresenter instead.
 */
private FansPresenter fansPresenter() {
    return new FansPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds HisFansPresenterImpl for AttentionActivity, also passed through
 * ActionbarActivityPresenterInjector.
 */
private HisFansPresenterImpl attentionPresenter() {
    return new HisFansPresenterImpl(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Gives PersonalInfoActivity a UserInfoPresenter3. UserInfoPresenter and UserInfoPresenter2 come
 * from userProfilePresenter and launchPresenter, so the three similarly named types go to three
 * different screens.
 */
private UserInfoPresenter3 personalInfoPresenter() {
    return new UserInfoPresenter3(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds NicknameEditPresenter for UpdateTextActivity through ActionbarActivityPresenterInjector.
 */
private NicknameEditPresenter updateTextPresenter() {
    return new NicknameEditPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Supplies OrderDetailsActivity. The train variant of that screen is wired through
 * orderDetailsTrainPresenter.
 */
private OrderDetailsPresenter orderDetailsPresenter() {
    return new OrderDetailsPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds TrainOrderPresenter for OrderDetailsTrainActivity. TrainOrderDetailActivity gets
 * TrainOrderPresenter2 and TrainOrderCreateActivity gets TrainOrderPresenterImpl, so three
 * similarly named types are spread across three screens.
 */
private TrainOrderPresenter orderDetailsTrainPresenter() {
    return new TrainOrderPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds EmptyPresenterImpl for BeforHisServiceActivity. It still requires the retrofit helper, so
 * a null helper makes this injection fail too.
 */
private EmptyPresenterImpl beforHisServicePresenter() {
    return new EmptyPresenterImpl(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Provides a GuiderPresenter to GuideDetailsGuideInfoActivity through
 * ActionbarActivityPresenterInjector.
 */
private GuiderPresenter guideDetailsGuideInfoPresenter() {
    return new GuiderPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Supplies MyVideoActivity with UserVideosPresenter. UserVideoActivity uses userVideoPresenter,
 * which builds UserProfilePresenter instead.
 */
private UserVideosPresenter myVideoPresenter() {
    return new UserVideosPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds OrderNumberPresenter for MyOrderActivity, injected through
 * ActionbarActivityPresenterInjector.
 */
private OrderNumberPresenter myOrderPresenter() {
    return new OrderNumberPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Feeds InterestDetailsActivity. The three "more" screens under it each have their own factory
 * just below.
 */
private InterestDetailsPresenter interestDetailsPresenter() {
    return new InterestDetailsPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Returns RaindersDetailsPresenter2 for RaindersDetailsActivity. The unnumbered
 * RaindersDetailsPresenter goes to ArticleDetailActivity through articleDetailPresenter.
 */
private RaindersDetailsPresenter2 raindersDetailsPresenter() {
    return new RaindersDetailsPresenter2(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds InterestMoreVideoPresenter for InterestDetaislMoreVideoActivity, whose class name is
 * spelled differently from this method's name.
 */
private InterestMoreVideoPresenter interestDetailsMoreVideoPresenter() {
    return new InterestMoreVideoPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds RaidersPresenter for InterestDetailsMoreRaindersActivity. RaidersPresenter3 and
 * RaidersPresenterImpl come from trainInformationPresenter and travelPresenter.
 */
private RaidersPresenter interestDetailsMoreRaindersPresenter() {
    return new RaidersPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Supplies InterestDetailsMoreGuidersActivity through ActionbarActivityPresenterInjector.
 */
private InterestDetailsMoreGuidersPresenter interestDetailsMoreGuidersPresenter() {
    return new InterestDetailsMoreGuidersPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Shared by injectCustomTravelActivity and injectSearchGuidersActivity. Each call yields a
 * separate CustomTravelPresenter, so the two screens never hold the same instance.
 */
private CustomTravelPresenter customTravelPresenter() {
    return new CustomTravelPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds BindWxPresenterImpl for UserSetActivity, injected through
 * ActionbarActivityPresenterInjector.
 */
private BindWxPresenterImpl userSetPresenter() {
    return new BindWxPresenterImpl(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds FreelyTravelPresenter for TravelFreelyActivity, injected through PresenterInjector.
 */
private FreelyTravelPresenter travelFreelyPresenter() {
    return new FreelyTravelPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Returns TravelOrderPresenter for FreelyTravelDetailsActivity, injected through
 * PresenterInjector.
 */
private TravelOrderPresenter freelyTravelDetailsPresenter() {
    return new TravelOrderPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds GuiderAuthPresenterImpl for TouristGuideCertificationActivity.
 */
private GuiderAuthPresenterImpl touristGuideCertificationPresenter() {
    return new GuiderAuthPresenterImpl(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Supplies CommentActivity with UploadCommentPresenter. The other comment screens each use their
 * own presenter types.
 */
private UploadCommentPresenter commentPresenter() {
    return new UploadCommentPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds SearchVideoPresenter for SearchVideoMoreActivity via ActionbarActivityPresenterInjector.
 */
private SearchVideoPresenter searchVideoMorePresenter() {
    return new SearchVideoPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds SearchServicePresenter for SearchServiceMoreActivity.
 */
private SearchServicePresenter searchServiceMorePresenter() {
    return new SearchServicePresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds SearchProduceMorePresenter for SearchProduceMoreActivity.
 */
private SearchProduceMorePresenter searchProduceMorePresenter() {
    return new SearchProduceMorePresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Supplies SearchMoreGuidersActivity. SearchGuidersActivity, despite the similar name, gets
 * customTravelPresenter instead.
 */
private SearchMoreGuidersPresenter searchMoreGuidersPresenter() {
    return new SearchMoreGuidersPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Supplies SearchMoreRaindersActivity, the last of the five "more" search screens, all of which go
 * through ActionbarActivityPresenterInjector.
 */
private SearchMoreRaindersPresenter searchMoreRaindersPresenter() {
    return new SearchMoreRaindersPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds MyStrokePresenter for MyStrokeActivity.
 */
private MyStrokePresenter myStrokePresenter() {
    return new MyStrokePresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds RaidersPresenter3 for TrainInformationActivity, injected through PresenterInjector.
 */
private RaidersPresenter3 trainInformationPresenter() {
    return new RaidersPresenter3(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds ProduceAllCommentPresenter for AllProduceCommentActivity. The guide comment screen uses
 * GuiderAllCommentPresenter.
 */
private ProduceAllCommentPresenter allProduceCommentPresenter() {
    return new ProduceAllCommentPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Named for train reminders but builds TrainListPresenter2. TrainListActivity separately gets
 * TrainListPresenter from trainListPresenter.
 */
private TrainListPresenter2 trainRemindPresenter() {
    return new TrainListPresenter2(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds RaindersDetailPresenter, with singular "Detail", for TrainInfomationDetailsActivity. It
 * is a different type from the RaindersDetailsPresenter types made elsewhere.
 */
private RaindersDetailPresenter trainInfomationDetailsPresenter() {
    return new RaindersDetailPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Supplies PassengerNoticeActivity through PresenterInjector.
 */
private PassengerNoticePresenter passengerNoticePresenter() {
    return new PassengerNoticePresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds ServiceBooksPresenter for MainReadActivity, the first of four reading screens that each
 * get their own factory.
 */
private ServiceBooksPresenter mainReadPresenter() {
    return new ServiceBooksPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds TagBookPresenter for BookClassfyListActivity.
 */
private TagBookPresenter bookClassfyListPresenter() {
    return new TagBookPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds BookListPresenter for ReadBookShelfActivity.
 */
private BookListPresenter readBookShelfPresenter() {
    return new BookListPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds BookDetailsPresenter for ReadDetailsActivity.
 */
private BookDetailsPresenter readDetailsPresenter() {
    return new BookDetailsPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds RemindPresenterImpl for SelectPointactivity. Its helper method keeps the lowercase
 * "activity" of that class name.
 */
private RemindPresenterImpl selectPointPresenter() {
    return new RemindPresenterImpl(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Supplies StationNavigationActivity through PresenterInjector.
 */
private StationNavigationPresenter stationNavigationPresenter() {
    return new StationNavigationPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds UserProfilePresenter2 for TouristInfoActivity.
 */
private UserProfilePresenter2 touristInfoPresenter() {
    return new UserProfilePresenter2(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds SeatPresenterImpl for TicketsActivity.
 */
private SeatPresenterImpl ticketsPresenter() {
    return new SeatPresenterImpl(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds PassengerAddPresenterImpl for AddPassengerActivity.
 */
private PassengerAddPresenterImpl addPassengerPresenter() {
    return new PassengerAddPresenterImpl(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds PassengerListPresenterImpl for ChoosePassengerActivity.
 */
private PassengerListPresenterImpl choosePassengerPresenter() {
    return new PassengerListPresenterImpl(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds LoginPresenterImpl, which injectLogin12306Activity hands to PresenterInjector1 rather
 * than PresenterInjector.
 */
private LoginPresenterImpl login12306Presenter() {
    return new LoginPresenterImpl(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds TrainQueryPresenterImpl for TrainDetailActivity.
 */
private TrainQueryPresenterImpl trainDetailPresenter() {
    return new TrainQueryPresenterImpl(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds TrainListPresenter for TrainListActivity. Besides Login12306Activity, that is the only
 * screen that goes through PresenterInjector1.
 */
private TrainListPresenter trainListPresenter() {
    return new TrainListPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds TrainOrderPresenterImpl for TrainOrderCreateActivity.
 */
private TrainOrderPresenterImpl trainOrderCreatePresenter() {
    return new TrainOrderPresenterImpl(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds TrainOrderPresenter2 for TrainOrderDetailActivity.
 */
private TrainOrderPresenter2 trainOrderDetailPresenter() {
    return new TrainOrderPresenter2(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds StationPresenter for TrainStationActivity.
 */
private StationPresenter trainStationPresenter() {
    return new StationPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds PayPresenter for TrainOrderPaidActivity. The hotel payment screen uses PaymentPresenter
 * instead.
 */
private PayPresenter trainOrderPaidPresenter() {
    return new PayPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds ResourceSearchPresenter for TravelSearchActivity.
 */
private ResourceSearchPresenter travelSearchPresenter() {
    return new ResourceSearchPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds RaindersDetailsPresenter for ArticleDetailActivity, passed through PresenterInjector2.
 */
private RaindersDetailsPresenter articleDetailPresenter() {
    return new RaindersDetailsPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds CommentPresenter for ArticleCommentsActivity, also injected through PresenterInjector2.
 */
private CommentPresenter articleCommentsPresenter() {
    return new CommentPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds InvitationPresenter for InviteActivity.
 */
private InvitationPresenter invitePresenter() {
    return new InvitationPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds FriendSearchPresenter. AddFriendActivity receives it through
 * BaseIMActivityInjector.setPresenter instead of an injectPresenter call.
 */
private FriendSearchPresenter addFriendPresenter() {
    return new FriendSearchPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds UserInfoPresenter for UserProfileActivity, one of three screens wired through
 * BaseIMActivityInjector.
 */
private UserInfoPresenter userProfilePresenter() {
    return new UserInfoPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds UserProfilePresenter for UserVideoActivity. The pairing is crossed relative to the names,
 * since UserProfileActivity gets UserInfoPresenter.
 */
private UserProfilePresenter userVideoPresenter() {
    return new UserProfilePresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds UpdatePresenterImpl for SettingActivity.
 */
private UpdatePresenterImpl settingPresenter() {
    return new UpdatePresenterImpl(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds FeedbackPresenterImpl for FeedBackActivity.
 */
private FeedbackPresenterImpl feedBackPresenter() {
    return new FeedbackPresenterImpl(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds MainPresenterImpl for MyActivity. MainActivity gets HomePresenter from mainPresenter, so
 * these names do not line up with their types.
 */
private MainPresenterImpl myPresenter() {
    return new MainPresenterImpl(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds RaidersPresenterImpl for TravelActivity.
 */
private RaidersPresenterImpl travelPresenter() {
    return new RaidersPresenterImpl(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds WifiPresenterImpl for WifiActivity.
 */
private WifiPresenterImpl wifiPresenter() {
    return new WifiPresenterImpl(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds IntegralPresenter for IntegralActivity. It and the next three factories feed screens
 * injected through ActionbarActivityPresenterInjector.
 */
private IntegralPresenter integralPresenter() {
    return new IntegralPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds IntegralDetailsPresenter for IntegralDetailsActivity.
 */
private IntegralDetailsPresenter integralDetailsPresenter() {
    return new IntegralDetailsPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds RedeemedPresenter for RedeemedActivity.
 */
private RedeemedPresenter redeemedPresenter() {
    return new RedeemedPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds SignPresenter for SignActivity.
 */
private SignPresenter signPresenter() {
    return new SignPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds RechargePresenter. Unlike the four integral screens above, RechargeActivity uses
 * PresenterInjector.
 */
private RechargePresenter rechargePresenter() {
    return new RechargePresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Shared by injectGameHomeActivity and injectStoreHomeActivity, both through PresenterInjector2,
 * and each gets its own EmptyPresenter. EmptyPresenter2 and EmptyPresenterImpl are separate types,
 * made by hotelDateCheckPresenter and beforHisServicePresenter.
 */
private EmptyPresenter gameHomePresenter() {
    return new EmptyPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds GameListPresenter for GameListActivity.
 */
private GameListPresenter gameListPresenter() {
    return new GameListPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds GameInfoPresenter for GameDetailActivity. GameDetailPresenter is made by
 * commentGamePresenter instead.
 */
private GameInfoPresenter gameDetailPresenter() {
    return new GameInfoPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds GameCommentPresenter for GameCommentsActivity. The numbered variants 2 and 3 feed the
 * goods comment screens.
 */
private GameCommentPresenter gameCommentsPresenter() {
    return new GameCommentPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds GameDetailPresenter for CommentGameActivity.
 */
private GameDetailPresenter commentGamePresenter() {
    return new GameDetailPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds GameEmptyListPresenter for OnlineGameActivity.
 */
private GameEmptyListPresenter onlineGamePresenter() {
    return new GameEmptyListPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds MyGameCommentPresenter for MyGameCommentActivity.
 */
private MyGameCommentPresenter myGameCommentPresenter() {
    return new MyGameCommentPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds GoodsDetailPresenter for GoodsDetailActivity, injected through PresenterInjector2.
 */
private GoodsDetailPresenter goodsDetailPresenter() {
    return new GoodsDetailPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds GoodsListPresenter for GoodsListActivity, injected through PresenterInjector.
 */
private GoodsListPresenter goodsListPresenter() {
    return new GoodsListPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds GameCommentPresenter2 for GoodsCommentsActivity.
 */
private GameCommentPresenter2 goodsCommentsPresenter() {
    return new GameCommentPresenter2(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds GameCommentPresenter3 for MyGoodsCommentActivity.
 */
private GameCommentPresenter3 myGoodsCommentPresenter() {
    return new GameCommentPresenter3(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds GuideDetails2Presenter for GuideDetails2Activity.
 */
private GuideDetails2Presenter guideDetails2Presenter() {
    return new GuideDetails2Presenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds VideoAllCommentPresenter for VideoAllCommentActivity, injected through
 * ActionbarActivityPresenterInjector.
 */
private VideoAllCommentPresenter videoAllCommentPresenter() {
    return new VideoAllCommentPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds GameDetailPresenter2 for GoodsVideoDetailActivity.
 */
private GameDetailPresenter2 goodsVideoDetailPresenter() {
    return new GameDetailPresenter2(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * The first of three factories that also take a Context. Java evaluates arguments left to right,
 * so the cached Context is fetched first, at most once per component thanks to DoubleCheck. That
 * happens even when the retrofit helper then turns out null.
 */
private HotelListPresenter hotelListPresenter() {
    return new HotelListPresenter(
        contextProvider.get(),
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds FilterPresenter for HotelScreenActivity, receiving the same cached Context as the hotel
 * list presenter.
 */
private FilterPresenter hotelScreenPresenter() {
    return new FilterPresenter(
        contextProvider.get(),
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds HotelDetailPresenter with only the retrofit helper, unlike the list and filter presenters
 * beside it.
 */
private HotelDetailPresenter hotelDetailPresenter() {
    return new HotelDetailPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds OrderPresenter2 for HotelOrderCommitActivity.
 */
private OrderPresenter2 hotelOrderCommitPresenter() {
    return new OrderPresenter2(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds PaymentPresenter for HotelOrderPayActivity.
 */
private PaymentPresenter hotelOrderPayPresenter() {
    return new PaymentPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds CityPresenter for CitySelectActivity, the third and last factory that takes a Context.
 */
private CityPresenter citySelectPresenter() {
    return new CityPresenter(
        contextProvider.get(),
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds EmptyPresenter2 for HotelDateCheckActivity.
 */
private EmptyPresenter2 hotelDateCheckPresenter() {
    return new EmptyPresenter2(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

/**
 * Builds BaseHotelPresenter for HotelPeopleCheckActivity. Its caller is
 * injectHotelPeopleCheckActivity, although this method is named hotelPeoplePresenter.
 */
private BaseHotelPresenter hotelPeoplePresenter() {
    return new BaseHotelPresenter(
        Preconditions.checkNotNull(
            dependencies.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called once, from the constructor. It reads the Builder's module and dependency, both already
   * checked non-null by build(), and later changes to that Builder do not reach this component.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider makes the provider lazy and memoizing. Nothing is fetched until the
    // first get(), and that first result is kept for the life of this component.
    this.activityProvider =
        DoubleCheck.provider(ProvideActivityFactory.create(builder.module));
    // Wrapped the same way, so the Context given to the three Context-taking presenter factories
    // is obtained once and then reused.
    this.contextProvider =
        DoubleCheck.provider(ProvideContextFactory.create(builder.module));
    // Stored as a plain reference. The non-null guarantee comes from Builder.setDependency and
    // build().
    this.dependencies = builder.dependency;
  }

  /**
   * Java picks an inject overload by the compile-time type of its argument, so a caller holding
   * only an Activity reference cannot reach these. Each overload delegates to a private helper and
   * discards the instance it returns.
   */
  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(LaunchActivity activity) {
    injectLaunchActivity(activity);
  }

  @Override
  public void inject(GuideDetailsActivity activity) {
    injectGuideDetailsActivity(activity);
  }

  @Override
  public void inject(HisServiceActivity activity) {
    injectHisServiceActivity(activity);
  }

  @Override
  public void inject(SubmitOrdersActivity activity) {
    injectSubmitOrdersActivity(activity);
  }

  @Override
  public void inject(ToBePaidActivity activity) {
    injectToBePaidActivity(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(ForgetPasswordActivity activity) {
    injectForgetPasswordActivity(activity);
  }

  /**
   * RegisterActivity and ChatActivity are the two screens whose presenters need nothing from the
   * AppComponent, so this overload cannot fail on a null retrofit helper.
   */
  @Override
  public void inject(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  @Override
  public void inject(VerificationActivity activity) {
    injectVerificationActivity(activity);
  }

  @Override
  public void inject(UpdatePasswordActivity activity) {
    injectUpdatePasswordActivity(activity);
  }

  @Override
  public void inject(AllGuiderCommentActivity activity) {
    injectAllGuiderCommentActivity(activity);
  }

  @Override
  public void inject(TrainServiceActivity activity) {
    injectTrainServiceActivity(activity);
  }

  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity(activity);
  }

  @Override
  public void inject(UploadActivity activity) {
    injectUploadActivity(activity);
  }

  @Override
  public void inject(VisitDetailsActivity activity) {
    injectVisitDetailsActivity(activity);
  }

  @Override
  public void inject(PublishActivity activity) {
    injectPublishActivity(activity);
  }

  @Override
  public void inject(FansActivity activity) {
    injectFansActivity(activity);
  }

  @Override
  public void inject(AttentionActivity activity) {
    injectAttentionActivity(activity);
  }

  @Override
  public void inject(PersonalInfoActivity activity) {
    injectPersonalInfoActivity(activity);
  }

  @Override
  public void inject(UpdateTextActivity activity) {
    injectUpdateTextActivity(activity);
  }

  @Override
  public void inject(OrderDetailsActivity activity) {
    injectOrderDetailsActivity(activity);
  }

  @Override
  public void inject(OrderDetailsTrainActivity activity) {
    injectOrderDetailsTrainActivity(activity);
  }

  @Override
  public void inject(BeforHisServiceActivity activity) {
    injectBeforHisServiceActivity(activity);
  }

  @Override
  public void inject(GuideDetailsGuideInfoActivity activity) {
    injectGuideDetailsGuideInfoActivity(activity);
  }

  @Override
  public void inject(ChatActivity activity) {
    injectChatActivity(activity);
  }

  @Override
  public void inject(MyVideoActivity activity) {
    injectMyVideoActivity(activity);
  }

  @Override
  public void inject(MyOrderActivity activity) {
    injectMyOrderActivity(activity);
  }

  @Override
  public void inject(InterestDetailsActivity activity) {
    injectInterestDetailsActivity(activity);
  }

  @Override
  public void inject(RaindersDetailsActivity activity) {
    injectRaindersDetailsActivity(activity);
  }

  @Override
  public void inject(InterestDetaislMoreVideoActivity activity) {
    injectInterestDetaislMoreVideoActivity(activity);
  }

  @Override
  public void inject(InterestDetailsMoreRaindersActivity activity) {
    injectInterestDetailsMoreRaindersActivity(activity);
  }

  @Override
  public void inject(InterestDetailsMoreGuidersActivity activity) {
    injectInterestDetailsMoreGuidersActivity(activity);
  }

  @Override
  public void inject(CustomTravelActivity activity) {
    injectCustomTravelActivity(activity);
  }

  @Override
  public void inject(UserSetActivity activity) {
    injectUserSetActivity(activity);
  }

  @Override
  public void inject(TravelFreelyActivity activity) {
    injectTravelFreelyActivity(activity);
  }

  @Override
  public void inject(FreelyTravelDetailsActivity activity) {
    injectFreelyTravelDetailsActivity(activity);
  }

  @Override
  public void inject(TouristGuideCertificationActivity activity) {
    injectTouristGuideCertificationActivity(activity);
  }

  @Override
  public void inject(CommentActivity activity) {
    injectCommentActivity(activity);
  }

  @Override
  public void inject(VerifyCodeActivity activity) {
    injectVerifyCodeActivity(activity);
  }

  @Override
  public void inject(UpdatePasswordActivityUserSet activity) {
    injectUpdatePasswordActivityUserSet(activity);
  }

  @Override
  public void inject(SearchVideoMoreActivity activity) {
    injectSearchVideoMoreActivity(activity);
  }

  @Override
  public void inject(SearchServiceMoreActivity activity) {
    injectSearchServiceMoreActivity(activity);
  }

  @Override
  public void inject(SearchProduceMoreActivity activity) {
    injectSearchProduceMoreActivity(activity);
  }

  @Override
  public void inject(SearchMoreGuidersActivity activity) {
    injectSearchMoreGuidersActivity(activity);
  }

  @Override
  public void inject(SearchMoreRaindersActivity activity) {
    injectSearchMoreRaindersActivity(activity);
  }

  @Override
  public void inject(MyStrokeActivity activity) {
    injectMyStrokeActivity(activity);
  }

  @Override
  public void inject(TrainInformationActivity activity) {
    injectTrainInformationActivity(activity);
  }

  @Override
  public void inject(AllProduceCommentActivity activity) {
    injectAllProduceCommentActivity(activity);
  }

  @Override
  public void inject(TrainRemindActivity activity) {
    injectTrainRemindActivity(activity);
  }

  @Override
  public void inject(TrainInfomationDetailsActivity activity) {
    injectTrainInfomationDetailsActivity(activity);
  }

  @Override
  public void inject(PassengerNoticeActivity activity) {
    injectPassengerNoticeActivity(activity);
  }

  @Override
  public void inject(MainReadActivity activity) {
    injectMainReadActivity(activity);
  }

  @Override
  public void inject(BookClassfyListActivity activity) {
    injectBookClassfyListActivity(activity);
  }

  @Override
  public void inject(ReadBookShelfActivity activity) {
    injectReadBookShelfActivity(activity);
  }

  @Override
  public void inject(ReadDetailsActivity activity) {
    injectReadDetailsActivity(activity);
  }

  @Override
  public void inject(SelectPointactivity activity) {
    injectSelectPointactivity(activity);
  }

  @Override
  public void inject(StationNavigationActivity activity) {
    injectStationNavigationActivity(activity);
  }

  @Override
  public void inject(TouristInfoActivity activity) {
    injectTouristInfoActivity(activity);
  }

  @Override
  public void inject(TicketsActivity activity) {
    injectTicketsActivity(activity);
  }

  @Override
  public void inject(AddPassengerActivity activity) {
    injectAddPassengerActivity(activity);
  }

  @Override
  public void inject(ChoosePassengerActivity activity) {
    injectChoosePassengerActivity(activity);
  }

  @Override
  public void inject(Login12306Activity activity) {
    injectLogin12306Activity(activity);
  }

  @Override
  public void inject(TrainDetailActivity activity) {
    injectTrainDetailActivity(activity);
  }

  @Override
  public void inject(TrainListActivity activity) {
    injectTrainListActivity(activity);
  }

  @Override
  public void inject(TrainOrderCreateActivity activity) {
    injectTrainOrderCreateActivity(activity);
  }

  @Override
  public void inject(TrainOrderDetailActivity activity) {
    injectTrainOrderDetailActivity(activity);
  }

  @Override
  public void inject(TrainStationActivity activity) {
    injectTrainStationActivity(activity);
  }

  @Override
  public void inject(TrainOrderPaidActivity activity) {
    injectTrainOrderPaidActivity(activity);
  }

  @Override
  public void inject(TravelSearchActivity activity) {
    injectTravelSearchActivity(activity);
  }

  @Override
  public void inject(ArticleDetailActivity activity) {
    injectArticleDetailActivity(activity);
  }

  @Override
  public void inject(ArticleCommentsActivity activity) {
    injectArticleCommentsActivity(activity);
  }

  @Override
  public void inject(InviteActivity activity) {
    injectInviteActivity(activity);
  }

  @Override
  public void inject(AddFriendActivity activity) {
    injectAddFriendActivity(activity);
  }

  @Override
  public void inject(UserProfileActivity activity) {
    injectUserProfileActivity(activity);
  }

  @Override
  public void inject(UserVideoActivity activity) {
    injectUserVideoActivity(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  @Override
  public void inject(FeedBackActivity activity) {
    injectFeedBackActivity(activity);
  }

  @Override
  public void inject(MyActivity activity) {
    injectMyActivity(activity);
  }

  @Override
  public void inject(TravelActivity activity) {
    injectTravelActivity(activity);
  }

  @Override
  public void inject(WifiActivity activity) {
    injectWifiActivity(activity);
  }

  @Override
  public void inject(IntegralActivity activity) {
    injectIntegralActivity(activity);
  }

  @Override
  public void inject(IntegralDetailsActivity activity) {
    injectIntegralDetailsActivity(activity);
  }

  @Override
  public void inject(RedeemedActivity activity) {
    injectRedeemedActivity(activity);
  }

  @Override
  public void inject(SignActivity activity) {
    injectSignActivity(activity);
  }

  @Override
  public void inject(RechargeActivity activity) {
    injectRechargeActivity(activity);
  }

  @Override
  public void inject(SearchGuidersActivity activity) {
    injectSearchGuidersActivity(activity);
  }

  @Override
  public void inject(GameHomeActivity activity) {
    injectGameHomeActivity(activity);
  }

  @Override
  public void inject(GameListActivity activity) {
    injectGameListActivity(activity);
  }

  @Override
  public void inject(GameDetailActivity activity) {
    injectGameDetailActivity(activity);
  }

  @Override
  public void inject(GameCommentsActivity activity) {
    injectGameCommentsActivity(activity);
  }

  @Override
  public void inject(CommentGameActivity activity) {
    injectCommentGameActivity(activity);
  }

  @Override
  public void inject(OnlineGameActivity activity) {
    injectOnlineGameActivity(activity);
  }

  @Override
  public void inject(MyGameCommentActivity activity) {
    injectMyGameCommentActivity(activity);
  }

  @Override
  public void inject(StoreHomeActivity activity) {
    injectStoreHomeActivity(activity);
  }

  @Override
  public void inject(GoodsDetailActivity activity) {
    injectGoodsDetailActivity(activity);
  }

  @Override
  public void inject(GoodsListActivity activity) {
    injectGoodsListActivity(activity);
  }

  @Override
  public void inject(GoodsCommentsActivity activity) {
    injectGoodsCommentsActivity(activity);
  }

  @Override
  public void inject(MyGoodsCommentActivity activity) {
    injectMyGoodsCommentActivity(activity);
  }

  @Override
  public void inject(GuideDetails2Activity activity) {
    injectGuideDetails2Activity(activity);
  }

  @Override
  public void inject(VideoAllCommentActivity activity) {
    injectVideoAllCommentActivity(activity);
  }

  @Override
  public void inject(GoodsVideoDetailActivity activity) {
    injectGoodsVideoDetailActivity(activity);
  }

  @Override
  public void inject(HotelListActivity activity) {
    injectHotelListActivity(activity);
  }

  @Override
  public void inject(HotelScreenActivity activity) {
    injectHotelScreenActivity(activity);
  }

  @Override
  public void inject(HotelDetailActivity activity) {
    injectHotelDetailActivity(activity);
  }

  @Override
  public void inject(HotelOrderCommitActivity activity) {
    injectHotelOrderCommitActivity(activity);
  }

  @Override
  public void inject(HotelOrderPayActivity activity) {
    injectHotelOrderPayActivity(activity);
  }

  @Override
  public void inject(CitySelectActivity activity) {
    injectCitySelectActivity(activity);
  }

  @Override
  public void inject(HotelDateCheckActivity activity) {
    injectHotelDateCheckActivity(activity);
  }

  @Override
  public void inject(HotelPeopleCheckActivity activity) {
    injectHotelPeopleCheckActivity(activity);
  }

  /**
   * Each private helper takes the activity, sets a newly built presenter on it, and returns the
   * same instance. The public overloads ignore that return value.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    // The factory call is evaluated before PresenterInjector runs. If the retrofit helper is null,
    // the NullPointerException is thrown while the activity is still untouched.
    PresenterInjector.injectPresenter(instance, mainPresenter());
    return instance;
  }

  private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
    PresenterInjector.injectPresenter(instance, launchPresenter());
    return instance;
  }

  private GuideDetailsActivity injectGuideDetailsActivity(GuideDetailsActivity instance) {
    PresenterInjector.injectPresenter(instance, guideDetailsPresenter());
    return instance;
  }

  private HisServiceActivity injectHisServiceActivity(HisServiceActivity instance) {
    PresenterInjector.injectPresenter(instance, hisServicePresenter());
    return instance;
  }

  private SubmitOrdersActivity injectSubmitOrdersActivity(SubmitOrdersActivity instance) {
    PresenterInjector.injectPresenter(instance, submitOrdersPresenter());
    return instance;
  }

  private ToBePaidActivity injectToBePaidActivity(ToBePaidActivity instance) {
    PresenterInjector.injectPresenter(instance, toBePaidPresenter());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    PresenterInjector.injectPresenter(instance, loginPresenter());
    return instance;
  }

  private ForgetPasswordActivity injectForgetPasswordActivity(ForgetPasswordActivity instance) {
    PresenterInjector.injectPresenter(instance, forgetPasswordPresenter());
    return instance;
  }

  /**
   * Builds BindPhonePresenterImpl inline with no arguments. This path neither reads the
   * AppComponent nor runs the null check used by the factories.
   */
  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    PresenterInjector.injectPresenter(instance, new BindPhonePresenterImpl());
    return instance;
  }

  private VerificationActivity injectVerificationActivity(VerificationActivity instance) {
    PresenterInjector.injectPresenter(instance, verificationPresenter());
    return instance;
  }

  /**
   * UpdatePasswordActivity, VerifyCodeActivity and UpdatePasswordActivityUserSet all receive a
   * ForgetPasswordPresenterImpl2 from the same factory, so changing that factory's type changes
   * all three screens.
   */
  private UpdatePasswordActivity injectUpdatePasswordActivity(UpdatePasswordActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, updatePasswordPresenter());
    return instance;
  }

  private AllGuiderCommentActivity injectAllGuiderCommentActivity(AllGuiderCommentActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, allGuiderCommentPresenter());
    return instance;
  }

  private TrainServiceActivity injectTrainServiceActivity(TrainServiceActivity instance) {
    PresenterInjector.injectPresenter(instance, trainServicePresenter());
    return instance;
  }

  private SearchActivity injectSearchActivity(SearchActivity instance) {
    PresenterInjector.injectPresenter(instance, searchPresenter());
    return instance;
  }

  private UploadActivity injectUploadActivity(UploadActivity instance) {
    PresenterInjector.injectPresenter(instance, uploadPresenter());
    return instance;
  }

  private VisitDetailsActivity injectVisitDetailsActivity(VisitDetailsActivity instance) {
    PresenterInjector.injectPresenter(instance, visitDetailsPresenter());
    return instance;
  }

  private PublishActivity injectPublishActivity(PublishActivity instance) {
    PresenterInjector.injectPresenter(instance, publishPresenter());
    return instance;
  }

  private FansActivity injectFansActivity(FansActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, fansPresenter());
    return instance;
  }

  private AttentionActivity injectAttentionActivity(AttentionActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, attentionPresenter());
    return instance;
  }

  private PersonalInfoActivity injectPersonalInfoActivity(PersonalInfoActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, personalInfoPresenter());
    return instance;
  }

  private UpdateTextActivity injectUpdateTextActivity(UpdateTextActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, updateTextPresenter());
    return instance;
  }

  private OrderDetailsActivity injectOrderDetailsActivity(OrderDetailsActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, orderDetailsPresenter());
    return instance;
  }

  private OrderDetailsTrainActivity injectOrderDetailsTrainActivity(OrderDetailsTrainActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, orderDetailsTrainPresenter());
    return instance;
  }

  private BeforHisServiceActivity injectBeforHisServiceActivity(BeforHisServiceActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, beforHisServicePresenter());
    return instance;
  }

  private GuideDetailsGuideInfoActivity injectGuideDetailsGuideInfoActivity(GuideDetailsGuideInfoActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, guideDetailsGuideInfoPresenter());
    return instance;
  }

  /**
   * ChatActivity goes through BaseIMActivityInjector.setPresenter with a TabPresenterImpl built
   * inline from no arguments. Like RegisterActivity, it does not depend on the retrofit helper.
   */
  private ChatActivity injectChatActivity(ChatActivity instance) {
    BaseIMActivityInjector.setPresenter(
        instance,
        new TabPresenterImpl());
    return instance;
  }

  private MyVideoActivity injectMyVideoActivity(MyVideoActivity instance) {
    PresenterInjector.injectPresenter(instance, myVideoPresenter());
    return instance;
  }

  private MyOrderActivity injectMyOrderActivity(MyOrderActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, myOrderPresenter());
    return instance;
  }

  private InterestDetailsActivity injectInterestDetailsActivity(InterestDetailsActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, interestDetailsPresenter());
    return instance;
  }

  private RaindersDetailsActivity injectRaindersDetailsActivity(RaindersDetailsActivity instance) {
    PresenterInjector.injectPresenter(instance, raindersDetailsPresenter());
    return instance;
  }

  private InterestDetaislMoreVideoActivity injectInterestDetaislMoreVideoActivity(InterestDetaislMoreVideoActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, interestDetailsMoreVideoPresenter());
    return instance;
  }

  private InterestDetailsMoreRaindersActivity injectInterestDetailsMoreRaindersActivity(InterestDetailsMoreRaindersActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, interestDetailsMoreRaindersPresenter());
    return instance;
  }

  private InterestDetailsMoreGuidersActivity injectInterestDetailsMoreGuidersActivity(InterestDetailsMoreGuidersActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, interestDetailsMoreGuidersPresenter());
    return instance;
  }

  private CustomTravelActivity injectCustomTravelActivity(CustomTravelActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, customTravelPresenter());
    return instance;
  }

  private UserSetActivity injectUserSetActivity(UserSetActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, userSetPresenter());
    return instance;
  }

  private TravelFreelyActivity injectTravelFreelyActivity(TravelFreelyActivity instance) {
    PresenterInjector.injectPresenter(instance, travelFreelyPresenter());
    return instance;
  }

  private FreelyTravelDetailsActivity injectFreelyTravelDetailsActivity(FreelyTravelDetailsActivity instance) {
    PresenterInjector.injectPresenter(instance, freelyTravelDetailsPresenter());
    return instance;
  }

  private TouristGuideCertificationActivity injectTouristGuideCertificationActivity(TouristGuideCertificationActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, touristGuideCertificationPresenter());
    return instance;
  }

  private CommentActivity injectCommentActivity(CommentActivity instance) {
    PresenterInjector.injectPresenter(instance, commentPresenter());
    return instance;
  }

  private VerifyCodeActivity injectVerifyCodeActivity(VerifyCodeActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, updatePasswordPresenter());
    return instance;
  }

  private UpdatePasswordActivityUserSet injectUpdatePasswordActivityUserSet(UpdatePasswordActivityUserSet instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, updatePasswordPresenter());
    return instance;
  }

  private SearchVideoMoreActivity injectSearchVideoMoreActivity(SearchVideoMoreActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, searchVideoMorePresenter());
    return instance;
  }

  private SearchServiceMoreActivity injectSearchServiceMoreActivity(SearchServiceMoreActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, searchServiceMorePresenter());
    return instance;
  }

  private SearchProduceMoreActivity injectSearchProduceMoreActivity(SearchProduceMoreActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, searchProduceMorePresenter());
    return instance;
  }

  private SearchMoreGuidersActivity injectSearchMoreGuidersActivity(SearchMoreGuidersActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, searchMoreGuidersPresenter());
    return instance;
  }

  private SearchMoreRaindersActivity injectSearchMoreRaindersActivity(SearchMoreRaindersActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, searchMoreRaindersPresenter());
    return instance;
  }

  private MyStrokeActivity injectMyStrokeActivity(MyStrokeActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, myStrokePresenter());
    return instance;
  }

  private TrainInformationActivity injectTrainInformationActivity(TrainInformationActivity instance) {
    PresenterInjector.injectPresenter(instance, trainInformationPresenter());
    return instance;
  }

  private AllProduceCommentActivity injectAllProduceCommentActivity(AllProduceCommentActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, allProduceCommentPresenter());
    return instance;
  }

  private TrainRemindActivity injectTrainRemindActivity(TrainRemindActivity instance) {
    PresenterInjector.injectPresenter(instance, trainRemindPresenter());
    return instance;
  }

  private TrainInfomationDetailsActivity injectTrainInfomationDetailsActivity(TrainInfomationDetailsActivity instance) {
    PresenterInjector.injectPresenter(instance, trainInfomationDetailsPresenter());
    return instance;
  }

  private PassengerNoticeActivity injectPassengerNoticeActivity(PassengerNoticeActivity instance) {
    PresenterInjector.injectPresenter(instance, passengerNoticePresenter());
    return instance;
  }

  private MainReadActivity injectMainReadActivity(MainReadActivity instance) {
    PresenterInjector.injectPresenter(instance, mainReadPresenter());
    return instance;
  }

  private BookClassfyListActivity injectBookClassfyListActivity(BookClassfyListActivity instance) {
    PresenterInjector.injectPresenter(instance, bookClassfyListPresenter());
    return instance;
  }

  private ReadBookShelfActivity injectReadBookShelfActivity(ReadBookShelfActivity instance) {
    PresenterInjector.injectPresenter(instance, readBookShelfPresenter());
    return instance;
  }

  private ReadDetailsActivity injectReadDetailsActivity(ReadDetailsActivity instance) {
    PresenterInjector.injectPresenter(instance, readDetailsPresenter());
    return instance;
  }

  private SelectPointactivity injectSelectPointactivity(SelectPointactivity instance) {
    PresenterInjector.injectPresenter(instance, selectPointPresenter());
    return instance;
  }

  private StationNavigationActivity injectStationNavigationActivity(StationNavigationActivity instance) {
    PresenterInjector.injectPresenter(instance, stationNavigationPresenter());
    return instance;
  }

  private TouristInfoActivity injectTouristInfoActivity(TouristInfoActivity instance) {
    PresenterInjector.injectPresenter(instance, touristInfoPresenter());
    return instance;
  }

  private TicketsActivity injectTicketsActivity(TicketsActivity instance) {
    PresenterInjector.injectPresenter(instance, ticketsPresenter());
    return instance;
  }

  private AddPassengerActivity injectAddPassengerActivity(AddPassengerActivity instance) {
    PresenterInjector.injectPresenter(instance, addPassengerPresenter());
    return instance;
  }

  private ChoosePassengerActivity injectChoosePassengerActivity(ChoosePassengerActivity instance) {
    PresenterInjector.injectPresenter(instance, choosePassengerPresenter());
    return instance;
  }

  /**
   * Login12306Activity is set through PresenterInjector1. Apart from TrainListActivity, the other
   * train screens use PresenterInjector.
   */
  private Login12306Activity injectLogin12306Activity(Login12306Activity instance) {
    PresenterInjector1.injectPresenter(instance, login12306Presenter());
    return instance;
  }

  private TrainDetailActivity injectTrainDetailActivity(TrainDetailActivity instance) {
    PresenterInjector.injectPresenter(instance, trainDetailPresenter());
    return instance;
  }

  private TrainListActivity injectTrainListActivity(TrainListActivity instance) {
    PresenterInjector1.injectPresenter(instance, trainListPresenter());
    return instance;
  }

  private TrainOrderCreateActivity injectTrainOrderCreateActivity(TrainOrderCreateActivity instance) {
    PresenterInjector.injectPresenter(instance, trainOrderCreatePresenter());
    return instance;
  }

  private TrainOrderDetailActivity injectTrainOrderDetailActivity(TrainOrderDetailActivity instance) {
    PresenterInjector.injectPresenter(instance, trainOrderDetailPresenter());
    return instance;
  }

  private TrainStationActivity injectTrainStationActivity(TrainStationActivity instance) {
    PresenterInjector.injectPresenter(instance, trainStationPresenter());
    return instance;
  }

  private TrainOrderPaidActivity injectTrainOrderPaidActivity(TrainOrderPaidActivity instance) {
    PresenterInjector.injectPresenter(instance, trainOrderPaidPresenter());
    return instance;
  }

  private TravelSearchActivity injectTravelSearchActivity(TravelSearchActivity instance) {
    PresenterInjector.injectPresenter(instance, travelSearchPresenter());
    return instance;
  }

  /**
   * ArticleDetailActivity is the first of nine screens set through PresenterInjector2. The others
   * are ArticleCommentsActivity and the seven game and store screens below that use it.
   */
  private ArticleDetailActivity injectArticleDetailActivity(ArticleDetailActivity instance) {
    PresenterInjector2.injectPresenter(instance, articleDetailPresenter());
    return instance;
  }

  private ArticleCommentsActivity injectArticleCommentsActivity(ArticleCommentsActivity instance) {
    PresenterInjector2.injectPresenter(instance, articleCommentsPresenter());
    return instance;
  }

  private InviteActivity injectInviteActivity(InviteActivity instance) {
    PresenterInjector.injectPresenter(instance, invitePresenter());
    return instance;
  }

  /**
   * AddFriendActivity takes its presenter through BaseIMActivityInjector.setPresenter, as
   * ChatActivity and UserProfileActivity do. Unlike ChatActivity, its presenter comes from a
   * factory and so needs the retrofit helper.
   */
  private AddFriendActivity injectAddFriendActivity(AddFriendActivity instance) {
    BaseIMActivityInjector.setPresenter(
        instance,
        addFriendPresenter());
    return instance;
  }

  private UserProfileActivity injectUserProfileActivity(UserProfileActivity instance) {
    BaseIMActivityInjector.setPresenter(
        instance,
        userProfilePresenter());
    return instance;
  }

  private UserVideoActivity injectUserVideoActivity(UserVideoActivity instance) {
    PresenterInjector.injectPresenter(instance, userVideoPresenter());
    return instance;
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, settingPresenter());
    return instance;
  }

  private FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, feedBackPresenter());
    return instance;
  }

  private MyActivity injectMyActivity(MyActivity instance) {
    PresenterInjector.injectPresenter(instance, myPresenter());
    return instance;
  }

  private TravelActivity injectTravelActivity(TravelActivity instance) {
    PresenterInjector.injectPresenter(instance, travelPresenter());
    return instance;
  }

  private WifiActivity injectWifiActivity(WifiActivity instance) {
    PresenterInjector.injectPresenter(instance, wifiPresenter());
    return instance;
  }

  private IntegralActivity injectIntegralActivity(IntegralActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, integralPresenter());
    return instance;
  }

  private IntegralDetailsActivity injectIntegralDetailsActivity(IntegralDetailsActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, integralDetailsPresenter());
    return instance;
  }

  private RedeemedActivity injectRedeemedActivity(RedeemedActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, redeemedPresenter());
    return instance;
  }

  private SignActivity injectSignActivity(SignActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, signPresenter());
    return instance;
  }

  private RechargeActivity injectRechargeActivity(RechargeActivity instance) {
    PresenterInjector.injectPresenter(instance, rechargePresenter());
    return instance;
  }

  /**
   * SearchGuidersActivity borrows customTravelPresenter. It gets a CustomTravelPresenter just as
   * CustomTravelActivity does, but as its own new instance.
   */
  private SearchGuidersActivity injectSearchGuidersActivity(SearchGuidersActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, customTravelPresenter());
    return instance;
  }

  /**
   * Uses gameHomePresenter, which StoreHomeActivity also calls; both pass the result to
   * PresenterInjector2.
   */
  private GameHomeActivity injectGameHomeActivity(GameHomeActivity instance) {
    PresenterInjector2.injectPresenter(instance, gameHomePresenter());
    return instance;
  }

  private GameListActivity injectGameListActivity(GameListActivity instance) {
    PresenterInjector.injectPresenter(instance, gameListPresenter());
    return instance;
  }

  private GameDetailActivity injectGameDetailActivity(GameDetailActivity instance) {
    PresenterInjector2.injectPresenter(instance, gameDetailPresenter());
    return instance;
  }

  private GameCommentsActivity injectGameCommentsActivity(GameCommentsActivity instance) {
    PresenterInjector2.injectPresenter(instance, gameCommentsPresenter());
    return instance;
  }

  private CommentGameActivity injectCommentGameActivity(CommentGameActivity instance) {
    PresenterInjector.injectPresenter(instance, commentGamePresenter());
    return instance;
  }

  private OnlineGameActivity injectOnlineGameActivity(OnlineGameActivity instance) {
    PresenterInjector.injectPresenter(instance, onlineGamePresenter());
    return instance;
  }

  private MyGameCommentActivity injectMyGameCommentActivity(MyGameCommentActivity instance) {
    PresenterInjector.injectPresenter(instance, myGameCommentPresenter());
    return instance;
  }

  /**
   * StoreHomeActivity has no factory of its own and takes an EmptyPresenter from
   * gameHomePresenter.
   */
  private StoreHomeActivity injectStoreHomeActivity(StoreHomeActivity instance) {
    PresenterInjector2.injectPresenter(instance, gameHomePresenter());
    return instance;
  }

  private GoodsDetailActivity injectGoodsDetailActivity(GoodsDetailActivity instance) {
    PresenterInjector2.injectPresenter(instance, goodsDetailPresenter());
    return instance;
  }

  private GoodsListActivity injectGoodsListActivity(GoodsListActivity instance) {
    PresenterInjector.injectPresenter(instance, goodsListPresenter());
    return instance;
  }

  private GoodsCommentsActivity injectGoodsCommentsActivity(GoodsCommentsActivity instance) {
    PresenterInjector2.injectPresenter(instance, goodsCommentsPresenter());
    return instance;
  }

  private MyGoodsCommentActivity injectMyGoodsCommentActivity(MyGoodsCommentActivity instance) {
    PresenterInjector.injectPresenter(instance, myGoodsCommentPresenter());
    return instance;
  }

  private GuideDetails2Activity injectGuideDetails2Activity(GuideDetails2Activity instance) {
    PresenterInjector.injectPresenter(instance, guideDetails2Presenter());
    return instance;
  }

  private VideoAllCommentActivity injectVideoAllCommentActivity(VideoAllCommentActivity instance) {
    ActionbarActivityPresenterInjector.injectPresenter(instance, videoAllCommentPresenter());
    return instance;
  }

  private GoodsVideoDetailActivity injectGoodsVideoDetailActivity(GoodsVideoDetailActivity instance) {
    PresenterInjector2.injectPresenter(instance, goodsVideoDetailPresenter());
    return instance;
  }

  /**
   * The hotel list presenter receives the component's cached Context. Every HotelListActivity
   * injected through this component therefore shares one Context object with the filter and city
   * screens.
   */
  private HotelListActivity injectHotelListActivity(HotelListActivity instance) {
    PresenterInjector.injectPresenter(instance, hotelListPresenter());
    return instance;
  }

  private HotelScreenActivity injectHotelScreenActivity(HotelScreenActivity instance) {
    PresenterInjector.injectPresenter(instance, hotelScreenPresenter());
    return instance;
  }

  private HotelDetailActivity injectHotelDetailActivity(HotelDetailActivity instance) {
    PresenterInjector.injectPresenter(instance, hotelDetailPresenter());
    return instance;
  }

  private HotelOrderCommitActivity injectHotelOrderCommitActivity(HotelOrderCommitActivity instance) {
    PresenterInjector.injectPresenter(instance, hotelOrderCommitPresenter());
    return instance;
  }

  private HotelOrderPayActivity injectHotelOrderPayActivity(HotelOrderPayActivity instance) {
    PresenterInjector.injectPresenter(instance, hotelOrderPayPresenter());
    return instance;
  }

  private CitySelectActivity injectCitySelectActivity(CitySelectActivity instance) {
    PresenterInjector.injectPresenter(instance, citySelectPresenter());
    return instance;
  }

  private HotelDateCheckActivity injectHotelDateCheckActivity(HotelDateCheckActivity instance) {
    PresenterInjector.injectPresenter(instance, hotelDateCheckPresenter());
    return instance;
  }

  private HotelPeopleCheckActivity injectHotelPeopleCheckActivity(HotelPeopleCheckActivity instance) {
    PresenterInjector.injectPresenter(instance, hotelPeoplePresenter());
    return instance;
  }

  /**
   * Collects the two inputs the component needs, and the setters return this so calls chain.
   * build() may be called more than once, each time producing an independent component over the
   * same module and AppComponent.
   */
  public static final class Builder {
    /**
     * The source for the Activity and Context factories in initialize(). It stays null until
     * setModule is called, and build() treats a null here as an error.
     */
    private ActivityContextModule module;

    /**
     * Becomes the component's dependencies field; no presenter factory works without it.
     */
    private AppComponent dependency;

    /**
     * Private, so outside code obtains a Builder only through builder().
     */
    private Builder() {
    }

    /**
     * Returns the component typed as ActivityInjector, so callers hold it by that interface rather
     * than the concrete class.
     */
    public ActivityInjector build() {
      // A Builder used without setModule fails here with an IllegalStateException naming
      // ActivityContextModule's canonical class name, before any component exists.
      if (module == null) {
        throw new IllegalStateException(ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      // Checked after the module, so when both are missing the module error is the one reported.
      if (dependency == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Calling it again replaces the earlier module; only the value present at build() is used.
     */
    public Builder setModule(ActivityContextModule module) {
      // Rejects null at once with a NullPointerException, so build() sees null only if setModule
      // was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Follows the same rules as setModule: null is rejected immediately, a later call overwrites
     * the earlier value, and the value is read only by build().
     */
    public Builder setDependency(AppComponent dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }
  }
}
