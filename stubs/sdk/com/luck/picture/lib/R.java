// Stand-in for PictureSelector's resource class (not served at a fitting version): the app reads
// only its white colour, which is the app's own white.
package com.luck.picture.lib;

public final class R {

    public static final class color {
        public static final int white = yu.yftz.crhserviceguide.R.color.white;
    }
}
