/*
 * Declares one inject overload per fragment type that needs a presenter, and
 * FragmentComponent.Builder.build returns this type. The overload called is fixed at compile time
 * by the argument's declared type, so a fragment held as a plain Fragment reference matches none
 * of them. Fragments of the same kind, such as the order tabs, coupon tabs or collection tabs, get
 * presenters of one shared type in FragmentComponent but a separate instance each.
 */
package unnamed;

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

public interface FragmentMembersInjector {
    /**
     * In FragmentComponent this installs a GuidePresenter built on the RetrofitHelper.
     */
    void inject(GuideFragment guideFragment);

    /**
     * 首页兴趣
     *
     * @param interestFragment
     */
    void inject(InterestFragment interestFragment);

    /**
     * 首页访问
     *
     * @param visitFragment
     */
    void inject(VisitFragment visitFragment);

    /**
     * 首页攻略
     *
     * @param raidersFragment
     */
    void inject(RaindersFragment raidersFragment);

    /**
     * 我的消息：我的评论
     *
     * @param fragmentCommentMe
     */
    void inject(FragmentCommentMe fragmentCommentMe);

    /**
     * The five order overloads here all receive an OrderListPresenter in FragmentComponent.
     */
    void inject(CancelFragment cancelFragment);

    void inject(AllOrderFragment allOrderFragment);

    void inject(ToCommentFragment toCommentFragment);

    void inject(ToGoFragment toGoFragment);

    void inject(ToPaidFragment toPaidFragment);

    /**
     * Coupon tabs: FragmentComponent gives each of these three a CouponPresenterImpl.
     */
    void inject(FragmentAvailable availableFragment);

    void inject(FragmentUsed usedFragment);

    void inject(FragmentExpired expiredFragment);

    /**
     * FragmentComponent fills this fragment through FragmentInjector.setPresenter, unlike every
     * other overload here.
     */
    void inject(ChatFragment chatFragment);

    /**
     * 收藏：攻略
     *
     * @param raidersCollectedFragment
     */
    void inject(FragmentRaiders raidersCollectedFragment);

    /**
     * FragmentArticle, FragemntVideo and FragmentGoods, like FragmentRaiders above, receive a
     * CollectPresenter.
     */
    void inject(FragmentArticle articleFragment);

    void inject(FragemntVideo videoFragment);

    void inject(FragmentGoods goodsFragment);

    /**
     * Receives a RemindPresenter in FragmentComponent.
     */
    void inject(OnAndOffRemindFragment remindFragment);

    /**
     * 我的消息：通知
     *
     * @param notifyFragment
     */
    void inject(FragmentNotify notifyFragment);

    /**
     * FragmentComponent installs a SeatPresenterImpl here.
     */
    void inject(TrainTicketFragment trainTicket);

    /**
     * 首页的：游戏
     *
     * @param gameFragment
     */
    void inject(GameHomeFragment gameFragment);

    /**
     * 游戏首页二级分类
     *
     * @param gameSortFragment
     */
    void inject(GameSortFragment gameSortFragment);

    /**
     * 首页商城
     *
     * @param storeHomeFragment
     */
    void inject(StoreHomeFragment storeHomeFragment);

    /**
     * 商城二级分类
     *
     * @param storeSortFragment
     */
    void inject(StoreSortFragment storeSortFragment);

    /**
     * Distinct from inject(GameHomeFragment): FragmentComponent gives this one a
     * GameListPresenter2.
     */
    void inject(GameFragment gameFragment);

    /**
     * Its RecommendPresenterImpl also takes the host Activity, so injection fails unless the
     * fragment has one or one is already cached.
     */
    void inject(StoreFragment storeFragment);

}
