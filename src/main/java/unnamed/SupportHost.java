package unnamed;

/**
 * An activity that hosts DelegateOwner fragments through a FragmentDelegate. Its fragments call
 * onFragmentVisible when one of them becomes visible, and the host then knows its top fragment.
 */
public interface SupportHost {

    FragmentDelegate getSupportDelegate();

    void onFragmentVisible();

    FragmentSession getTopFragment();

    FragmentSession getPreFragment();
}
