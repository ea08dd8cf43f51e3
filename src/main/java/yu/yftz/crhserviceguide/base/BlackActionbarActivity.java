/*
 * Base screen that wraps a subclass layout in a shared shell with an action bar. onCreate inflates
 * the subclass layout into the shell's frame, sets the title from getTitleText, binds views,
 * registers with App and calls initViews. onDestroy unbinds, cancels any subscription and
 * unregisters.
 */
package yu.yftz.crhserviceguide.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aitangba.swipeback.SwipeBackActivity;

import rx.Subscription;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public abstract class BlackActionbarActivity extends SwipeBackActivity {

    public AppCompatActivity activity;

    public ActionbarLayout actionbar;

    protected FrameLayout baseLayout;

    private Unbinder unbinder;

    protected Subscription subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_black_actionbar);
        baseLayout = (FrameLayout) findViewById(R.id.base_layout);
        activity = this;
        actionbar = (ActionbarLayout) findViewById(R.id.actionbar_layout);
        // With attachToRoot set to false the inflated view gets the frame's layout params but is
        // added only once, by addView.
        baseLayout.addView(LayoutInflater.from(this).inflate(getLayoutId(), baseLayout, false));
        actionbar.setTitle(getTitleText());
        // Binding happens after inflation so that views from the subclass layout can be found.
        unbinder = ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        // Cancelling any pending subscription stops results from arriving after the screen is
        // gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected void setActionbarTitle(String title) {
        actionbar.setTitle(title);
    }

    protected void setRightButton(String title, ActionbarLayout.ActionbarListener l) {
        // Unlike setActionbarTitle, this checks for a missing action bar and then does nothing.
        if (actionbar != null) {
            actionbar.setRightBtn(title, l);
        }
    }

    protected abstract String getTitleText();

    protected abstract int getLayoutId();

    protected abstract void initViews();

}
