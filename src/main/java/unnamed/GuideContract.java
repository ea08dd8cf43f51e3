/*
 * Contract passing a flattened guide video list, as Object entries, to a view.
 */
package unnamed;

import java.util.ArrayList;

public interface GuideContract {

    interface View2 extends MvpView {

        void showGuideList(ArrayList<Object> guideList);

    }

    interface Presenter extends MvpPresenter {
    }
}
