/*
 * Fills fragments with presenters. Each inject overload is chosen by the fragment's declared type.
 * It builds a new presenter and hands it to FragmentPresenterInjector, FragmentPresenterInjector2
 * or FragmentInjector. Presenters get their RetrofitHelper from the AppComponent given to the
 * Builder, and two of them also get the host Activity from a cached provider built over
 * FragmentModule. Builder.build needs both a FragmentModule and an AppComponent, or it throws
 * before any component exists, and callers see only the FragmentMembersInjector interface it
 * returns.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.app.Activity;

import yu.yftz.crhserviceguide.chat.main.view.ChatFragment;
import yu.yftz.crhserviceguide.game.fragment.GameHomeFragment;
import yu.yftz.crhserviceguide.game.fragment.GameSortFragment;
import yu.yftz.crhserviceguide.main.game.GameFragment;
import yu.yftz.crhserviceguide.main.guide.view.GuideFragment;
import yu.yftz.crhserviceguide.main.interest.InterestFragment;
import yu.yftz.crhserviceguide.main.rainders.RaindersFragment;
import yu.yftz.crhserviceguide.main.store.StoreFragment;
import yu.yftz.crhserviceguide.main.ticket.TrainTicketFragment;
import yu.yftz.crhserviceguide.main.visit.view.VisitFragment;
import yu.yftz.crhserviceguide.my.collect.fragment.FragemntVideo;
import yu.yftz.crhserviceguide.my.collect.fragment.FragmentArticle;
import yu.yftz.crhserviceguide.my.collect.fragment.FragmentGoods;
import yu.yftz.crhserviceguide.my.collect.fragment.FragmentRaiders;
import yu.yftz.crhserviceguide.my.message.fragment.me.FragmentCommentMe;
import yu.yftz.crhserviceguide.my.message.fragment.notify.FragmentNotify;
import yu.yftz.crhserviceguide.my.my.card.FragmentAvailable;
import yu.yftz.crhserviceguide.my.my.card.FragmentExpired;
import yu.yftz.crhserviceguide.my.my.card.FragmentUsed;
import yu.yftz.crhserviceguide.my.order.fragments.AllOrderFragment;
import yu.yftz.crhserviceguide.my.order.fragments.CancelFragment;
import yu.yftz.crhserviceguide.my.order.fragments.ToCommentFragment;
import yu.yftz.crhserviceguide.my.order.fragments.ToGoFragment;
import yu.yftz.crhserviceguide.my.order.fragments.ToPaidFragment;
import yu.yftz.crhserviceguide.store.fragment.StoreHomeFragment;
import yu.yftz.crhserviceguide.store.fragment.StoreSortFragment;
import yu.yftz.crhserviceguide.trainservice.trainremind.reminddetails.fragment.remind.OnAndOffRemindFragment;

public final class FragmentComponent implements FragmentMembersInjector {
  /**
   * Wraps the FragmentModule factory in DoubleCheck. The first successful get reads
   * fragment.getActivity(), and every later get returns that same Activity. A get made while the
   * fragment is detached throws NullPointerException and caches nothing, so a later get tries
   * again.
   */
  private Provider<Activity> activityProvider;

  /**
   * Source of the RetrofitHelper for each presenter, asked again for every presenter built, so
   * whether presenters share one RetrofitHelper depends on AppComponent.
   */
  private AppComponent appComponent;

  /**
   * Private, so the only way in is Builder.build, which has already checked that both dependencies
   * are set.
   */
  private FragmentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts a fresh Builder; set fragmentModule and appComponent, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each accessor asks appComponent for a RetrofitHelper on every call and passes it through Preconditions.checkNotNull
   * with the non-null message before constructing the presenter.
   */
  private GuidePresenter guidePresenter() {
    // Used only by the GuideFragment injection.
    return new GuidePresenter(
        Preconditions.checkNotNull(
            appComponent.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a TagsPresenter for InterestFragment.
   */
  private TagsPresenter interestPresenter() {
    return new TagsPresenter(
        Preconditions.checkNotNull(
            appComponent.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a VisitPresenterImpl for VisitFragment.
   */
  private VisitPresenterImpl visitPresenter() {
    return new VisitPresenterImpl(
        Preconditions.checkNotNull(
            appComponent.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Java evaluates arguments left to right, so activityProvider is read before the RetrofitHelper
   * is requested. A detached fragment with nothing cached therefore fails on the Activity check
   * first. RaindersFragment's presenter gets both values.
   */
  private RaidersPresenter2 raidersPresenter() {
    return new RaidersPresenter2(
        activityProvider.get(),
        Preconditions.checkNotNull(
            appComponent.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a CommentMePresenterImpl for FragmentCommentMe.
   */
  private CommentMePresenterImpl commentMePresenter() {
    return new CommentMePresenterImpl(
        Preconditions.checkNotNull(
            appComponent.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared by the five order fragments (Cancel, AllOrder, ToComment, ToGo, ToPaid), yet each
   * injection still gets its own OrderListPresenter instance.
   */
  private OrderListPresenter orderPresenter() {
    return new OrderListPresenter(
        Preconditions.checkNotNull(
            appComponent.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared by FragmentAvailable, FragmentUsed and FragmentExpired, each of which gets a separate
   * CouponPresenterImpl.
   */
  private CouponPresenterImpl cardPresenter() {
    return new CouponPresenterImpl(
        Preconditions.checkNotNull(
            appComponent.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The only presenter installed through FragmentInjector.setPresenter rather than an
   * injectPresenter method; see injectChat.
   */
  private ChatPresenter chatPresenter() {
    return new ChatPresenter(
        Preconditions.checkNotNull(
            appComponent.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by four collection fragments: FragemntVideo, FragmentRaiders, FragmentArticle and
   * FragmentGoods, each receiving a new CollectPresenter.
   */
  private CollectPresenter mediaPresenter() {
    return new CollectPresenter(
        Preconditions.checkNotNull(
            appComponent.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a RemindPresenter for OnAndOffRemindFragment.
   */
  private RemindPresenter remindPresenter() {
    return new RemindPresenter(
        Preconditions.checkNotNull(
            appComponent.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a NotifyPresenterImpl for FragmentNotify.
   */
  private NotifyPresenterImpl notifyPresenter() {
    return new NotifyPresenterImpl(
        Preconditions.checkNotNull(
            appComponent.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a SeatPresenterImpl for TrainTicketFragment.
   */
  private SeatPresenterImpl trainTicketPresenter() {
    return new SeatPresenterImpl(
        Preconditions.checkNotNull(
            appComponent.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * This and the next three accessors feed the fragments that go through
   * FragmentPresenterInjector2 instead of FragmentPresenterInjector.
   */
  private GameHomePresenter gameHomePresenter() {
    return new GameHomePresenter(
        Preconditions.checkNotNull(
            appComponent.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private GameSortPresenterImpl gameSortPresenter() {
    return new GameSortPresenterImpl(
        Preconditions.checkNotNull(
            appComponent.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private StorePresenter storeHomePresenter() {
    return new StorePresenter(
        Preconditions.checkNotNull(
            appComponent.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Returns a GameSortProvider, which injectStoreSort passes to StoreSortFragment.
   */
  private GameSortProvider storeSortPresenter() {
    return new GameSortProvider(
        Preconditions.checkNotNull(
            appComponent.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a GameListPresenter2 for GameFragment, separate from the GameHomeFragment presenter.
   */
  private GameListPresenter2 gamePresenter() {
    return new GameListPresenter2(
        Preconditions.checkNotNull(
            appComponent.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Like raidersPresenter, reads the cached Activity before the RetrofitHelper. Injecting
   * StoreFragment while the fragment has no Activity and nothing is cached yet throws
   * NullPointerException.
   */
  private RecommendPresenterImpl storePresenter() {
    return new RecommendPresenterImpl(
        activityProvider.get(),
        Preconditions.checkNotNull(
            appComponent.getRetrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Only FragmentModule is read through a provider. appComponent is kept as given and queried
    // each time a presenter is built.
    this.activityProvider =
        DoubleCheck.provider(ProvideFragmentActivityFactory.create(builder.fragmentModule));
    this.appComponent = builder.appComponent;
  }

  /**
   * Each override forwards to a private injectX method that builds the presenter and installs it.
   * The overload is picked at compile time from the argument's declared type.
   */
  @Override
  public void inject(GuideFragment fragment) {
    injectGuide(fragment);
  }

  @Override
  public void inject(InterestFragment fragment) {
    injectInterest(fragment);
  }

  @Override
  public void inject(VisitFragment fragment) {
    injectVisit(fragment);
  }

  @Override
  public void inject(RaindersFragment fragment) {
    injectRaiders(fragment);
  }

  @Override
  public void inject(FragmentCommentMe fragment) {
    injectCommentMe(fragment);
  }

  /**
   * This and the next four order-list overrides, through ToPaidFragment, all end in the same
   * orderPresenter accessor.
   */
  @Override
  public void inject(CancelFragment fragment) {
    injectCancel(fragment);
  }

  @Override
  public void inject(AllOrderFragment fragment) {
    injectAllOrder(fragment);
  }

  @Override
  public void inject(ToCommentFragment fragment) {
    injectToComment(fragment);
  }

  @Override
  public void inject(ToGoFragment fragment) {
    injectToGo(fragment);
  }

  @Override
  public void inject(ToPaidFragment fragment) {
    injectToPaid(fragment);
  }

  @Override
  public void inject(FragmentAvailable fragment) {
    injectAvailable(fragment);
  }

  @Override
  public void inject(FragmentUsed fragment) {
    injectUsed(fragment);
  }

  @Override
  public void inject(FragmentExpired fragment) {
    injectExpired(fragment);
  }

  /**
   * Routes to injectChat, the one path using FragmentInjector.
   */
  @Override
  public void inject(ChatFragment fragment) {
    injectChat(fragment);
  }

  @Override
  public void inject(FragemntVideo fragment) {
    injectVideo(fragment);
  }

  @Override
  public void inject(FragmentRaiders fragment) {
    injectCollectedRaiders(fragment);
  }

  @Override
  public void inject(FragmentArticle fragment) {
    injectArticle(fragment);
  }

  @Override
  public void inject(OnAndOffRemindFragment fragment) {
    injectRemind(fragment);
  }

  @Override
  public void inject(FragmentNotify fragment) {
    injectNotify(fragment);
  }

  @Override
  public void inject(TrainTicketFragment fragment) {
    injectTrainTicket(fragment);
  }

  @Override
  public void inject(GameHomeFragment fragment) {
    injectGameHome(fragment);
  }

  @Override
  public void inject(GameSortFragment fragment) {
    injectGameSort(fragment);
  }

  @Override
  public void inject(StoreHomeFragment fragment) {
    injectStoreHome(fragment);
  }

  @Override
  public void inject(StoreSortFragment fragment) {
    injectStoreSort(fragment);
  }

  @Override
  public void inject(GameFragment fragment) {
    injectGame(fragment);
  }

  @Override
  public void inject(StoreFragment fragment) {
    injectStore(fragment);
  }

  @Override
  public void inject(FragmentGoods goods) {
    injectGoods(goods);
  }

  /**
   * Builds the presenter first, then hands fragment and presenter to the injector; the same
   * fragment instance is returned.
   */
  private GuideFragment injectGuide(GuideFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, guidePresenter());

    return instance;
  }

  private InterestFragment injectInterest(InterestFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, interestPresenter());

    return instance;
  }

  private VisitFragment injectVisit(VisitFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, visitPresenter());

    return instance;
  }

  /**
   * Reaches activityProvider through raidersPresenter, so it fails while the fragment has no host
   * Activity and none is cached.
   */
  private RaindersFragment injectRaiders(RaindersFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, raidersPresenter());

    return instance;
  }

  private FragmentCommentMe injectCommentMe(FragmentCommentMe instance) {
    FragmentPresenterInjector.injectPresenter(instance, commentMePresenter());

    return instance;
  }

  /**
   * Each order fragment gets a new OrderListPresenter, so no two fragments share one through this
   * component.
   */
  private CancelFragment injectCancel(CancelFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, orderPresenter());

    return instance;
  }

  private AllOrderFragment injectAllOrder(AllOrderFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, orderPresenter());

    return instance;
  }

  private ToCommentFragment injectToComment(ToCommentFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, orderPresenter());

    return instance;
  }

  private ToGoFragment injectToGo(ToGoFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, orderPresenter());

    return instance;
  }

  private ToPaidFragment injectToPaid(ToPaidFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, orderPresenter());

    return instance;
  }

  private FragmentAvailable injectAvailable(FragmentAvailable instance) {
    // The three coupon fragments each receive a new CouponPresenterImpl built on the
    // RetrofitHelper current at injection.
    FragmentPresenterInjector.injectPresenter(instance, cardPresenter());

    return instance;
  }

  private FragmentUsed injectUsed(FragmentUsed instance) {
    FragmentPresenterInjector.injectPresenter(instance, cardPresenter());

    return instance;
  }

  private FragmentExpired injectExpired(FragmentExpired instance) {
    FragmentPresenterInjector.injectPresenter(instance, cardPresenter());

    return instance;
  }

  private ChatFragment injectChat(ChatFragment instance) {
    FragmentInjector.setPresenter(instance, chatPresenter());

    return instance;
  }

  private FragemntVideo injectVideo(FragemntVideo instance) {
    FragmentPresenterInjector.injectPresenter(instance, mediaPresenter());

    return instance;
  }

  private FragmentRaiders injectCollectedRaiders(FragmentRaiders instance) {
    // Collected raiders share CollectPresenter with the video, article and goods lists, not
    // RaidersPresenter2, so no Activity is read here.
    FragmentPresenterInjector.injectPresenter(instance, mediaPresenter());

    return instance;
  }

  private FragmentArticle injectArticle(FragmentArticle instance) {
    FragmentPresenterInjector.injectPresenter(instance, mediaPresenter());

    return instance;
  }

  private OnAndOffRemindFragment injectRemind(OnAndOffRemindFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, remindPresenter());

    return instance;
  }

  private FragmentNotify injectNotify(FragmentNotify instance) {
    FragmentPresenterInjector.injectPresenter(instance, notifyPresenter());

    return instance;
  }

  private TrainTicketFragment injectTrainTicket(TrainTicketFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, trainTicketPresenter());

    return instance;
  }

  private GameHomeFragment injectGameHome(GameHomeFragment instance) {
    // One of the four FragmentPresenterInjector2 paths; the others are GameSort, StoreHome and
    // StoreSort.
    FragmentPresenterInjector2.injectPresenter(instance, gameHomePresenter());

    return instance;
  }

  private GameSortFragment injectGameSort(GameSortFragment instance) {
    FragmentPresenterInjector2.injectPresenter(instance, gameSortPresenter());

    return instance;
  }

  private StoreHomeFragment injectStoreHome(StoreHomeFragment instance) {
    FragmentPresenterInjector2.injectPresenter(instance, storeHomePresenter());

    return instance;
  }

  private StoreSortFragment injectStoreSort(StoreSortFragment instance) {
    FragmentPresenterInjector2.injectPresenter(instance, storeSortPresenter());

    return instance;
  }

  private GameFragment injectGame(GameFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, gamePresenter());

    return instance;
  }

  /**
   * The second path that reads the Activity, via storePresenter.
   */
  private StoreFragment injectStore(StoreFragment instance) {
    FragmentPresenterInjector.injectPresenter(instance, storePresenter());

    return instance;
  }

  private FragmentGoods injectGoods(FragmentGoods instance) {
    // Reached from inject(FragmentGoods); like the other collection lists, it gets a new
    // CollectPresenter.
    FragmentPresenterInjector.injectPresenter(instance, mediaPresenter());

    return instance;
  }

  /**
   * Both setters must be called before build, and each passes its argument through Preconditions.checkNotNull.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks fragmentModule before appComponent, so with neither set the message names
     * FragmentModule. build does not clear the builder, so repeated calls return separate
     * components, each with its own cached Activity provider.
     */
    public FragmentMembersInjector build() {
      if (fragmentModule == null) {
        // getCanonicalName puts the fully qualified class name into the message.
        throw new IllegalStateException(
            FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor copies the fields out of this builder, so setter calls made afterwards do
      // not alter an already built component.
      return new FragmentComponent(this);
    }

    /**
     * Calling again replaces the earlier module; returns this for chaining.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Replaces and chains the same way as fragmentModule.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
