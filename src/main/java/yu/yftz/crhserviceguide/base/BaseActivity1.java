/*
 * Base screen for MVP pages that have a no-network dialog but no loading dialog. onCreate sets the
 * subclass layout, binds views and runs initViews. It then attaches the presenter if one was
 * assigned, creates the no-network dialog, registers with App and loads data through initData.
 * onDestroy unbinds, detaches and drops the presenter, and unregisters before calling super.
 */
package yu.yftz.crhserviceguide.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aitangba.swipeback.SwipeBackActivity;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.ActivityContextModule;
import unnamed.ActivityInjector;
import unnamed.CommonUtils;
import unnamed.DaggerActivityComponent;
import unnamed.MvpPresenter;
import unnamed.MvpView;
import unnamed.NoNetworkDialog;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.widght.RentalsSunHeaderView;

/**
 * <p/>
 * 基类
 */
public abstract class BaseActivity1<T extends MvpPresenter> extends SwipeBackActivity implements NoNetworkDialog.NoNetworkRetryListener, MvpView {

    public T presenter;
    private Unbinder unbinder;
    protected AppCompatActivity activity;
    protected NoNetworkDialog pageHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        activity = this;

        initViews();
        // The presenter is attached only if the subclass assigned it before initViews returned.
        if (presenter != null) presenter.attachView(this);
        // This activity is the retry listener, so a retry comes back to onRetry.
        pageHelper = new NoNetworkDialog(this, this);
        App.getInstance().addActivity(this);
        // initData runs directly once the activity is registered; there is no hook for reading
        // saved state first.
        initData();
    }

    /**
     * <p>
     * 注入依赖注解
     */
    protected ActivityInjector createComponent() {
        return DaggerActivityComponent.builder().setDependency(App.getAppComponent()).setModule(createModule()).build();
    }

    protected ActivityContextModule createModule() {
        return new ActivityContextModule(this);
    }

    @Override
    public void onDestroy() {
        // The null check covers an onCreate that failed before binding.
        if (unbinder != null) unbinder.unbind();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);       //统计时长
        if (!CommonUtils.isNetworkAvailable(this)) {
            // With the empty showMessage below, nothing is shown unless a subclass overrides it.
            showMessage(-1, "网络可能打了个盹");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Sets up the pull-to-refresh header: a refresh starts when it is released after a pull of 1.2
     * times the header height, and drag distance is divided by 1.7.
     */
    protected void initPtrHeader(PtrFrameLayout ptrFrameLayout) {
        RentalsSunHeaderView header = new RentalsSunHeaderView(this);
        header.setUp(ptrFrameLayout);
        ptrFrameLayout.setDurationToClose(300);
        ptrFrameLayout.setDurationToCloseHeader(1500);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.setKeepHeaderWhenRefresh(true);
        ptrFrameLayout.setPullToRefresh(false);
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrFrameLayout.setResistance(1.7f);
        ptrFrameLayout.addPtrUIHandler(header);
    }

    @Override
    public void showMessage(int type, String result) {
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onRetry() {
        // A retry repeats the initial data load.
        initData();
    }
}
