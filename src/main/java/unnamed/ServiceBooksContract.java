/*
 * Declares two callbacks: one receives the ServiceBooksBean from the main read request, the other
 * the list of book type tags.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.ServiceBooksBean;
import yu.yftz.crhserviceguide.bean.TagsBean;

public interface ServiceBooksContract {

    interface View2 extends MvpView {
        void showServiceBooks(ServiceBooksBean serviceBooksBean);

        void showTags(List<TagsBean> list);

    }

    interface Presenter extends MvpPresenter {
    }
}
