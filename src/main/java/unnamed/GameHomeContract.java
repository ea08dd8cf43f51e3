/*
 * Pairs the game home view, which receives the banner list and the whole home payload in separate
 * calls, with a marker presenter interface.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.GameHomeBean;
import yu.yftz.crhserviceguide.bean.GameInfoBean;

public interface GameHomeContract {
    interface GameHomeView extends MvpView {
        void showBanners(List<GameInfoBean> banners);

        void showHome(GameHomeBean gameHomeBean);
    }

    interface Presenter extends MvpPresenter {

    }
}
