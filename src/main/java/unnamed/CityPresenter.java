/*
 * Reads a bundled city JSON asset on the io scheduler, parses it with Gson, and flattens it on the
 * main thread into one pinyin-sorted list of CityBean that is pushed to the view. Six named
 * provinces become a single city entry whose areas are the province's child names, while every
 * other province contributes its child cities directly. The presenter keeps that list, and
 * searchCities scans it, so a search finds nothing until loadCities has delivered. The list is
 * never cleared, so a second loadCities call appends every entry again.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.bean.AreaBean;
import yu.yftz.crhserviceguide.bean.CityBean;
import yu.yftz.crhserviceguide.bean.CityJsonBean;

public class CityPresenter extends BasePresenter<CityContract.CityViewContract>
		implements CityContract.CityPresenterContract{

	private RetrofitHelper retrofitHelper;
	private List<CityBean>cities;
	private Context context;
	private CityJsonBean cityJson;
	
	public CityPresenter(Context context,RetrofitHelper retrofitHelper){
		this.cities = new ArrayList<CityBean>();
		this.retrofitHelper = retrofitHelper;
		this.context = context;
		// The dictionary is loaded in the constructor, so it is in place before loadCities
		// converts names to pinyin.
		PinyinConverter.loadDictionary(context);
	}
	
	
	public void loadCities() {
		
		// Reading and parsing run on the io scheduler, and only the final handling moves to the
		// main thread, where the view is touched.
		addSubscription(Observable.just("city.min.json").subscribeOn(Schedulers.io())
				.map(new Func1() {

					@Override
					public Object call(Object t) {
						return readAsset((String) t);
					}
					
					public String readAsset(String fileName) {
						StringBuilder builder = new StringBuilder();
						// On an IOException the trace is printed and whatever was read so far is
						// returned, which may be an empty string. Lines are joined without
						// separators, which JSON tolerates because newlines are only whitespace
						// between tokens.
						try {
							AssetManager manager = context.getAssets();
							BufferedReader br = new BufferedReader(new InputStreamReader(manager.open(fileName)));
							String line;
							while (( line = br.readLine()) != null) {
								builder.append(line);
							}
							br.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						return builder.toString();
					}
				})
				.map(new Func1() {

					@Override
					public Object call(Object t) {
						return parseCityJson((String) t);
					}

					public CityJsonBean parseCityJson(String json) {
						// Malformed JSON throws here, and Rx routes that to onError, which reports
						// a city-data error message with code -1.
						return new Gson().fromJson(json, CityJsonBean.class);
					}
				}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						view.showMessage(-1, "城市数据异常");
						e.printStackTrace();
					}

					@Override
					public void onNext(Object t) {
						handleCityJson((CityJsonBean) t);
					}
					
					/**
					 * 处理城市json对象
					 *
					 */
					public void handleCityJson(CityJsonBean json) {
						// The parsed object is kept in the cityJson field. Its child cities are
						// mutated in place below and added to the list as they are.
						cityJson = json;
						for (int i = 0; i < json.getCitylist().size(); i++) {
							String province = json.getCitylist().get(i).getP();
							// For these six provinces the province itself becomes one city. For
							// example, 北京 with three children yields one CityBean named 北京 holding
							// three AreaBeans, each carrying only a child's name.
							if(TextUtils.equals("北京", province) || TextUtils.equals("上海", province) ||
							   TextUtils.equals("重庆", province) || TextUtils.equals("天津", province) ||
							   TextUtils.equals("香港", province) || TextUtils.equals("澳门", province)) {
								CityBean gCity = new CityBean();
								gCity.setN(province);
								List<AreaBean> areas = new ArrayList<>();
								for (int j = 0; j < json.getCitylist().get(i).getC().size(); j++) {
									AreaBean area = new AreaBean();
									area.setS(json.getCitylist().get(i).getC().get(j).getN());
									areas.add(area);
								}
								gCity.setPinyin(PinyinConverter.toPinyin(province));
								gCity.setA(areas);
								cities.add(gCity);
							} else { 
								// Other provinces: each child city gets its pinyin set, and the
								// child objects themselves are appended, so the list shares
								// instances with cityJson.
								for (int j = 0; j < json.getCitylist().get(i).getC().size(); j++) {
									String cityName = json.getCitylist().get(i).getC().get(j).getN();
									json.getCitylist().get(i).getC().get(j).setPinyin(PinyinConverter.toPinyin(cityName));
								}
								cities.addAll(json.getCitylist().get(i).getC());
							}
						}
						// The sort runs once, after every province is processed. The hot-city list
						// passed to the view is always empty.
						Collections.sort(cities, new PinyinComparator());
						view.showCities(cities, new ArrayList<CityBean>());
					}
				}));
		
		
	}
	
	/**
	 * Matches a city by prefix on its name or by substring on its pinyin, case-sensitively.
	 * Entries lacking either a name or pinyin are skipped. An empty keyword matches every
	 * remaining entry, because startsWith("") is true.
	 */
	public List<CityBean> searchCities(String keyword) {
		List<CityBean>searchResult = new ArrayList<CityBean>();
		for (int i = 0, size = cities.size(); i < size; i++) {
			CityBean c = cities.get(i);
			if(TextUtils.isEmpty(c.getPinyin()) || TextUtils.isEmpty(c.getN()))continue;
			if(c.getN().startsWith(keyword) ||
				c.getPinyin().contains(keyword)){
				searchResult.add(c);
			}
		}
		return searchResult;
	}
	
	/**
	 * Returns the live field, not a copy, so a caller's changes alter the list searchCities scans.
	 */
	public List<CityBean> getCities() {
		return cities;
	}
	
}
