/*
 * Declares the callbacks a details screen receives: the first comment page with its total count,
 * the details bean, the collect state and praise results. Presenter adds no methods.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.CommentBean;
import yu.yftz.crhserviceguide.bean.RaindersDetailsBean;

public interface RaindersDetailsContract {

    interface View2 extends MvpView {

        void showComments(List<CommentBean> comments, int total);

        void showDetails(RaindersDetailsBean data);

        void showCollectState(boolean collect);

        void showPraiseResult(boolean isAdd, int position);
    }

    interface Presenter extends MvpPresenter {

    }
}
