/*
 * Holds a support Fragment and returns its current host Activity, which is null while the fragment
 * is detached.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    public Activity getActivity() {
        return fragment.getActivity();
    }
}
