package unnamed;

/**
 * One DelegateOwner fragment's stay in its host, from its creation to its destruction. A host
 * reports its top (visible) and previous sessions with these.
 */
public final class FragmentSession {

    private final DelegateOwner fragment;

    FragmentSession(DelegateOwner fragment) {
        this.fragment = fragment;
    }

    public DelegateOwner getFragment() {
        return fragment;
    }
}
