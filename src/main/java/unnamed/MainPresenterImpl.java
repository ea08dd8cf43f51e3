/*
 * Serves the main screen. loadUserInfo registers the user id as the JPush alias and fetches the
 * profile with the saved token. loadMessageCount fetches the message counts for the
 * MessageCountView. A loaded profile is stored in AppSession.userInfo and its id is saved to
 * SpHelper before the view receives it.
 */
package unnamed;

import cn.jpush.android.api.JPushInterface;

import java.util.HashMap;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.MessageCountBean;
import yu.yftz.crhserviceguide.bean.UserInfoBean;

public class MainPresenterImpl extends BasePresenter<MessageCountContract.MessageCountView>
        implements MessageCountContract.MessageCountPresenter {

    private RetrofitHelper retrofitHelper;

    public MainPresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadUserInfo(long userId) {
        // the user id is used both as the push sequence and as the alias
        JPushInterface.setAlias(App.getAppContext(), (int) userId, ""+userId);
        addSubscription(retrofitHelper.getUserInfo(SpHelper.getInstance().getString("token", ""), userId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<UserInfoBean>(view) {
                    @Override
                    public void handleResult(UserInfoBean userInfoBean) {
                        // Set before the view callback, so code run from showUserInfo already
                        // finds the new profile in AppSession and the stored userId.
                        AppSession.userInfo = userInfoBean;
                        SpHelper.getInstance().put("userId",userInfoBean.getId());
                        view.showUserInfo(userInfoBean);
                    }
                }));

    }

    public void loadMessageCount() {
        // The map is sent empty; the count request carries no parameters from here.
        HashMap<String, Integer> map = new HashMap<>();
        addSubscription(retrofitHelper.getMessageCount(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<MessageCountBean>(view) {
                    @Override
                    public void handleResult(MessageCountBean messageCountBean) {
                        view.showMessageCount(messageCountBean);
                    }
                }));
    }
}
