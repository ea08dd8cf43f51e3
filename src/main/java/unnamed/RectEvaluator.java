/*
 * Animates a Rect by interpolating each of its four edges linearly from start to end. When built
 * with a Rect, that one instance is overwritten and returned on every frame. Otherwise each call
 * allocates a new Rect.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public class RectEvaluator implements TypeEvaluator {
    private Rect rect;

    public RectEvaluator() {
    }

    public RectEvaluator(Rect rect) {
        this.rect = rect;
    }

    public Rect interpolate(float fraction, Rect startValue, Rect endValue) {
        // Each edge moves by its distance times the fraction, truncated toward zero. For example,
        // left going from 0 to 10 at fraction 0.25 gives 2.
        int x = startValue.left + (int) ((endValue.left - startValue.left) * fraction);
        int y = startValue.top + (int) ((endValue.top - startValue.top) * fraction);
        int z = startValue.right + (int) ((endValue.right - startValue.right) * fraction);
        int w = startValue.bottom + (int) ((endValue.bottom - startValue.bottom) * fraction);
        if (rect == null) {
            return new Rect(x, y, z, w);
        } else {
            rect.set(x, y, z, w);
            return rect;
        }
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolate(fraction, (Rect) startValue, (Rect) endValue);
    }
}
