/*
 * Base class for IM screens that follow the MVP pattern. onCreate sets the layout, binds views,
 * runs initViews, attaches the presenter if one is set, registers with App, and then runs
 * initData. onDestroy undoes these steps. onResume and onPause report the session to
 * MobclickAgent.
 */
package yu.yftz.crhserviceguide.base.im;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.netease.nim.uikit.support.guide.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActivityContextModule;
import unnamed.ActivityInjector;
import unnamed.DaggerActivityComponent;
import unnamed.MvpPresenter;
import unnamed.MvpView;

import yu.yftz.crhserviceguide.App;

public abstract class BaseIMActivity<T extends MvpPresenter> extends SupportIMActivity implements MvpView {
    public T presenter;
    protected Activity activity;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(getLayoutId());
        // ButterKnife.bind must follow setContentView, or the annotated views are not found.
        unbinder = ButterKnife.bind(this);
        activity = this;
        initViews();
        // The presenter must be assigned before this point (by a subclass in initViews, for
        // example); otherwise it is never attached.
        if (null != presenter) {
            presenter.attachView(this);
        }
        App.getInstance().addActivity(this);
        StatusBarUtil.setStatusBarFullTransparent(this);
        initData();
    }

    /**
     * Builds the Dagger component from the app-wide component and this activity's module; nothing
     * here calls it, so subclasses call it to inject themselves.
     */
    protected ActivityInjector buildAppComponent() {
        return DaggerActivityComponent.builder()
                .setDependency(App.getAppComponent())
                .setModule(createModule())
                .build();
    }

    protected ActivityContextModule createModule() {
        return new ActivityContextModule(this);
    }


    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    @Override
    public void onDestroy() {
        if (null != unbinder) unbinder.unbind();
        if (null != presenter) {
            // The presenter is detached and dropped before super.onDestroy, so it holds no
            // reference to the destroyed view.
            presenter.detachView();
            presenter = null;
        }
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
