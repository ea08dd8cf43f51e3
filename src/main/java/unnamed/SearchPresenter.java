/*
 * Drives the search screen with three independent server calls: recommended tags, hot searches and
 * a keyword search. Each result goes unchanged to its own View2 callback. The calls share no
 * state, so the view may start them in any order. Each is composed with RxUtil.rxSchedulerHelper()
 * and registered through addSubscription.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.SearchHotBean;
import yu.yftz.crhserviceguide.bean.SearchResultBean;
import yu.yftz.crhserviceguide.bean.TagsBean;

public class SearchPresenter extends BasePresenter<SearchContract.View2> implements SearchContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public SearchPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadSearchTags() {
        Map<String,Object> params = new HashMap<>();
        // Tags are read from a dictionary endpoint, selected by the fixed label "recomme_search".
        params.put("dicLabel","recomme_search");
        // The token is read from SpHelper at call time. If none is stored, the default "" is
        // passed as it stands.
        String token = SpHelper.getInstance().getString("token", "");


        addSubscription(retrofitHelper.getDic(token,params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<ArrayList<TagsBean>>(view) {
                    @Override
                    public void handleResult(ArrayList<TagsBean> tagsBeanList) {
                        handleTags(tagsBeanList);
                    }

                    private void handleTags(ArrayList<TagsBean> tagsBeanList) {
                        view.showTags(tagsBeanList);
                    }
                }));
    }

    public void searchResult(String keyWord) {
        // The keyword is passed straight to searchResult, with no trimming or empty check here.
        addSubscription(retrofitHelper.searchResult(keyWord)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<SearchResultBean>(view) {
                    @Override
                    public void handleResult(SearchResultBean beans) {
                        handleSearchResult(beans);
                    }

                    private void handleSearchResult(SearchResultBean beans) {
                        // The whole SearchResultBean reaches the view; splitting it into sections
                        // is left to the view.
                        view.showSearchResult(beans);
                    }
                }));
    }

    public void loadHotSearches() {
        // Takes no parameters, so the hot list depends only on the server.
        addSubscription(retrofitHelper.searchHot()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<List<SearchHotBean>>(view) {
                    @Override
                    public void handleResult(List<SearchHotBean> beans) {
                        handleHotSearches(beans);
                    }

                    private void handleHotSearches(List<SearchHotBean> beans) {
                        view.showHotSearches(beans);
                    }
                }));
    }

}
