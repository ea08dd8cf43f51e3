/*
 * The recommendation view receives a page of RecommendInfo items, the located city and coordinate,
 * and the last page number.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.RecommendInfo;

public interface RecommendContract {
    interface RecommendView extends MvpView {
        void showRecommends(List<RecommendInfo> data);
        void saveLocation(String city, String coordinate);
        void showLastPage(int page);
    }

    interface RecommendPresenter extends MvpPresenter {
    }
}
