/*
 * Declares the callbacks a visit-details view implements for details, comments, AliParamBean data,
 * zan counts, collecting and sharing, plus an empty presenter contract.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.AliParamBean;
import yu.yftz.crhserviceguide.bean.VisitCommentBean;
import yu.yftz.crhserviceguide.bean.VisitDetailsBean;

public interface VisitDetailsContract {
    interface View2 extends MvpView {
        /**
         * position is the row index the caller passed to zanComment, returned unchanged.
         */
        void showCommentZan(int praise,int position);
        void showVideoZan(long praiseNum);
        void showAliParam(AliParamBean aliParamBean);
        void showComments(VisitCommentBean visitCommentBean);
        void showDetails(VisitDetailsBean bean);
        void showCommentAdded(String commentText);
        void showCollected();
        void showShared();
    }

    interface Presenter extends MvpPresenter {

    }
}
