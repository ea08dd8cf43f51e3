/*
 * Runs the network requests behind HomeContract.View2 and stores part of the results in shared
 * session state. loadAppConfig starts two requests: one fetches update entries for the view, and a
 * dictionary lookup puts its first value into AppSession.lastAccount. requestUserInfo fills
 * AppSession.userInfo, which SignDialog reads, and loadWifiSurplus turns the remaining flow into a
 * K, M or G text for the view. The dictionary and user-info calls send the token saved in SpHelper
 * under "token", or an empty string when none is saved.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.TagsBean;
import yu.yftz.crhserviceguide.bean.UpdateBean;
import yu.yftz.crhserviceguide.bean.UserInfoBean;
import yu.yftz.crhserviceguide.bean.WifiSurplusBean;

public class HomePresenter extends BasePresenter<HomeContract.View2> implements HomeContract
        .Presenter {

    private RetrofitHelper retrofitHelper;

    public HomePresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * 加载应用版本
     */
    public void loadAppConfig() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "crh");
        map.put("openFlag", 1);
        // The two requests in this method are started one after the other, but neither waits for
        // the other, so their results may arrive in either order.
        addSubscription(retrofitHelper.updateApp(map).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<List<UpdateBean>>(view) {
                    @Override
                    public void handleResult(List<UpdateBean> data) {
                        processUpdates(data);
                    }

                    public void processUpdates(List<UpdateBean> updates) {
                        view.showUpdate(updates);
                    }
                }));


        Map<String, Object> map1 = new HashMap<>();
        map1.put("dicLabel", "telephone");
        addSubscription(retrofitHelper.getDic(SpHelper.getInstance().getString("token", ""), map1).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<ArrayList<TagsBean>>(view) {
                    @Override
                    public void handleResult(ArrayList<TagsBean> data) {
                        processTags(data);
                    }

                    public void processTags(ArrayList<TagsBean> data) {
                        // Only the first entry is used; an empty list leaves
                        // AppSession.lastAccount as it was.
                        if (data.size() > 0) {
                            AppSession.lastAccount = data.get(0).getDicValue();
                        }
                    }
                }));
    }


    public void requestUserInfo() {
        loadUserInfo(SpHelper.getInstance().getLong("user_id"));
    }

    private void loadUserInfo(long userId) {
        addSubscription(retrofitHelper.getUserInfo(SpHelper.getInstance().getString("token", "")
                , userId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<UserInfoBean>(view) {

                    @Override
                    public void handleResult(UserInfoBean data) {
                        processUserInfo(data);
                    }

                    public void processUserInfo(UserInfoBean bean) {
                        AppSession.userInfo = bean;
                        SpHelper.getInstance().put("userId", bean.getId());
                        // When CommonUtils.daysBetween reports more than 1 between the last sign
                        // time and now, the sign score is zeroed, so SignDialog then shows no
                        // signed days.
                        if (CommonUtils.daysBetween(new Date(AppSession.userInfo.getLastSign()), new Date(System.currentTimeMillis())) > 1) {
                            AppSession.userInfo.setSignScore(0);
                        }
                    }
                }));
    }

    //加载wifi流量
    public void loadWifiSurplus() {

        addSubscription(retrofitHelper.getWifiSurplusData()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<WifiSurplusBean>(view) {
                    @Override
                    public void handleResult(WifiSurplusBean data) {

                        processWifiSurplus(data);
                    }

                    public void processWifiSurplus(WifiSurplusBean data) {
                        // Worked example: a flow of 5,242,880 gives 5,120 K; that is over 1024, so
                        // it becomes 5 M and the text "5M". Each step is integer division, so
                        // remainders are dropped. The thresholds use >, so exactly 1024 K stays
                        // "1024K", and a flow of zero or less shows "0K".
                        String fflow = "0K";
                        if (data.getFlow() > 0) {
                            int flow = (int) (data.getFlow() / 1024);
                            if (flow > 1024) {
                                int mflow = flow / 1024;
                                if (mflow > 1024) {
                                    int gfow = mflow / 1024;
                                    fflow = gfow + "G";
                                } else {
                                    fflow = mflow + "M";
                                }
                            } else {
                                fflow = flow + "K";
                            }

                        }
                        view.showWifiSurplus(fflow);
                    }
                })

        );
    }

}
