/*
 * Builds the fixed list of game categories locally, without any request: nineteen icon resources
 * are paired by position with nineteen names, and each pair becomes a GameSortBean with a numeric
 * string id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.bean.GameSortBean;

public class GameSortPresenterImpl extends BasePresenter<HotelBaseView> implements GameSortPresenterContract {

    private RetrofitHelper retrofitHelper;

    public GameSortPresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * 获取游戏分类列表
     */
    public List<GameSortBean> getGameSorts() {
        // Icons and names are matched by index, so both arrays must keep the same order and
        // length; the loop counts iconArr, so an extra icon would throw
        // ArrayIndexOutOfBoundsException on nameArr.
        int[] iconArr = {
                R.mipmap.game_sort_dongz,
                R.mipmap.game_sort_juesby,
                R.mipmap.game_sort_cel,
                R.mipmap.game_sort_jiej,
                R.mipmap.game_sort_xiux,
                R.mipmap.game_sort_yiny,
                R.mipmap.game_sort_tiy,
                R.mipmap.game_sort_tanx,
                R.mipmap.game_sort_mon,
                R.mipmap.game_sort_saic,
                R.mipmap.game_sort_naol,
                R.mipmap.game_sort_wenz,
                R.mipmap.game_sort_qip,
                R.mipmap.game_sort_zhuoy,
                R.mipmap.game_sort_jiat,
                R.mipmap.game_sort_jiaoy,
                R.mipmap.game_sort_yulc,
                R.mipmap.game_sort_shaiz,
                R.mipmap.game_sort_qit
        };
        String[] nameArr = {
                "动作",
                "角色扮演",
                "策略",
                "街机",
                "休闲",
                "音乐",
                "体育",
                "探险",
                "模拟",
                "赛车",
                "智力",
                "文字",
                "棋牌",
                "桌游",
                "家庭",
                "教育",
                "娱乐场",
                "骰子",
                "其他"
        };
        List<GameSortBean> list = new ArrayList<>();
        for (int i = 0; i < iconArr.length; i++) {
            GameSortBean bean = new GameSortBean(iconArr[i], nameArr[i]);
            // Ids are one-based strings in array order: the first entry gets "1" and the
            // nineteenth gets "19".
            bean.setId("" + (i + 1));
            list.add(bean);
        }
        // Each call builds a fresh list, so a caller may change it without affecting later calls.
        return list;
    }
}
