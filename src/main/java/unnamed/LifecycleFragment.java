/*
 * Fragment base that forwards each lifecycle callback to a FragmentDelegate owned by this
 * fragment. It also answers the DelegateOwner queries for visibility, liveness, session and
 * results by asking the same delegate. Framework callbacks run super first and the delegate
 * second, except the two destroy callbacks, where the delegate goes first. The activity field is
 * filled from the delegate during onAttach.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;

import com.netease.nim.avchatkit.common.TFragment;

public class LifecycleFragment extends TFragment implements DelegateOwner {
    /**
     * Built at construction with this fragment, so it exists before the first callback reaches it.
     */
    final FragmentDelegate delegate = new FragmentDelegate(this);
    protected FragmentActivity activity;

    @Override
    public FragmentDelegate getFragmentDelegate() {
        return this.delegate;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The field takes the FragmentActivity the delegate reports after its onAttach, not a cast
        // of the argument.
        this.delegate.onAttach(activity);
        this.activity = this.delegate.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.delegate.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // There is no super call, so transition animations are decided by the delegate alone.
        return this.delegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.delegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.delegate.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.delegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.delegate.onPause();
    }

    @Override
    public void onDestroyView() {
        // The delegate runs before super, so it acts while the view is still in place.
        this.delegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        this.delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.delegate.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pager-style visibility hints reach the delegate, as well as show and hide changes.
        this.delegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        this.delegate.onPreCreate(savedInstanceState);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        this.delegate.onPostCreate(savedInstanceState);
    }

    @Override
    public void onDelegateStart() {
        this.delegate.onStart();
    }

    @Override
    public void onDelegateStop() {
        this.delegate.onStop();
    }

    @Override
    public final boolean isFragmentVisible() {
        return this.delegate.isFragmentVisible();
    }

    @Override
    public FragmentSession getFragmentSession() {
        return this.delegate.getFragmentSession();
    }

    @Override
    public boolean isAlive() {
        return this.delegate.isAlive();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        this.delegate.onFragmentResult(requestCode, resultCode, data);
    }
}
