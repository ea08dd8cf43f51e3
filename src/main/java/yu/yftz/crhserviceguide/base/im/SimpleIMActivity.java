package yu.yftz.crhserviceguide.base.im;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.subscriptions.CompositeSubscription;

import yu.yftz.crhserviceguide.App;

/**
 * A lighter IM base screen with no presenter. It binds views, registers with App, and calls
 * initData, and on destroy it unsubscribes any Rx work that subclasses gathered in subscription.
 */
public abstract class SimpleIMActivity extends SupportIMActivity {
    protected Activity activity;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        activity = this;
        unbinder = ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        initData();
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        if (null != subscription) {
            subscription.unsubscribe();
        }

        App.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * Left null unless a subclass creates it; onDestroy unsubscribes it only when set.
     */
    protected CompositeSubscription subscription;

}
