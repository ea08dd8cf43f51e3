/*
 * Declares the contract for the collected-items screen: the view receives the fetched collection
 * page and the map handed back after a deletion.
 */
package unnamed;

import java.util.Map;

import yu.yftz.crhserviceguide.bean.BookBean;

public interface CollectContract {

    interface CollectPresenterApi extends MvpPresenter{

    }

    interface CollectView extends MvpView{

        void showCollectList(BookBean allBean);

        void showDeleteResult(Map<Integer,Integer> result);

    }

}
