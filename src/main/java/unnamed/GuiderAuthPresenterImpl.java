package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.AliParamBean;

public class GuiderAuthPresenterImpl extends BasePresenter<GuiderAuthContract.GuiderAuthView>
        implements GuiderAuthContract.GuiderAuthPresenter {

    private RetrofitHelper retrofitHelper;
    private long startTime;

    public GuiderAuthPresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Sends the form map unchanged. The String reply is not read; only success reaches the view.
     */
    public void uploadGuiderInfo(Map<String, Object> map) {

        addSubscription(retrofitHelper.uploadGuiderInfo(map)
                .a(RxUtil.rxSchedulerHelper())
                .b(new CommonSubscriber<String>(view) {
                    @Override
                    public void handleResult(String result) {
                        view.onGuiderInfoUploaded();
                    }
                }));
    }

    /**
     * Fetches credentials once, then starts one upload per path. Uploads run independently and may
     * finish in any order. An empty list starts none and never calls the view.
     */
    public void uploadImages(List<String> paths) {

        startTime = System.currentTimeMillis();
        addSubscription(retrofitHelper.getAliParam()
                .a(RxUtil.rxSchedulerHelper())
                .b(new CommonSubscriber<AliParamBean>(view) {
                    @Override
                    public void handleResult(AliParamBean aliParamBean) {
                        for (int i = 0; i < paths.size(); i++) {

                            // startTime plus i is added as numbers, and uploadImage appends i
                            // again. For example, startTime 1000 with i 2 gives the key
                            // user/10022.
                            uploadImage(aliParamBean, paths.get(i), startTime + i + "", i);
                        }
                    }
                }));

    }

    /**
     * Builds fresh objects for every image, using the access key, secret and security token from
     * this batch.
     */
    private void uploadImage(AliParamBean aliParamBean, String path, String name, int index) {

        jt conf = new jt();
        kd.a();
        kl plainTextCredentialProvider =
                new kl(aliParamBean.getAccessKeyId(),
                        aliParamBean.getAccessKeySecret(),
                        aliParamBean.getSecurityToken());
        jv oss = new jw(App.getAppContext(), "http://oss-cn-beijing.aliyuncs.com", plainTextCredentialProvider, conf);

        lv put = new lv("crh-picture", "user/" + name + index, path);
        put.a(new jz<lv>() {
            @Override
            public void onProgress(lv request, long currentSize, long totalSize) {
                // progress is not reported
            }
        });

        // The callback parameter map is sent empty.
        Map<String, String> callbackParams = new HashMap<>();
        put.a(callbackParams);

        oss.a(put, new jy<lv, lw>() {
            @Override
            public void onSuccess(lv request, lw result) {

                onUploadSucceeded(request, result, index);
            }

            @Override
            public void onFailure(lv request, ju clientExcepion, jx serviceException) {
                onUploadFailed(request, clientExcepion, serviceException);

            }
        });
    }


    /**
     * The index is the position in the original path list, so the view can match results that
     * arrive out of order.
     */
    public void onUploadSucceeded(lv request, lw result, int index) {
        // 请求成功
        view.showUploadedImage("https://files.bucket.example/"+request.b(),index);

        Log.e("setCallbackParam","" + result.a());
    }

    /**
     * Failures are only logged. The view gets no call for that index.
     */
    public void onUploadFailed(lv request, ju clientException, jx serviceException) {
        // 请求异常
        if (clientException != null) {
            // 本地异常如网络异常等
            clientException.printStackTrace();
        }
        if (serviceException != null) {
            // 服务异常
            AppLogger.error("GuiderAuthPresenter", serviceException.b());
            AppLogger.error("GuiderAuthPresenter", serviceException.c());
            AppLogger.error("GuiderAuthPresenter", serviceException.d());
            AppLogger.error("GuiderAuthPresenter", serviceException.e());

        }
    }
}
