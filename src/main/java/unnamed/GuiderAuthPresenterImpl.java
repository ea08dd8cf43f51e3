/*
 * Uploads a guide's certification images to Alibaba Cloud OSS and posts the guide's details to the
 * server. uploadImages first fetches temporary credentials through RetrofitHelper, then starts one
 * asynchronous put per path with uploadImage. Each outcome comes back through onUploadSucceeded or
 * onUploadFailed, which post to the main thread so the view gets the image URL with its list
 * index, or an error message. uploadGuiderInfo is a separate request that passes its map through
 * unchanged and signals the view when it completes.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.base.http.BaseModel;
import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.AliParamBean;

public class GuiderAuthPresenterImpl extends BasePresenter<GuiderAuthContract.GuiderAuthView>
        implements GuiderAuthContract.GuiderAuthPresenter {

    private RetrofitHelper retrofitHelper;
    /**
     * Start time in milliseconds of the latest uploadImages call. A later call overwrites it, so
     * each batch builds its keys from its own copy.
     */
    private long startTime;

    public GuiderAuthPresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The map goes to the server as given. The string result is not read; only
     * onGuiderInfoUploaded is called.
     */
    public void uploadGuiderInfo(Map<String, Object> map) {

        addSubscription(retrofitHelper.uploadGuiderInfo(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<String>(view) {
                    @Override
                    public void handleResult(String result) {
                        view.onGuiderInfoUploaded();
                    }
                }));
    }

    public void uploadImages(List<String> paths) {

        startTime = System.currentTimeMillis();
        // The local copy keeps this batch's keys fixed even if uploadImages runs again before the
        // credential request returns and moves startTime on.
        final long batchStart = startTime;
        addSubscription(retrofitHelper.getAliParam()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<AliParamBean>(view) {
                    @Override
                    public void handleResult(AliParamBean aliParamBean) {
                        // Uploads start only after the credentials arrive, and every path in the
                        // batch uses the same credentials. An empty list still fetches credentials
                        // but starts no upload.
                        for (int i = 0; i < paths.size(); i++) {

                            // batchStart plus i is added as numbers, and uploadImage appends i
                            // again. For example, batchStart 1000 with i 2 gives the key
                            // user/10022.
                            uploadImage(aliParamBean, paths.get(i), batchStart + i + "", i);
                        }
                    }
                }));

    }

    /**
     * Builds a new OSS client for each image with the STS credentials from aliParamBean, then puts
     * the file at path under the key user/ followed by name and index. The call returns at once,
     * and the outcome arrives on one of the two callbacks.
     */
    private void uploadImage(AliParamBean aliParamBean, String path, String name, int index) {

        ClientConfiguration conf = new ClientConfiguration();
        // With an IP address for endpoint (the stand-in server) the OSS client needs the Host header named.
        conf.setIpWithHeader(BaseModel.localServer() != null ? Uri.parse(BaseModel.localServer()).getAuthority() : null);
        OSSLog.enableLog();
        OSSStsTokenCredentialProvider plainTextCredentialProvider =
                new OSSStsTokenCredentialProvider(aliParamBean.getAccessKeyId(),
                        aliParamBean.getAccessKeySecret(),
                        aliParamBean.getSecurityToken());
        // A configured local server replaces the default endpoint, matching the authority set on
        // conf above; otherwise the Beijing OSS endpoint is used.
        OSS oss = new OSSClient(App.getAppContext(), BaseModel.localServer() != null ? BaseModel.localServer() : "http://oss-cn-beijing.aliyuncs.com", plainTextCredentialProvider, conf);

        PutObjectRequest put = new PutObjectRequest("crh-picture", "user/" + name + index, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // progress is not reported
            }
        });

        // An empty parameter map is set, so the put carries no custom callback variables; the
        // success handler logs whatever callback body the server returns.
        Map<String, String> callbackParams = new HashMap<>();
        put.setCallbackParam(callbackParams);

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                // Passes on the loop index captured for this upload, not the order in which
                // uploads complete.
                onUploadSucceeded(request, result, index);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                onUploadFailed(request, clientExcepion, serviceException);

            }
        });
    }


    /**
     * The index is the position in the original path list, so the view can match results that
     * arrive out of order. OSS calls back on its own threads, one per upload: the view counts the
     * uploads on the main thread, one at a time.
     */
    public void onUploadSucceeded(PutObjectRequest request, PutObjectResult result, int index) {
        // 请求成功
        new Handler(Looper.getMainLooper()).post(() ->
                view.showUploadedImage("https://files.bucket.example/"+request.getObjectKey(),index));

        // The server callback body is logged on the callback thread while the view update is only
        // queued, so this log line can appear before the URL reaches the view.
        Log.e("setCallbackParam","" + result.getServerCallbackReturnBody());
    }

    /**
     * Failures are logged, and the view is told on the main thread, so it stops waiting for that
     * index.
     */
    public void onUploadFailed(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // 请求异常
        new Handler(Looper.getMainLooper()).post(() -> {
            // view is read when the runnable runs, not when it is posted, so the null check
            // applies at that later moment. The view gets only code -1 with a fixed failure text,
            // without the image index.
            if (view != null) view.showMessage(-1, "图片上传失败");
        });
        // Either exception may be null, so each is checked on its own before it is reported.
        if (clientException != null) {
            // 本地异常如网络异常等
            clientException.printStackTrace();
        }
        if (serviceException != null) {
            // 服务异常
            AppLogger.error("GuiderAuthPresenter", serviceException.getErrorCode());
            AppLogger.error("GuiderAuthPresenter", serviceException.getRequestId());
            AppLogger.error("GuiderAuthPresenter", serviceException.getHostId());
            AppLogger.error("GuiderAuthPresenter", serviceException.getRawMessage());

        }
    }
}
