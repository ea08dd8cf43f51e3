/*
 * Builds a PropertyValuesHolder that moves a PointF property along a Path; the converter can be
 * null because the property already takes PointF values.
 */
package unnamed;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

class PathPropertyFactoryImpl implements PathPropertyFactory{
	@Override
	public PropertyValuesHolder createPropertyValuesHolder(Property<?, PointF> property, Path path) {
		return PropertyValuesHolder.ofObject(property,null,path);
	}
}
