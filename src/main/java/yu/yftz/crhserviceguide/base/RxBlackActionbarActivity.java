/*
 * Base MVP screen that wraps a subclass layout in an action-bar shell and offers a loading dialog.
 * onCreate sets the shell, calls initViews, creates the dialog and inflates the subclass layout
 * into the frame. It then sets the title, binds views, attaches the presenter if one was assigned,
 * registers with App and calls initData. showLoading and hideLoading toggle the dialog.
 */
package yu.yftz.crhserviceguide.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aitangba.swipeback.SwipeBackActivity;

import unnamed.ActivityContextModule;
import unnamed.ActivityInjector;
import unnamed.DaggerActivityComponent;
import unnamed.LoadingDialog;
import unnamed.MvpPresenter;
import unnamed.MvpView;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public abstract class RxBlackActionbarActivity<T extends MvpPresenter> extends SwipeBackActivity implements MvpView {

    public T presenter;

    protected AppCompatActivity activity;

    protected ActionbarLayout actionbar;

    protected FrameLayout baseLayout;

    protected LoadingDialog loadingDialog;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_black_actionbar);
        initViews();
        baseLayout = (FrameLayout) findViewById(R.id.base_layout);
        activity = this;
        // The dialog exists from here on, so showLoading and hideLoading work in initData and
        // later.
        loadingDialog = new LoadingDialog(this);
        actionbar = (ActionbarLayout) findViewById(R.id.actionbar_layout);
        baseLayout.addView(LayoutInflater.from(this).inflate(getLayoutId(), baseLayout, false));
        actionbar.setTitle(getTitleText());
        unbinder = ButterKnife.bind(this);
        // Only a presenter assigned before this point, such as in initViews, is attached.
        if (presenter != null) presenter.attachView(this);
        App.getInstance().addActivity(this);
        initData();
    }

    /**
     * <p>
     * 注入依赖注解
     */
    protected ActivityInjector createComponent() {
        // Each call builds a new component from the app-wide component and a module holding this
        // activity.
        return DaggerActivityComponent.builder().setDependency(App.getAppComponent()).setModule(createModule()).build();
    }

    protected ActivityContextModule createModule() {
        return new ActivityContextModule(this);
    }

    @Override
    public void onDestroy() {
        // On destroy: dismiss the loading dialog, unbind, detach and drop the presenter, leave the App list, then call super.
        hideLoading();
        if (unbinder != null) unbinder.unbind();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }


    /**
     * Does nothing if the action bar was not found.
     */
    protected void setRightButton(String title, ActionbarLayout.ActionbarListener l) {
        if (actionbar != null) {
            actionbar.setRightBtn(title, l);
        }
    }

    protected void setActionbarTitle(String title) {
        actionbar.setTitle(title);
    }

    protected abstract String getTitleText();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract int getLayoutId();

    protected void showLoading() {
        // Checking isShowing makes repeated calls to showLoading or hideLoading harmless.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
