/*
 * Base fragment that connects an MVP presenter to its view and defers loadData until the fragment
 * is shown. onAttach stores the host, onCreateView inflates getLayoutId and calls initViews, and
 * onViewCreated attaches the presenter, binds views, then loads at once if the fragment is visible
 * or restored from saved state. If it started hidden, onHiddenChanged loads on the first reveal;
 * the lazyLoaded flag shared by both paths keeps that reveal from loading a second time.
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

public abstract class BaseLazyFragment<T extends MvpPresenter> extends LifecycleFragment implements MvpView {

    protected T presenter;

    private Unbinder unbinder;

    private LoadingDialog loadingDialog;
    protected View rootView;

    protected boolean lazyLoaded = false;

    protected Activity activity;

    protected Context context;

    @Override
    public void onAttach(Context context) {
        // The cast requires the host to be an Activity; any other Context throws
        // ClassCastException here.
        activity = (Activity) context;
        this.context = context;
        super.onAttach(context);
    }

    protected abstract void initViews();

    protected abstract void loadData();

    protected abstract int getLayoutId();

    protected FragmentMembersInjector createComponent() {
        return FragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .fragmentModule(createModule())
                .build();
    }

    private FragmentModule createModule() {
        return new FragmentModule(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(getLayoutId(), null);
        // initViews runs before ButterKnife binds in onViewCreated, so bound fields are still null
        // inside it.
        initViews();
        loadingDialog = new LoadingDialog(context);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // presenter must already be injected before this point; a null presenter throws here.
        presenter.attachView(this);
        unbinder = ButterKnife.bind(this, view);
        // 首次创建时仅在可见时加载，恢复状态时直接加载
        if (savedInstanceState == null) {
            // 判断fragment是否可见
            if (!isHidden()) {
                // The flag is set before loadData so a later onHiddenChanged(false) does not load
                // a second time.
                lazyLoaded = true;
                loadData();
            }
        } else {
            lazyLoaded = true;
            loadData();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 第一次选中之后，就直接加载数据
        if (!lazyLoaded && !hidden) {
            lazyLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showToast(String text) {
        ToastUtils.show(text);
    }

}
