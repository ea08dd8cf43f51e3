/*
 * Base screen that draws under a fully transparent status bar. onCreate sets the translucent flag,
 * the layout, view binding and status bar transparency, then registers with App and calls
 * initViews. onDestroy unbinds, cancels any subscription and unregisters.
 */
package yu.yftz.crhserviceguide.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aitangba.swipeback.SwipeBackActivity;
import com.netease.nim.uikit.support.guide.util.StatusBarUtil;

import rx.Subscription;

import yu.yftz.crhserviceguide.App;

/**
 * <p/>
 * 名称：全透明
 */
public abstract class FullActivity extends SwipeBackActivity {
    protected AppCompatActivity activity;

    protected Subscription subscription;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flag is set before setContentView so the layout is laid out under the status
        // bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(getLayoutId());
        activity = this;
        unbinder = ButterKnife.bind(this);
        // Runs after the content is set, so the transparency applies to the finished window.
        StatusBarUtil.setStatusBarFullTransparent(this);
        App.getInstance().addActivity(this);

        initViews();
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        // A subscription a subclass left running is cancelled here.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();
}
