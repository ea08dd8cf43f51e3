/*
 * Picks a text size by bisection so the laid-out text height reaches the height held in
 * layoutPadding, reusing TextDrawable for layout creation and drawing.
 */
package unnamed;

import android.text.StaticLayout;

public class AutoSizeTextLayout extends TextDrawable {
    // Binary search for the text size whose layout height matches the target height.
    @Override
    protected StaticLayout buildLayout() {
        int targetHeight = this.layoutPadding;
        float low = 0.0F;
        float high = (float) targetHeight;
        float size = (high + 0.0F) / 2.0F;

        while (true) {
            StaticLayout layout = this.createLayout(size);
            // The loop ends when the float midpoint stops moving and equals low or high, or on an
            // exact height match; reaching high falls back to low, the last size whose height was
            // below the target.
            if (size == low) {
                return layout;
            }

            if (size == high) {
                return this.createLayout(low);
            }

            int height = layout.getHeight();
            if (height >= targetHeight) {
                if (height > targetHeight) {
                    high = size;
                    size = (low + size) / 2.0F;
                } else {
                    return layout;
                }
            } else {
                low = size;
                size = (size + high) / 2.0F;
            }
        }
    }
}
