// Stand-in for LitePal (not served): the app only hands it the application context at start; no
// table is read or written through it.
package org.litepal;

import android.content.Context;

public class LitePalApplication {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context;
    }
}
