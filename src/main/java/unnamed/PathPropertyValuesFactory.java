/*
 * Builds a PropertyValuesHolder that animates a float from 0.0 to 1.0 into a PathProperty wrapping
 * the given PointF property and path.
 */
package unnamed;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

class PathPropertyValuesFactory implements PathPropertyFactory {

    @Override
    public PropertyValuesHolder createPropertyValuesHolder(Property<?, PointF> property, Path path) {
        return PropertyValuesHolder.ofFloat(new PathProperty(property, path), 0.0f, 1.0f);
    }
}
