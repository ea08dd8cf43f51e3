/*
 * Keeps an Activity and the application context read from it once at construction, for the
 * activity and context factories.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public class ActivityContextModule {
    private Activity activity;
    private Context context;

    public ActivityContextModule(Activity activity) {
        this.activity = activity;
        // A null activity throws NullPointerException here.
        this.context = activity.getApplicationContext();
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return context;
    }
}
