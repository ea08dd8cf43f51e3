/*
 * Loads the train station list. It prefers a JSON copy cached under "train_station"; otherwise it
 * fetches the list with queryStationName and caches it with 30 * 60 as the time argument. Both
 * paths end in sortStations, which fills stationList and shows the lists. filterStations and
 * getStationList read stationList, so they see nothing until a load completes.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.train.bean.StationBean;
import yu.yftz.crhserviceguide.train.http.TrainSubscriber;

public class StationPresenter extends BasePresenter<StationContract.View2>
        implements StationContract.Presenter {

    private RetrofitHelper retrofitHelper;
    /**
     * Holds the list last passed to sortStations; filterStations searches it.
     */
    private List<StationBean> stationList = new ArrayList<>();

    public StationPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadStations() {
        /*
        * 本地有缓存原则
        * */
        String cache = CacheManager
                .get(App.getAppContext())
                .getAsString("train_station");
        // A non-empty cache skips the network; Gson parses it back with a TypeToken so the
        // elements are StationBean.
        if (!TextUtils.isEmpty(cache)) {
            Gson gsonHelper = new Gson();
            Type type = new TypeToken<List<StationBean>>() {}.getType();
            List<StationBean> stationBeens= gsonHelper.fromJson(cache, type);
            sortStations(stationBeens);
            return;
        }
        addSubscription(retrofitHelper
                .queryStationName()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new TrainSubscriber<List<StationBean>>(view) {

                    @Override
                    public void handleResult(List<StationBean> stationBeen) {
                        onStationsLoaded(stationBeen);
                    }

                    public void onStationsLoaded(List<StationBean> stationBeen) {
                        // An empty or null response is neither cached nor sorted; the view only
                        // gets a toast, and stationList keeps its previous contents.
                        if (stationBeen == null || stationBeen.isEmpty()) {
                            view.showToast("暂无数据");
                            return;
                        }
                        Gson gsonHelper = new Gson();
                        // Cached before sorting, so the stored JSON keeps the server order without
                        // the inserted header entry.
                        CacheManager
                                .get(App.getAppContext())
                                .put("train_station", gsonHelper.toJson(stationBeen), 30 * 60);
                        sortStations(stationBeen);
                    }
                }));
    }

    /**
     * Sorts the caller's list in place and may insert at index 0, so the passed list is modified.
     * Hot entries are copies holding only pinyinhead, stationname and telecode, with pinyin set to
     * the hot label so they group under it.
     */
    private void sortStations(List<StationBean> stationBeen) {
        int size = stationBeen.size();
        //热门车站
        List<StationBean> hotListTemp = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            if (stationBeen.get(i).getHotFlag() == 1) {
                StationBean bean = new StationBean();
                bean.setPinyinhead(stationBeen.get(i).getPinyinhead());
                bean.setStationname(stationBeen.get(i).getStationname());
                bean.setTelecode(stationBeen.get(i).getTelecode());
                bean.setPinyin("热门车站");
                hotListTemp.add(bean);
            }
        }

        //排序
        Collections.sort(stationBeen, new StationPinyinComparator());

        // The header is added only when at least one hot station exists, and after sorting so the
        // comparator never moves it.
        if (!hotListTemp.isEmpty()) {
            StationBean bean = new StationBean();
            bean.setStationname("热门车站");
            bean.setProvince("未知");
            bean.setTelecode("0");
            bean.setPinyin("热门车站");
            stationBeen.add(0, bean);
        }

        stationList.clear();
        stationList.addAll(stationBeen);
        view.showStations(stationBeen, hotListTemp);
    }

    /**
     * key must be a prefix of pinyinhead or pinyin, or a substring of stationname; entries with
     * any of those fields empty are skipped. Matching is case-sensitive, and an empty key matches
     * every remaining entry.
     */
    public List<StationBean> filterStations(String key) {
        List<StationBean> result = new ArrayList<>();
        for (int i = 0, len = stationList.size(); i < len; i++) {
            StationBean stationBean = stationList.get(i);
            if (TextUtils.isEmpty(stationBean.getPinyinhead()) ||
                    TextUtils.isEmpty(stationBean.getStationname()) ||
                    TextUtils.isEmpty(stationBean.getPinyin()))
                continue;
            if (stationBean.getPinyinhead().startsWith(key) ||
                    stationBean.getStationname().contains(key) ||
                    stationBean.getPinyin().startsWith(key)) {
                result.add(stationBean);
            }
        }
        return result;
    }

    /**
     * Returns the live internal list, so caller changes alter what filterStations searches.
     */
    public List<StationBean> getStationList() {
        return stationList;
    }
}
