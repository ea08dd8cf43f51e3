/*
 * Keeps one attached view and the Rx subscriptions started for it, and detachView drops the view
 * and unsubscribes everything added so far.
 */
package unnamed;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<T extends MvpView> implements MvpPresenter {

    protected T view;
    protected CompositeSubscription subscriptions;

    @Override
    @SuppressWarnings("unchecked")
    public void attachView(MvpView mvpView) {
        this.view = (T) mvpView;
    }

    @Override
    public void detachView() {
        this.view = null;
        unsubscribeAll();
    }

    public void addSubscription(Subscription s) {
        if (this.subscriptions == null) {
            // Created lazily on first use.
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(s);
    }

    protected void unsubscribeAll() {
        if (this.subscriptions != null) {
            // clear unsubscribes everything but keeps the composite usable for later additions.
            this.subscriptions.clear();
        }
    }
}
