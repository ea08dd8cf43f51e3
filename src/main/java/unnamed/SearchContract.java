/*
 * Defines the view callbacks for the search screen: recommended tags, hot searches and a search
 * result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import yu.yftz.crhserviceguide.bean.SearchHotBean;
import yu.yftz.crhserviceguide.bean.SearchResultBean;
import yu.yftz.crhserviceguide.bean.TagsBean;

public interface SearchContract {

    interface View2 extends MvpView {

        void showTags(ArrayList<TagsBean> list);

        void showHotSearches(List<SearchHotBean> list);

        void showSearchResult(SearchResultBean searchResultBean);
    }

    /**
     * Declares no methods, so the calls a search presenter offers are defined only on the
     * presenter class itself.
     */
    interface Presenter extends MvpPresenter {

    }

}
