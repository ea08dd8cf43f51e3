/*
 * Settings presenter with three jobs: saving user fields through the app server, pushing profile
 * fields to the NIM user service, and uploading an avatar image. The upload runs in two steps.
 * uploadImage first fetches temporary OSS credentials from the server. uploadToOss then puts the
 * file under the user/ prefix, named after the request time in milliseconds, and on success gives
 * the view the resulting image URL. Only the server calls go through addSubscription; the NIM
 * update and the OSS upload report through their own callbacks.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.base.http.BaseModel;
import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.AliParamBean;

public class UserInfoPresenter3 extends BasePresenter<SettingContract.SettingView>
        implements SettingContract.SettingPresenter {
    private RetrofitHelper retrofitHelper;
    /**
     * Start time in milliseconds of the latest uploadImage call; each call overwrites it.
     */
    private long requestTime;

    public UserInfoPresenter3(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * isOpen is not sent to the server; it is passed back to the view only after the server
     * accepts params, so the switch changes only when the save succeeds.
     */
    public void updateUser(Map<String, Object> params, boolean isOpen) {
        addSubscription(retrofitHelper.updateUser(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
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
                // Only logs: code 200 logs the field count, and any other code logs only when an
                // exception is present, so a failure code without an exception is silent.
                if (code == 200) {
                    AppLogger.info("update userInfo success, update fields count=" + fields.size());
                } else if (exception != null) {
                    AppLogger.error("update userInfo failed, exception=" + exception.getMessage());
                }
            }
        });
    }

    public void uploadImage(String path) {
        // The timestamp is taken once and reused as the object name, so the URL the view later
        // receives names the same object that was uploaded.
        final long time = System.currentTimeMillis();
        requestTime = time;
        addSubscription(retrofitHelper.getAliParam()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object response) {
                        // The OSS step runs only from this success callback, with the timestamp
                        // turned into a decimal string as the file name, e.g. 1700000000000
                        // becomes "1700000000000".
                        uploadToOss((AliParamBean) response, path, time + "");
                    }
                }));
    }

    /**
     * Builds a new OSS client on every call from the temporary credentials in aliParamBean,
     * uploads the local file at path asynchronously, and reports the public URL on success.
     */
    public void uploadToOss(AliParamBean aliParamBean, String path, String fileName) {
        // 初始化OSS客户端
        ClientConfiguration conf = new ClientConfiguration();
        // With an IP address for endpoint (the stand-in server) the OSS client needs the Host header named.
        conf.setIpWithHeader(BaseModel.localServer() != null ? Uri.parse(BaseModel.localServer()).getAuthority() : null);
        // Turns on OSS SDK logging on each upload.
        OSSLog.enableLog();
        // The key id, secret and security token come from the server response and are not kept, so
        // each upload needs its own getAliParam call.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliParamBean.getAccessKeyId(),
                aliParamBean.getAccessKeySecret(), aliParamBean.getSecurityToken());
        // A non-null localServer replaces the default endpoint, and onUploadSuccess uses the same
        // value to build the returned URL, so the two choices always agree.
        OSS oss = new OSSClient(App.getAppContext(), BaseModel.localServer() != null ? BaseModel.localServer() : "https://oss-cn-beijing.aliyuncs.com", credentialProvider, conf);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("crh-picture",
                "user/" + fileName, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                updateProgress(request, currentSize, totalSize);
            }

            public void updateProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // An empty callback-parameter map is set, and onUploadSuccess logs the callback body
        // returned in the result.
        put.setCallbackParam(new HashMap<>());
        // The upload is asynchronous; each outcome arrives through one of the two callbacks below
        // and is passed to a helper.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                onUploadSuccess(result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                onUploadFailure(clientExcepion, serviceException);
            }

            public void onUploadSuccess(PutObjectResult result) {
                // The URL is rebuilt from the same fileName: with a local server it is that server
                // plus the bucket path and the user/ key, otherwise the fixed image host plus the
                // user/ key.
                view.showAvatarUrl((BaseModel.localServer() != null ? BaseModel.localServer() + "crh-picture/" : "https://images.example/") + "user/" + fileName);
                Log.e("setCallbackParam", "" + result.getServerCallbackReturnBody());
            }

            public void onUploadFailure(ClientException clientExcepion, ServiceException serviceException) {
                // Failures are only logged, and the view gets no callback.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    AppLogger.error("GuiderAuthPresenter", serviceException.getErrorCode());
                    AppLogger.error("GuiderAuthPresenter", serviceException.getRequestId());
                    AppLogger.error("GuiderAuthPresenter", serviceException.getHostId());
                    AppLogger.error("GuiderAuthPresenter", serviceException.getRawMessage());
                }
            }
        });
    }
}
