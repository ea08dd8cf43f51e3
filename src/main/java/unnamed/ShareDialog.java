package unnamed;

import android.app.Activity;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

import yu.yftz.crhserviceguide.R;

/**
 * Bottom sheet that lets the user pick a share platform (WeChat, WeChat moments, QQ, Qzone, Weibo)
 * and hands the choice to the listener, which does the share itself.
 */
public class ShareDialog extends BaseDialog {

    public interface ShareListener {
        void onShareListener(SHARE_MEDIA media);
    }

    private final ShareListener listener;

    public ShareDialog(Activity activity, ShareListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected void initView() {
        initWindow();
        bind(R.id.share_weixin, SHARE_MEDIA.WEIXIN);
        bind(R.id.share_weixin_circle, SHARE_MEDIA.WEIXIN_CIRCLE);
        bind(R.id.share_qq, SHARE_MEDIA.QQ);
        bind(R.id.share_qzone, SHARE_MEDIA.QZONE);
        bind(R.id.share_sina, SHARE_MEDIA.SINA);
        findViewById(R.id.share_cancel).setOnClickListener(v -> dismiss());
    }

    private void bind(int id, SHARE_MEDIA media) {
        findViewById(id).setOnClickListener(v -> onPlatformClick(media, v));
    }

    private void onPlatformClick(SHARE_MEDIA media, View v) {
        dismiss();
        if (listener != null) {
            listener.onShareListener(media);
        }
    }
}
