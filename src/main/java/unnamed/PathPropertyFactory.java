package unnamed;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

/**
 * Makes a PropertyValuesHolder that moves a PointF property along a path.
 */
interface PathPropertyFactory {
    PropertyValuesHolder createPropertyValuesHolder(Property<?, PointF> property, Path path);
}
