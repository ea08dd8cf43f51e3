package yu.yftz.crhserviceguide.trainservice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What the on-train service tests look for on a screen. */
public final class Screens {

    private Screens() {
    }

    /** The first TextView under v (v included) whose text is exactly text, or null. */
    public static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the service home as MainActivity's help entry does, taps a menu entry and opens the screen it starts. */
    public static android.app.Activity menu(int entry) {
        android.app.Activity home = yu.yftz.crhserviceguide.Host.open(new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), TrainServiceActivity.class));
        home.findViewById(entry).performClick();
        return yu.yftz.crhserviceguide.Host.follow(home);
    }

    /** The class name of the next screen the app asked for (intents for other apps are passed over). */
    public static String next(android.app.Activity from) {
        android.content.Intent i;
        do {
            i = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The row of the list that holds v. */
    public static View row(View list, View v) {
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The text of a TextView of the activity by id. */
    public static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The text of a TextView by id. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
