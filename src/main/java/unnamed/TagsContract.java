/*
 * Contract for passing the loaded tag dictionary list to a view, with an empty presenter.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.TagsBean;

public interface TagsContract {

    interface View2 extends MvpView {

        void showTags(List<TagsBean> data);
    }

    interface Presenter extends MvpPresenter {
    }
}
