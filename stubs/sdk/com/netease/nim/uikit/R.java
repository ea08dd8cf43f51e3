// Stand-in for the NIM UIKit's R (the UIKit is not served): the ids the app's code takes from it are the
// app's own ids, as they are once a library's resources merge into the app's.
package com.netease.nim.uikit;

public final class R {
    public static final class id {
        public static final int line = yu.yftz.crhserviceguide.R.id.line;
        public static final int divider_line = yu.yftz.crhserviceguide.R.id.divider_line;
    }
}
