package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Finds an added fragment by its class.
 */
public final class FragmentFinder {

    private FragmentFinder() {
    }

    /**
     * The first fragment of exactly this class among those added to the manager, or null.
     */
    public static <T> T find(FragmentManager manager, Class<T> fragmentClass) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != null && fragment.getClass() == fragmentClass) {
                return fragmentClass.cast(fragment);
            }
        }
        return null;
    }
}
