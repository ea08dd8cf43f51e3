/*
 * Declares the single callback a video list screen gets from UserVideosPresenter.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.UserVideosBean;

public interface UserVideosContract {
    interface View2 extends MvpView {
        void showUserVideos(UserVideosBean videosBean);
    }
    interface Presenter extends MvpPresenter {

    }

}
