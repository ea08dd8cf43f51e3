/*
 * Base screen with a fully transparent status bar. onCreate sets the translucent flag before the
 * layout, binds views, makes the status bar transparent, registers with App and calls initViews.
 * onDestroy unbinds, cancels any subscription and unregisters.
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

public abstract class SimpleActivity extends SwipeBackActivity {
    protected AppCompatActivity activity;

    protected Subscription subscription;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag must be set before setContentView so content is drawn beneath the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(getLayoutId());
        activity = this;
        unbinder = ButterKnife.bind(this);
        // Applied after binding, once the window content exists.
        StatusBarUtil.setStatusBarFullTransparent(this);
        App.getInstance().addActivity(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        // Stops a subscription a subclass left open from delivering results after destruction.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();
}
