package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

/**
 * A float property from 0 to 1 that moves a PointF property of the target along a path: each
 * value set is taken as the fraction of the path's length.
 */
class PathProperty<T> extends Property<T, Float> {

    private final Property<T, PointF> pointProperty;
    private final PathMeasure pathMeasure;
    private final float pathLength;
    private final float[] position = new float[2];
    private final PointF point = new PointF();
    private float fraction;

    PathProperty(Property<T, PointF> pointProperty, Path path) {
        super(Float.class, pointProperty.getName());
        this.pointProperty = pointProperty;
        this.pathMeasure = new PathMeasure(path, false);
        this.pathLength = pathMeasure.getLength();
    }

    @Override
    public Float get(T target) {
        return fraction;
    }

    @Override
    public void set(T target, Float value) {
        fraction = value;
        pathMeasure.getPosTan(pathLength * value, position, null);
        point.set(position[0], position[1]);
        pointProperty.set(target, point);
    }
}
