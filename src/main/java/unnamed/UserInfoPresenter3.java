package unnamed;

import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.AliParamBean;

public class UserInfoPresenter3 extends BasePresenter<SettingContract.SettingView>
        implements SettingContract.SettingPresenter {
    private RetrofitHelper retrofitHelper;
    private long requestTime;

    public UserInfoPresenter3(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The view gets isOpen only from handleResult, after the update request returns. Nothing is
     * shown up front.
     */
    public void updateUser(Map<String, Object> params, boolean isOpen) {
        addSubscription(retrofitHelper.updateUser(params)
                .a(RxUtil.rxSchedulerHelper())
                .b(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object response) {
                        view.showSwitchState(isOpen);
                    }
                }));
    }

    public void updateNimUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                // Code 200 logs the field count. Any other code with a null exception logs
                // nothing.
                if (code == 200) {
                    AppLogger.info("update userInfo success, update fields count=" + fields.size());
                } else if (exception != null) {
                    AppLogger.error("update userInfo failed, exception=" + exception.getMessage());
                }
            }
        });
    }

    /**
     * Requests AliParamBean, then uploads the file at path under a name taken from requestTime.
     */
    public void showToast(String path) {
        // Stored before the request so that the object name and the URL shown on success use the
        // same millisecond value.
        requestTime = System.currentTimeMillis();
        addSubscription(retrofitHelper.getAliParam()
                .a(RxUtil.rxSchedulerHelper())
                .b(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object response) {
                        uploadToOss((AliParamBean) response, path, requestTime + "");
                    }
                }));
    }

    public void uploadToOss(AliParamBean aliParamBean, String path, String fileName) {
        // 初始化OSS客户端
        jt conf = new jt();
        kd.a();
        // Key id, secret and security token all come from the fetched aliParamBean.
        kl credentialProvider = new kl(aliParamBean.getAccessKeyId(),
                aliParamBean.getAccessKeySecret(), aliParamBean.getSecurityToken());
        jv oss = new jw(App.getAppContext(), "https://oss-cn-beijing.aliyuncs.com", credentialProvider, conf);
        // 构造上传请求
        lv put = new lv("crh-picture",
                "user/" + fileName, path);
        put.a(new jz<lv>() {
            @Override
            public void onProgress(lv request, long currentSize, long totalSize) {
                updateProgress(request, currentSize, totalSize);
            }

            public void updateProgress(lv request, long currentSize, long totalSize) {
            }
        });
        put.a(new HashMap<>());
        oss.a(put, new jy<lv, lw>() {
            @Override
            public void onSuccess(lv request, lw result) {
                onUploadSuccess(result);
            }

            @Override
            public void onFailure(lv request, ju clientExcepion, jx serviceException) {
                onUploadFailure(clientExcepion, serviceException);
            }

            public void onUploadSuccess(lw result) {
                view.showAvatarUrl("https://images.example/user/" + requestTime);
                Log.e("setCallbackParam", "" + result.a());
            }

            public void onUploadFailure(ju clientExcepion, jx serviceException) {
                // Either exception may be null. Each one is checked and logged on its own.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    AppLogger.error("GuiderAuthPresenter", serviceException.b());
                    AppLogger.error("GuiderAuthPresenter", serviceException.c());
                    AppLogger.error("GuiderAuthPresenter", serviceException.d());
                    AppLogger.error("GuiderAuthPresenter", serviceException.e());
                }
            }
        });
    }
}
