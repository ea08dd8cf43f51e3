// Stand-in for Fragmentation (not served): an AppCompatActivity that hosts the app's DelegateOwner
// fragments through the app's FragmentDelegate (add to a container, switch, find by class, back).
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import unnamed.DelegateOwner;
import unnamed.FragmentDelegate;
import unnamed.FragmentSession;
import unnamed.SupportHost;

public class SupportActivity extends AppCompatActivity implements SupportHost {

    final FragmentDelegate delegate = new FragmentDelegate(this);

    @Override
    public FragmentDelegate getSupportDelegate() {
        return delegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        delegate.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return delegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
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

    /** Adds the fragments to the container and shows the one at showPosition. */
    public void addFragments(int containerId, int showPosition, DelegateOwner... fragments) {
        delegate.loadFragments(containerId, showPosition, fragments);
    }

    /** Shows one fragment and hides the other. */
    public void switchFragment(DelegateOwner showFragment, DelegateOwner hideFragment) {
        delegate.showHideFragment(showFragment, hideFragment);
    }

    public <T extends DelegateOwner> T findFragment(Class<T> fragmentClass) {
        return delegate.findFragment(fragmentClass);
    }
}
