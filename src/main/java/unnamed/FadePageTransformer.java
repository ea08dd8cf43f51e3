package unnamed;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

public class FadePageTransformer implements ViewPager.PageTransformer {

    @SuppressLint("NewApi")
    @Override
    public void transformPage(View view, float position) {
        // Alpha falls linearly with distance from centre: position -0.25 or 0.25 gives alpha 0.75,
        // and pages more than one width away are fully transparent.
        if (position < -1) { // (-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);
        } else if (position <= 0) { // [-1,0]
            // Fade the page in.
            view.setAlpha(1 + position);
        } else if (position <= 1) { // (0,1]
            // Fade the page out.
            view.setAlpha(1 - position);
        } else { // (1,+Infinity)
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
