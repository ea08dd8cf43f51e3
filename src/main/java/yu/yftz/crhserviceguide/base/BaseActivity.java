/*
 * Base screen for MVP pages with a presenter, loading dialog, no-network dialog and analytics.
 * onCreate sets the subclass layout, binds views and calls initViews. It then attaches the
 * presenter if one is set, builds both dialogs, registers with App, and runs initArgs followed by
 * initData. onDestroy undoes these steps in reverse before calling super. A retry from the
 * no-network dialog reruns initData.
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
import unnamed.LoadingDialog;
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
public abstract class BaseActivity<T extends MvpPresenter> extends SwipeBackActivity implements NoNetworkDialog.NoNetworkRetryListener, MvpView {

    /**
     * Attached in onCreate only if it is non-null by the time initViews returns, so a subclass
     * must assign it in initViews or earlier.
     */
    public T presenter;
    private Unbinder unbinder;
    public AppCompatActivity activity;
    private LoadingDialog loadingDialog;
    protected NoNetworkDialog pageHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        activity = this;

        initViews();
        if (presenter != null) presenter.attachView(this);
        // This activity is passed as the retry listener, so a retry lands in onRetry.
        pageHelper = new NoNetworkDialog(this, this);
        loadingDialog = new LoadingDialog(activity);
        App.getInstance().addActivity(this);
        // The bundle is null on a fresh start and holds saved state after recreation; initArgs
        // always runs before initData.
        initArgs(savedInstanceState);
        initData();
    }

    /**
     * <p>
     * 注入依赖注解
     */
    protected ActivityInjector createComponent() {
        // Builds a new component on each call from the app-wide component and a module holding
        // this activity.
        return DaggerActivityComponent.builder().setDependency(App.getAppComponent()).setModule(createModule()).build();
    }

    /**
     * The same component as createComponent; some screens call it by this name.
     */
    protected ActivityInjector getActivityComponent() {
        return createComponent();
    }

    protected ActivityContextModule createModule() {
        return new ActivityContextModule(this);
    }

    @Override
    public void onDestroy() {
        // The subclass's bound views are released before the presenter is detached and set to
        // null, so late presenter callbacks find no presenter to reach.
        if (unbinder != null) unbinder.unbind();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        // Dismissing a dialog that is still showing before the window goes away prevents a
        // leaked-window error.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);       //统计时长
        // showMessage does nothing in this class, so the offline notice only appears if a subclass
        // overrides it.
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessage(-1, "网络可能打了个盹");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void initArgs(Bundle bundle) {
    }

    protected void initPtrHeader(PtrFrameLayout ptrFrameLayout) {
        RentalsSunHeaderView header = new RentalsSunHeaderView(this);
        header.setUp(ptrFrameLayout);
        // Both durations are in milliseconds: 300 to snap the content back and 1500 to close the
        // header after refreshing.
        ptrFrameLayout.setDurationToClose(300);
        ptrFrameLayout.setDurationToCloseHeader(1500);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.setKeepHeaderWhenRefresh(true);
        ptrFrameLayout.setPullToRefresh(false);
        // A 100 px header must be pulled 120 px before a release triggers a refresh;
        // setPullToRefresh(false) makes the release, not the pull, start it.
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        // Finger travel is divided by 1.7, so a 17 px drag moves the content 10 px.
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
        // Retrying simply repeats the initial data load.
        initData();
    }

    protected void showLoading3() {
        // The isShowing checks make repeated show or hide calls harmless.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void hideLoading3() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
