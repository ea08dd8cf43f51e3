/*
 * Builds a fixed list of ten sort categories from paired icon and name arrays; buildSortList makes
 * no network request.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.bean.GameSortBean;

public class GameSortProvider extends BasePresenter<GameSortView> implements GameSortPresenter {

    private RetrofitHelper retrofitHelper;

    public GameSortProvider(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public List<GameSortBean> buildSortList() {
        // 预设数据
        int[] iconArray = {R.mipmap.store_sort_jj, R.mipmap.store_sort_xbps,
                R.mipmap.store_sort_fz, R.mipmap.store_sort_dq,
                R.mipmap.store_sort_xh, R.mipmap.store_sort_ys,
                R.mipmap.store_sort_cc, R.mipmap.store_sort_yt,
                R.mipmap.store_sort_wt, R.mipmap.store_sort_ohter};

        // Must keep the same length and order as iconArray, since the loop indexes both with i up
        // to iconArray.length.
        String[] nameArray = {"居家", "鞋包配饰", "服装", "电器", "洗护", "饮食", "餐厨", "婴童", "文体", "其他"};

        List<GameSortBean> list = new ArrayList<>();
        for (int i = 0; i < iconArray.length; i++) {
            GameSortBean bean = new GameSortBean(iconArray[i], nameArray[i]);
            // Ids are one-based strings, so the first category gets "1" and the tenth "10".
            bean.setId(i + 1 + "");
            list.add(bean);
        }

        return list;
    }
}
