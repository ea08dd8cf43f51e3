/*
 * Pairs a product-comments presenter with a view that receives a ProduceAllcommentBean.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.ProduceAllcommentBean;

public interface ProduceAllCommentContract {
    interface Presenter extends MvpPresenter {
    }
    interface View2 extends MvpView{
        void showProduceAllComments(ProduceAllcommentBean produceAllcommentBean);
    }

}
