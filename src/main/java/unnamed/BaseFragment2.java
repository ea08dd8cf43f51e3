/*
 * Base fragment that attaches a presenter and loads data lazily. Subclasses supply the layout,
 * initViews and loadData. onCreateView inflates the layout and calls initViews. onViewCreated
 * attaches the presenter, binds views and loads data unless the fragment starts hidden, and in
 * that case onHiddenChanged loads on the first show. The presenter must be set before
 * onViewCreated, for example through FragmentInjector.setPresenter, because attachView is called
 * on it without a null check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import yu.yftz.crhserviceguide.App;

/**
 * 带Presenter和数据懒加载的Fragment基类
 */
public abstract class BaseFragment2<T extends MvpPresenter> extends LifecycleFragment implements MvpView {
    protected T presenter;
    protected View rootView;
    protected boolean isDataLoaded = false;
    protected Activity activity2;
    protected Context context;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        // activity2 and context are the same object, and the cast assumes the host is an Activity.
        activity2 = (Activity) context;
        this.context = context;
        super.onAttach(context);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void loadData();

    protected FragmentMembersInjector createComponent() {
        return FragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .fragmentModule(createFragmentModule())
                .build();
    }

    private FragmentModule createFragmentModule() {
        return new FragmentModule(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), null);
        // This runs before ButterKnife.bind in onViewCreated, so fields bound by ButterKnife are
        // still null inside initViews.
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
        unbinder = ButterKnife.bind(this, view);
        if (savedInstanceState == null) {
            if (!isHidden()) {
                // Note1: 首次进入数据加载
                isDataLoaded = true;
                loadData();
            }
        } else {
            // 从保存的状态恢复时直接加载数据
            isDataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Example: the fragment is added and then hidden, so onViewCreated skipped loadData. The
        // first show arrives with hidden false and isDataLoaded false, so data loads once, and
        // later toggles do nothing.
        if (!isDataLoaded && !hidden) {
            // Note3:add+hide+show方式的延迟加载
            isDataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) presenter.detachView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }
}
