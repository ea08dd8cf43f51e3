/*
 * Base fragment that defers work until its content is needed. Subclasses supply a layout id and an
 * initData step, and may override lazyLoad. initData runs when the view is created while the
 * fragment is not hidden, on any restore, or on the first switch to shown before that. lazyLoad
 * runs only once isLoaded is set and setUserVisibleHint has marked the fragment visible, so
 * whichever of onViewCreated or setUserVisibleHint comes second triggers it. ButterKnife bindings
 * made in onViewCreated are released in onDestroyView.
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

public abstract class LazyFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void initData();
    /**
     * Set in onCreateView and returned as the fragment's view.
     */
    protected View rootView;
    protected AppCompatActivity activity;
    protected Context context;
    private Unbinder unbinder;
    private boolean isLoaded = false;
    protected boolean isVisible = false;

    @Override
    public void onAttach(Context context) {
        // This cast throws ClassCastException unless the host is an AppCompatActivity, so this
        // fragment can only be attached to such hosts.
        activity = ((AppCompatActivity) context);
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once a true hint is recorded, every later hint returns here, so isVisible stays true
        // after the page loses visibility and this path can call lazyLoad at most once per
        // instance.
        if (isVisible) {
            return;
        }

        isVisible = isVisibleToUser;
        if (isLoaded && isVisible) {
            lazyLoad();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout params are not resolved against
        // the container.
        rootView = inflater.inflate(getLayoutId(), null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // A fresh creation skips both steps while hidden; onHiddenChanged then runs initData on
        // first show.
        if (savedInstanceState == null) {
            if (!isHidden()) {
                isLoaded = true;
                // Runs on each view creation that reaches here, not once per instance, because
                // isLoaded is set here but not checked first.
                initData();
                if (isVisible) {
                    lazyLoad();
                }
            }
        } else {
            // After a state restore, data loads even when hidden, and lazyLoad runs if marked visible.
            isLoaded = true;
            initData();
            if (isVisible) {
                lazyLoad();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only initData runs here; lazyLoad still waits for a visibility hint.
        if (!isLoaded && !hidden) {
            isLoaded = true;
            initData();
        }

    }


    /**
     * Does nothing by default; override it to load content once the view is initialised and the
     * page is visible.
     */
    protected void lazyLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onViewCreated, so this relies on that callback having run for
        // the current view.
        unbinder.unbind();
    }

}
