package unnamed;

import android.os.Bundle;

/**
 * A fragment whose lifecycle runs through a FragmentDelegate, so that its host can add, show, hide
 * and find it (see SupportHost).
 */
public interface DelegateOwner {

    FragmentDelegate getFragmentDelegate();

    void onPreCreate(Bundle savedInstanceState);

    void onPostCreate(Bundle savedInstanceState);

    void onDelegateStart();

    void onDelegateStop();

    boolean isFragmentVisible();

    FragmentSession getFragmentSession();

    boolean isAlive();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
