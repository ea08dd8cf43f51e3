package unnamed;

import yu.yftz.crhserviceguide.bean.AliParamBean;
import yu.yftz.crhserviceguide.bean.GameInfoBean;

/**
 * Contract for the view that GameDetailPresenter2 drives through its casts of view.
 */
public interface GameDetailContract2 {

    interface Presenter extends MvpPresenter{
    }

    interface View2 extends MvpView{

        void showAliParam(AliParamBean aliParamBean);

        void showGameInfo(GameInfoBean gameInfoBean);

        void showCollected(boolean isCollected);
    }
}
