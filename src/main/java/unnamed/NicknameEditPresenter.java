/*
 * Saves either a nickname or a description through the user-update call, then shows the saved
 * value and copies it into AppSession.userInfo. The description argument decides which field: when
 * it is empty or null only nickname is sent; otherwise only description is sent and nickname is
 * ignored.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;

public class NicknameEditPresenter extends BasePresenter<NicknameContract.NicknameView>
        implements NicknameContract.NicknamePresenter {
    private RetrofitHelper retrofitHelper;

    public NicknameEditPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void saveProfile(String nickname, String description) {
        Map<String, Object> params = new HashMap<>();
        // Example: ("abc", "") sends {nickname: abc}, while ("abc", "hi") sends only {description:
        // hi}.
        if (TextUtils.isEmpty(description))
            params.put("nickname", nickname);
        else
            params.put("description", description);
        addSubscription(retrofitHelper.updateUser(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object response) {
                        // Repeats the same emptiness test, so the view and the session update
                        // match the field that was actually sent; showNickname is used even for a
                        // description.
                        if (TextUtils.isEmpty(description)) {
                            view.showNickname(nickname);
                            // The session copy changes only after the server accepts the update,
                            // so the cached user stays in step with the server.
                            AppSession.userInfo.setNickname(nickname);
                        } else {
                            view.showNickname(description);
                            AppSession.userInfo.setDescription(description);
                        }
                    }
                }));
    }
}
