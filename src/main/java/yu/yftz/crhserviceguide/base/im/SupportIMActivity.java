/*
 * Bridges the IM kit's UI activity to a FragmentDelegate. The delegate gets lifecycle calls,
 * touches, and back presses, and answers queries about the top and previous fragments. Subclasses
 * use showFragment and findFragment to manage their fragments.
 */
package yu.yftz.crhserviceguide.base.im;

import android.os.Bundle;
import android.view.MotionEvent;

import com.netease.nim.uikit.common.activity.UI;

import unnamed.DelegateOwner;
import unnamed.FragmentDelegate;
import unnamed.FragmentFinder;
import unnamed.FragmentSession;
import unnamed.SupportHost;

public class SupportIMActivity extends UI implements SupportHost {

    final FragmentDelegate delegate = new FragmentDelegate(this);

    @Override
    public FragmentDelegate getSupportDelegate() {
        return delegate;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        delegate.onPostCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The delegate is torn down before the activity's own onDestroy runs.
        delegate.onDestroy();
        super.onDestroy();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The delegate sees every touch first; when it returns true, the normal dispatch is
        // skipped.
        return delegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onBackPressed() {
        // Final, so subclasses cannot bypass the delegate; back handling is left entirely to it.
        delegate.onBackPressedSupport();
    }

    @Override
    public void onFragmentVisible() {
        delegate.onFragmentVisible();
    }

    @Override
    public FragmentSession getTopFragment() {
        return delegate.getTopFragment();
    }

    @Override
    public FragmentSession getPreFragment() {
        return delegate.getPreFragment();
    }

    public void showFragment(int containerId, DelegateOwner toFragment) {
        delegate.showFragment(containerId, toFragment);
    }

    public <T extends DelegateOwner> T findFragment(Class<T> fragmentClass) {
        // The lookup searches the support fragment manager only.
        return FragmentFinder.find(getSupportFragmentManager(), fragmentClass);
    }
}
