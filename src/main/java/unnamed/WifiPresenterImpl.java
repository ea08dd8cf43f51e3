/*
 * Drives the Wi-Fi package purchase through RetrofitHelper. It loads the remaining allowance and
 * the package list, creates an order, fetches payment data for a pay type and checks the Wi-Fi
 * code of an order, passing each result to the WifiView. createOrder stores the fee in
 * AppSession.fee and returns the order number through the view, while pay and checkWifiCode take
 * an order number as an argument. All requests are scheduled by RxUtil.rxSchedulerHelper and
 * tracked with addSubscription, and all but testWifi unwrap results through a CommonSubscriber
 * bound to the view.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import rx.Subscriber;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.bean.WeiBean;
import yu.yftz.crhserviceguide.bean.WifiBean;
import yu.yftz.crhserviceguide.bean.WifiSurplusBean;
import yu.yftz.crhserviceguide.bean.ZhiBean;
import yu.yftz.crhserviceguide.train.bean.CommListResp;

public class WifiPresenterImpl extends BasePresenter<WifiContract.WifiView>
        implements WifiContract.WifiPresenter {

    private RetrofitHelper retrofitHelper;

    public WifiPresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadSurplus() {

        addSubscription(retrofitHelper.getWifiSurplusData()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object model) {
                        onSurplusLoaded((WifiSurplusBean) model);
                    }

                    public void onSurplusLoaded(WifiSurplusBean bean) {
                        // Stays "0K" when the flow is zero or negative.
                        String str = "0K";
                        if (bean.getFlow() > 0) {
                            // Each step divides by 1024 and moves up a unit only when the value is
                            // strictly above 1024. Flow 5,000,000 gives k 4882, m 4 and "4M"; flow
                            // 2048 gives "2K"; exactly 1024 K stays "1024K".
                            int k = (int) (bean.getFlow() / 1024);
                            if (k > 1024) {
                                int m = k / 1024;
                                if (m > 1024) {
                                    int g = m / 1024;
                                    str = g + "G";
                                } else {
                                    str = m + "M";
                                }
                            } else {
                                str = k + "K";
                            }
                        }
                        view.showSurplus(str);
                    }
                }));
    }

    public void loadWifiMenu() {

        addSubscription(retrofitHelper.getWifiMenuList()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object model) {
                        // The raw CommListResp is cast, and its elements are read as WifiBean.
                        onMenuLoaded((CommListResp) model);
                    }

                    public void onMenuLoaded(CommListResp<WifiBean> bean) {
                        // Keeps only packages whose clients field is "all" or "android" and whose
                        // state is true. A null list yields an empty list, which is still passed
                        // to the view.
                        ArrayList<WifiBean> objects = new ArrayList<>();

                        if (bean.getList() != null) {
                            for (int i = 0; i < bean.getList().size(); i++) {
                                WifiBean wifiBean = bean.getList().get(i);
                                if (TextUtils.equals("all", wifiBean.getClients()) || TextUtils.equals("android", wifiBean.getClients())) {
                                    if (wifiBean.isState()) {
                                        objects.add(wifiBean);
                                    }
                                }
                            }
                        }
                        view.showWifiList(objects);
                    }
                }));
    }

    public void createOrder(Map<String, Object> params) {

        addSubscription(retrofitHelper.createOrder(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object model) {
                        onOrderCreated((CreatOrderBean) model);
                    }

                    public void onOrderCreated(CreatOrderBean bean) {
                        // The fee goes into the static AppSession.fee before the view gets the
                        // order number, so it is already set when the view reacts.
                        AppSession.fee = bean.getFee();
                        view.showOrderNo(bean.getOrderNo());
                    }
                }));
    }

    public void pay(String orderNo, int pay) {

        // Pay type 2 requests Alipay data and 1 requests WeChat data; any other value sends no
        // request and the view hears nothing. The type is passed on to both the request and the
        // view.
        if (pay == 2) {

            addSubscription(retrofitHelper.getZhifubao(orderNo, pay)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new CommonSubscriber(view) {
                        @Override
                        public void handleResult(Object model) {
                            onZhiLoaded((ZhiBean) model);
                        }

                        public void onZhiLoaded(ZhiBean bean) {
                            view.showZhiPay(bean, pay);
                        }
                    }));

        } else if (pay == 1) {

            addSubscription(retrofitHelper.getWeiChat(orderNo, pay)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new CommonSubscriber(view) {
                        @Override
                        public void handleResult(Object model) {
                            onWeChatLoaded((WeiBean) model);
                        }

                        public void onWeChatLoaded(WeiBean bean) {
                            view.showWeiPay(bean, pay);
                        }
                    }));
        }
    }

    public void checkWifiCode(String orderNo) {
        // This literal is sent as the type argument of checkWifiCode.
        String type = "YOUR_WIFI_APP_ID";
        addSubscription(retrofitHelper.checkWifiCode(type, orderNo)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object model) {
                        onCheckResult((String) model);
                    }

                    public void onCheckResult(String result) {
                        // The result string is not inspected; any handled result counts as a
                        // successful check.
                        view.onWifiCheckSuccess();
                    }
                }));
    }

    public void testWifi() {
        String randomText = "";
        // Builds 9 lowercase letters: Math.random()*26 lies in [0, 26), so adding 'a' and casting
        // gives a letter from 'a' to 'z'.
        for (int i = 0; i < 9; i++) {
            randomText = randomText + (char)(Math.random()*26+'a');
        }
        // Concatenating true yields the query auto_login=true.
        String url = "http://baidu.com?auto_login="+true;

        addSubscription(retrofitHelper.tlWifiTest(url)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The emitted value is cast to String before it is passed on.
                        onTestResult((String) o);
                    }

                    public void onTestResult(String result){

                    }
                }));
    }
}
