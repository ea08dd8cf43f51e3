/*
 * Declares the contract for the points-mall screen: the view receives the exchangeable item list
 * and the banner tag list, each as fetched.
 */
package unnamed;

import java.util.ArrayList;

import yu.yftz.crhserviceguide.bean.IntegralBean;
import yu.yftz.crhserviceguide.bean.TagsBean;

public interface IntegralContract {

    interface IntegralPresenterApi extends MvpPresenter{

    }

    interface IntegralView extends MvpView{

        void showIntegralList(ArrayList<IntegralBean> beanList);

        void showBanner(ArrayList<TagsBean> beanList);

    }

}
