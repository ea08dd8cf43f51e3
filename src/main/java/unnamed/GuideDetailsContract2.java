package unnamed;

import yu.yftz.crhserviceguide.bean.AliParamBean;
import yu.yftz.crhserviceguide.bean.CommentBean;
import yu.yftz.crhserviceguide.bean.VisitDetailsBean;

/**
 * Video guide details: the video's details, its latest comment (null when it has none), the
 * player's credentials and the result of posting a comment reach the view separately.
 */
public interface GuideDetailsContract2 {

    interface GuideDetailsView extends MvpView {
        void showDetails(VisitDetailsBean bean);

        void showComment(CommentBean bean);

        void showAliParam(AliParamBean bean);

        void onCommentSuccess();
    }

    interface Presenter extends MvpPresenter {
    }
}
