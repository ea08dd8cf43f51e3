/*
 * Uploads a video and its cover image with the Alibaba Cloud VOD upload SDK, then publishes the
 * video's metadata to the app backend. prepareUpload stores the form fields and fetches temporary
 * credentials; when they arrive, uploadVideoFile starts the upload, and its success callback calls
 * submitVideoInfo to post the record. Callbacks read the stored fields later, so calling
 * prepareUpload again before an upload finishes overwrites the title, description and aliParam
 * that the earlier upload uses.
 */
package unnamed;

import android.util.Log;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.AliParamBean;

public class UploadVideoPresenter extends BasePresenter<UploadContract.UploadView>
        implements UploadContract.Presenter {
    private RetrofitHelper retrofitHelper;
    private String duration;
    private String description;
    private String shotAddress;
    private String videoTags;
    /**
     * Passed to the view on success; only the first credential fetch sets it, not token refreshes.
     */
    private AliParamBean aliParam;
    private String title;

    public UploadVideoPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void prepareUpload(String coverPath, String videoPath, String duration, String shotAddress, String videoTags, String description, String title) {
        this.duration = duration;
        this.description = description;
        this.shotAddress = shotAddress;
        this.videoTags = videoTags;
        this.title = title;
        // The upload only starts from handleResult, after the credentials arrive.
        addSubscription(retrofitHelper.getAliParam().compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<AliParamBean>(view) {
                    @Override
                    public void handleResult(AliParamBean aliParamBean) {
                        aliParam = aliParamBean;
                        uploadVideoFile(videoPath, coverPath, aliParamBean.getAccessKeyId(), aliParamBean.getAccessKeySecret(), aliParamBean.getSecurityToken(), aliParamBean.getExpiration(), aliParamBean.getRequestId());
                        view.onUploadStart();
                    }
                }));
    }

    public void uploadVideoFile(String videoPath, String coverPath, String accessKeyId, String accessKeySecret, String authorizatioToken, String expireTime, String requestId) {
        // 初始化上传
        VODSVideoUploadClient vodsVideoUploadClient = new VODSVideoUploadClientImpl(App.getAppContext());
        vodsVideoUploadClient.init();
        // 设置http请求的超时时间和最大重试次数
        VodHttpClientConfig.Builder builder = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2)
                .setConnectionTimeout(15 * 1000)
                .setSocketTimeout(15 * 1000);
        // 设置VOD视频点播的基础信息
        SvideoInfo svideoInfo = new SvideoInfo();
        svideoInfo.setTitle(title);
        svideoInfo.setDesc(description);
        // The category id is fixed to 1 for every upload.
        svideoInfo.setCateId(1);
        VodSessionCreateInfo vodSessionCreateInfo = new VodSessionCreateInfo.Builder()
                .setImagePath(coverPath)
                .setVideoPath(videoPath)
                .setAccessKeyId(accessKeyId)
                .setAccessKeySecret(accessKeySecret)
                .setSecurityToken(authorizatioToken)
                .setExpriedTime(expireTime)
                .setRequestID(requestId)
                .setIsTranscode(true)
                .setSvideoInfo(svideoInfo)
                .setVodHttpClientConfig(builder.build())
                .build();
        vodsVideoUploadClient.uploadWithVideoAndImg(vodSessionCreateInfo, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                Log.d("UploadVideoPresenter", "onUploadSucceedvideoId:" + videoId + "imageUrl" + imageUrl);
                view.onUploadSucceed(videoId, imageUrl, aliParam);
                // duration, shotAddress and videoTags come from the fields set in prepareUpload.
                submitVideoInfo(imageUrl, description, videoId, duration, shotAddress, videoTags);
            }

            @Override
            public void onUploadFailed(String code, String message) {
                Log.d("UploadVideoPresenter", "onUploadFailedcode" + code + "message" + message);
                view.onUploadFailed(code, message);
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                // Integer percentage: 3 of 8 bytes logs 37; a totalSize of 0 throws
                // ArithmeticException.
                Log.d("UploadVideoPresenter", "onUploadProgress" + uploadedSize * 100 / totalSize);
                view.onUploadProgress(uploadedSize, totalSize);
            }

            @Override
            public void onSTSTokenExpried() {
                Log.d("UploadVideoPresenter", "onSTSTokenExpried");
                // Fetches new credentials and hands them to the client so the upload can continue.
                addSubscription(retrofitHelper.getAliParam().compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new CommonSubscriber<AliParamBean>(view) {
                            @Override
                            public void handleResult(AliParamBean aliParamBean) {
                                // New credentials go only to the client; aliParam keeps the values
                                // from the first fetch.
                                vodsVideoUploadClient.refreshSTSToken(aliParamBean.getAccessKeyId(), aliParamBean.getAccessKeySecret(), aliParamBean.getSecurityToken(), aliParamBean.getExpiration());
                            }
                        }));
            }

            @Override
            public void onUploadRetry(String code, String message) {
                Log.d("UploadVideoPresenter", "onUploadRetrycode" + code + "message" + message);
                view.onUploadRetry(code, message);
            }

            @Override
            public void onUploadRetryResume() {
                Log.d("UploadVideoPresenter", "onUploadRetryResume");
                view.onUploadRetryResume();
            }
        });
    }

    public void submitVideoInfo(String photoUrl, String description, String videoId, String duration, String shotAddress, String videoTags) {
        Map<String, Object> info = new HashMap<>();
        info.put("title", title);
        info.put("videoId", videoId);
        info.put("coverURL", photoUrl);
        info.put("shotaddress", shotAddress);
        // Divided by 1000 twice, so duration is read as microseconds: 95 000 000 gives 95 s; a
        // non-numeric string throws NumberFormatException.
        long second = (Long.valueOf(duration) / 1000) / 1000;
        long minute = second / 60;
        // Minutes, an apostrophe, then unpadded seconds: 95 s becomes 1'35 and 65 s becomes 1'5.
        info.put("videoTime", minute + "'" + (second % 60));
        info.put("uploadClassType", 0);
        // Reads the signed-in user from AppSession, so userInfo must be set by this point.
        info.put("userId", AppSession.userId);
        info.put("userAvatar", AppSession.userInfo.getAvatar());
        info.put("userName", AppSession.userInfo.getNickname());
        info.put("videoTags", videoTags);
        info.put("description", description);
        // Falls back to an empty token when none is saved.
        String token = SpHelper.getInstance().getString("token", "");
        addSubscription(retrofitHelper.uploadVideo(token, info)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<Integer>(view) {
                    @Override
                    public void handleResult(Integer integer) {
                        // The Integer result is ignored; any successful response counts as
                        // published.
                        view.onPublishSuccess();
                    }
                }));
    }
}
