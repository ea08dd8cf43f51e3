package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.animation.Animation;

/**
 * The fragment handling shared by a DelegateOwner fragment and its SupportHost activity; each side
 * makes one with itself. On the fragment side it tracks whether the fragment is alive and visible
 * and tells the host when it becomes visible. On the host side it adds fragments to a container,
 * shows one and hides the others, finds them by class, keeps the top and previous fragment and
 * handles back.
 */
public class FragmentDelegate {

    private final DelegateOwner owner;
    private final SupportHost host;
    private FragmentActivity activity;

    // fragment side
    private FragmentSession session;
    private boolean alive;
    private boolean resumed;
    private boolean visible;

    // host side
    private FragmentSession topSession;
    private FragmentSession preSession;

    public FragmentDelegate(DelegateOwner owner) {
        this.owner = owner;
        this.host = null;
    }

    public FragmentDelegate(SupportHost host) {
        this.owner = null;
        this.host = host;
    }

    private Fragment fragment() {
        return (Fragment) owner;
    }

    private FragmentManager manager() {
        return ((FragmentActivity) host).getSupportFragmentManager();
    }

    // ---- fragment side ----

    public void onAttach(Activity attached) {
        activity = (FragmentActivity) attached;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // No animation of its own: the framework's default transition applies.
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        updateVisible();
    }

    public void onSaveInstanceState(Bundle outState) {
        // Nothing beyond what the fragment manager saves itself (the hidden state included).
    }

    public void onResume() {
        resumed = true;
        updateVisible();
    }

    public void onPause() {
        resumed = false;
        updateVisible();
    }

    public void onDestroyView() {
        visible = false;
    }

    public void onHiddenChanged(boolean hidden) {
        updateVisible();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        updateVisible();
    }

    public void onPreCreate(Bundle savedInstanceState) {
        // Nothing is prepared before creation.
    }

    public void onStart() {
        updateVisible();
    }

    public void onStop() {
        updateVisible();
    }

    public boolean isFragmentVisible() {
        return visible;
    }

    public FragmentSession getFragmentSession() {
        return session;
    }

    public boolean isAlive() {
        if (host != null) {
            return !((Activity) host).isFinishing();
        }
        return alive;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // No fragment of this app is started for a result, so there is nothing to hand on.
    }

    /**
     * Visible means resumed, not hidden and meant to be seen; a fragment that becomes visible
     * tells its host.
     */
    private void updateVisible() {
        Fragment fragment = fragment();
        boolean now = resumed && fragment.isAdded() && !fragment.isHidden() && fragment.getUserVisibleHint();
        if (now == visible) {
            return;
        }
        visible = now;
        if (visible && activity instanceof SupportHost) {
            ((SupportHost) activity).onFragmentVisible();
        }
    }

    // ---- both sides ----

    public void onCreate(Bundle savedInstanceState) {
        if (owner != null) {
            alive = true;
            session = new FragmentSession(owner);
        }
    }

    public void onPostCreate(Bundle savedInstanceState) {
        // Nothing to do on either side: fragments report themselves once they are visible.
    }

    public void onDestroy() {
        if (owner != null) {
            alive = false;
            visible = false;
        } else {
            topSession = null;
            preSession = null;
        }
    }

    // ---- host side ----

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches are never held back: fragments change without animations of their own.
        return false;
    }

    public void onBackPressedSupport() {
        FragmentManager manager = manager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            ((Activity) host).finish();
        }
    }

    /**
     * Looks for the visible fragment; when it is another than the top one, the top one becomes
     * the previous one.
     */
    public void onFragmentVisible() {
        for (Fragment fragment : manager().getFragments()) {
            if (fragment instanceof DelegateOwner && ((DelegateOwner) fragment).isFragmentVisible()) {
                FragmentSession found = ((DelegateOwner) fragment).getFragmentSession();
                if (found != null && found != topSession) {
                    preSession = topSession;
                    topSession = found;
                }
                return;
            }
        }
    }

    public FragmentSession getTopFragment() {
        return topSession;
    }

    public FragmentSession getPreFragment() {
        return preSession;
    }

    /**
     * Shows the fragment in the container (adding it if needed) and hides the others there.
     */
    public void showFragment(int containerId, DelegateOwner toFragment) {
        Fragment to = (Fragment) toFragment;
        FragmentTransaction transaction = manager().beginTransaction();
        for (Fragment fragment : manager().getFragments()) {
            if (fragment != to && fragment instanceof DelegateOwner && fragment.getId() == containerId) {
                transaction.hide(fragment);
            }
        }
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            transaction.add(containerId, to, to.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds the fragments to the container; the one at showPosition shows, the others are hidden.
     */
    public void loadFragments(int containerId, int showPosition, DelegateOwner... fragments) {
        FragmentTransaction transaction = manager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = (Fragment) fragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows one fragment and hides another.
     */
    public void showHideFragment(DelegateOwner showFragment, DelegateOwner hideFragment) {
        FragmentTransaction transaction = manager().beginTransaction().show((Fragment) showFragment);
        if (hideFragment != null && hideFragment != showFragment) {
            transaction.hide((Fragment) hideFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public <T extends DelegateOwner> T findFragment(Class<T> fragmentClass) {
        return FragmentFinder.find(manager(), fragmentClass);
    }
}
