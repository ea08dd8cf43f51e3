/*
 * Pairs a guider presenter with a view that receives profile info and the user's videos
 * separately.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.GuiderBean;
import yu.yftz.crhserviceguide.bean.UserVideosBean;

public interface GuiderContract {
    
    interface Presenter extends MvpPresenter{
    }

    interface View2 extends MvpView{
        void showGuiderInfo(GuiderBean guiderBean);

        void showUserVideos(UserVideosBean videos);
    }
}
