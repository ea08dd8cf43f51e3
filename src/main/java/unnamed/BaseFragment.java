/*
 * Base fragment that inflates a layout, attaches the presenter, binds views and loads data. The
 * dataLoaded flag is the shared state: onViewCreated sets it when it calls initData, and
 * onHiddenChanged loads only while it is still false. Subclasses supply the layout id, view setup
 * and data loading, and the presenter field must be set before onViewCreated, which dereferences
 * it without a null check.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import in.srain.cube.views.ptr.PtrFrameLayout;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.widght.RentalsSunHeaderView;

public abstract class BaseFragment<T extends MvpPresenter> extends Fragment implements MvpView {
    /**
     * Set once initData has been triggered, so showing a hidden fragment later loads data only if
     * nothing was loaded yet.
     */
    protected boolean dataLoaded = false;
    protected boolean isInitialized = false;
    private Unbinder unbinder;
    protected View rootView;
    protected  T presenter;
    protected AppCompatActivity activity;
    public Context context;

    @Override
    public void onAttach(Context context) {
        // Throws ClassCastException if the host context is not an AppCompatActivity.
        activity = (AppCompatActivity) context;
        this.context = context;
        super.onAttach(context);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout params are not resolved
        // against the container.
        rootView = inflater.inflate(getLayoutId(), null);
        //general view init
        initViews();

        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.presenter.attachView(this);
        unbinder = ButterKnife.bind(this, view);
        // On a fresh creation a hidden fragment defers loading to onHiddenChanged; after a state
        // restore, data loads immediately even when hidden.
        if (savedInstanceState == null) {
            if (!isHidden()) {
                dataLoaded = true;
                //init data
                initData();
                //lazy load
                onLazyLoad();
            }
        } else {
            dataLoaded = true;
            //init data
            initData();
            //lazy load
            onLazyLoad();
        }
    }

    protected void onLazyLoad() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!dataLoaded) {
            if (!hidden) {
                dataLoaded = true;
                //init data
                initData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.presenter != null)
            this.presenter.detachView();
        // unbinder is assigned in onViewCreated, so this relies on that method having run for this
        // view.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        if (this.presenter != null)
            this.presenter.detachView();
        super.onDestroy();
    }

    /**
     * 设置下拉刷新视图
     */
    protected void setupRefreshHeader(PtrFrameLayout ptrFrameLayout) {
        RentalsSunHeaderView rentalsSunHeaderView = new RentalsSunHeaderView(getContext());
        rentalsSunHeaderView.setUp(ptrFrameLayout);
        // Both durations are in milliseconds.
        ptrFrameLayout.setDurationToClose(300);
        ptrFrameLayout.setDurationToCloseHeader(1500);
        ptrFrameLayout.setHeaderView(rentalsSunHeaderView);
        ptrFrameLayout.setKeepHeaderWhenRefresh(true);
        // False means the refresh starts on release, not as soon as the pull passes the threshold
        // of 1.2 times the header height.
        ptrFrameLayout.setPullToRefresh(false);
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrFrameLayout.setResistance(1.7f);
        ptrFrameLayout.addPtrUIHandler(rentalsSunHeaderView);
    }
}
