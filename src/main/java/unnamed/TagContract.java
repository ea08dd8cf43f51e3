/*
 * Contract between FilterPresenter and its view: showTags receives hotel tag beans and showAreas
 * receives area name strings.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.TagsBean;

public interface TagContract {
    interface Presenter extends MvpPresenter {
    }

    interface View2 extends MvpView {
        void showTags(List<TagsBean> beans);

        void showAreas(List<String> areas);
    }
}
