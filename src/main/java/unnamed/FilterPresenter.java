/*
 * Loads hotel filter options for a TagContract.View2. loadTags fetches the "hotel_tags" dictionary
 * through RetrofitHelper and passes it to showTags. loadCityAreas reads the bundled asset
 * city.min.json on an io thread and parses it with Gson into a CityJsonBean, then on the main
 * thread stores it in cityData and sends the named city's area strings to showAreas. Both methods
 * register their subscription with addSubscription, and each call starts a fresh read or request.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.CityJsonBean;
import yu.yftz.crhserviceguide.bean.TagsBean;

public class FilterPresenter extends BasePresenter<TagContract.View2> implements TagContract.Presenter {
    private List<List<String>> areas = new ArrayList<>();
    private List<List<List<String>>> areaGroups = new ArrayList<>();
    private RetrofitHelper retrofitHelper;
    private Context context;
    private CityJsonBean cityData;

    public FilterPresenter(Context context, RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        this.context =context;
    }

    public void loadTags() {
        Map<String, Object> query = new HashMap<>();
        // The dicLabel query parameter selects which dictionary getDic returns.
        query.put("dicLabel", "hotel_tags");
        addSubscription(retrofitHelper.getDic(query)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<ArrayList<TagsBean>>(view) {
                    @Override
                    public void handleResult(ArrayList<TagsBean> tagsBeans) {
                        view.showTags(tagsBeans);
                    }
                }));
    }

    public void loadCityAreas(String city) {
        // The file name is emitted once; subscribeOn moves the asset read and the Gson parse off
        // the main thread, and observeOn later brings the result back for the view calls.
        addSubscription(Observable.just("city.min.json")
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String file) {
                        // Lines are joined without separators, which leaves JSON intact because
                        // line breaks between JSON tokens are only whitespace.
                        StringBuilder stringBuilder = new StringBuilder();
                        BufferedReader bf = null;
                        try {
                            AssetManager assetManager = context.getAssets();
                            bf = new BufferedReader(new InputStreamReader(
                                    assetManager.open(file)));
                            String line;
                            while ((line = bf.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                        } catch (IOException e) {
                            // On an IOException the text read so far, possibly empty, is still
                            // returned and passed on to parsing.
                            e.printStackTrace();
                        } finally {
                            // The reader is closed in finally so the asset stream is released
                            // whether or not reading failed.
                            if (bf != null) {
                                try {
                                    bf.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        return stringBuilder.toString();
                    }
                }).map(new Func1<String, CityJsonBean>() {
                    @Override
                    public CityJsonBean call(String s) {
                        // Malformed JSON makes Gson throw inside map, which RxJava delivers to
                        // onError below.
                        return new Gson().fromJson(s, CityJsonBean.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CityJsonBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Any failure in the read, parse or lookup chain ends here with a toast
                        // and a stack trace; showAreas is not called.
                        ToastUtils.show("城市数据异常");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CityJsonBean cityJsonBean) {
                        cityData = cityJsonBean;

                        // Scans each getCitylist entry's getC items for one whose getN equals the
                        // city argument exactly, so the caller must pass the name in the same form
                        // as the asset.
                        for (int i = 0; i < cityJsonBean.getCitylist().size(); i++) {
                            for (int j = 0; j < cityJsonBean.getCitylist().get(i).getC().size(); j++) {
                                String cityName = cityJsonBean.getCitylist().get(i).getC().get(j).getN();
                                // TextUtils.equals treats two nulls as equal and does not throw on
                                // null.
                                if (TextUtils.equals(city, cityName)) {
                                    // The area list is built from getS of every getA item of the
                                    // matching entry, in file order.
                                    List<String> areaList = new ArrayList<>();
                                    for(int k = 0; k< cityJsonBean.getCitylist().get(i).getC().get(j).getA().size(); k++){
                                        areaList.add(cityJsonBean.getCitylist().get(i).getC().get(j).getA().get(k).getS());
                                    }
                                    view.showAreas(areaList);
                                    // Stops at the first match; if no entry matches, showAreas is
                                    // never called and the view keeps its previous areas.
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }
}
