/*
 * Base screen for activities built on the fragmentation SupportActivity that own a presenter of
 * type T. onCreate sets the layout, binds views, lets the subclass set up its views, then attaches
 * the presenter, registers the activity with the App, creates a loading dialog and finally calls
 * initData. onDestroy releases these before calling super. Resume and pause are reported to the
 * Umeng analytics session.
 */
package yu.yftz.crhserviceguide.game.base;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;

import me.yokeyword.fragmentation.SupportActivity;

import unnamed.ActivityContextModule;
import unnamed.ActivityInjector;
import unnamed.DaggerActivityComponent;
import unnamed.LoadingDialog;
import unnamed.MvpPresenter;
import unnamed.MvpView;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.App;

public abstract class BaseSupportActivity<T extends MvpPresenter> extends SupportActivity implements MvpView {

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    private Unbinder mUnbinder; //ButterKnife注册器
    protected Activity activity;

    public T presenter;
    private LoadingDialog loadingDialog;

    /**
     * 默认构建控件的方法
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        activity = this;
        // Runs before the presenter check, so a subclass that assigns presenter here gets it
        // attached. If presenter is still null, nothing is attached.
        initViews();

        if (null != this.presenter) {
            this.presenter.attachView(this);
        }
        App.getInstance().addActivity(this);
        loadingDialog = new LoadingDialog(activity);
        initData();
    }



    /**
     * Builds the Dagger component with the app-wide component as its dependency and the module
     * from createModule, which a subclass may override to supply its own module.
     */
    protected ActivityInjector buildComponent(){
        return DaggerActivityComponent.builder().setDependency(App.getAppComponent()).setModule(createModule()).build();
    }

    protected ActivityContextModule createModule() {
        return new ActivityContextModule(this);
    }


    @Override
    public void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        // Detaching first lets the presenter drop its reference to this view, and nulling the
        // field then ends this activity's hold on the presenter.
        if (null != this.presenter) {
            this.presenter.detachView();
            this.presenter = null;
        }
        // The dialog is dismissed only if it is still showing, and this happens before the
        // activity is removed from the App and torn down.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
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

    @Override
    public void showToast(String s) {
        ToastUtils.show(s);
    }
}
