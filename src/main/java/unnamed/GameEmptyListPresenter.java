/*
 * Feeds a CityNameContract.View2 a name list whose size depends only on the code argument; no
 * network call is made.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import yu.yftz.crhserviceguide.base.http.RetrofitHelper;

public class GameEmptyListPresenter extends BasePresenter<CityNameContract.View2> implements CityNameContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public GameEmptyListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Any code above 3 yields an empty list; code 3 or lower, including negatives, yields six
     * empty strings. For example, 4 gives 0 entries and 0 gives 6.
     */
    public void loadEmptyList(int code) {
        List<String> tempArr = new ArrayList<>();
        if (code > 3) {
            view.showNames(tempArr);
            return;
        }
        tempArr.add("");
        tempArr.add("");
        tempArr.add("");
        tempArr.add("");
        tempArr.add("");
        tempArr.add("");
        view.showNames(tempArr);
    }
}
