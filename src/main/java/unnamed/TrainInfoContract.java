/*
 * Pairs a view that receives a list of TrainInfoBean with a presenter that declares nothing beyond
 * MvpPresenter.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.train.bean.TrainInfoBean;

public interface TrainInfoContract {

    interface TrainInfoView extends MvpView {

        void showTrains(List<TrainInfoBean> data);

    }

    interface TrainInfoPresenter extends MvpPresenter {

    }

}
