package unnamed;

import android.graphics.Matrix;

/**
 * Splits a Matrix into translation, scale and rotation. Only the 2x2 part and translation are
 * read, and perspective entries are ignored.
 */
public class MatrixUtil {
    // private matrix cache
    private final float[] matrixValues = new float[9];

    /** Translation on the X axis. */
    public float translateX;

    /** Translation on the Y axis. */
    public float translateY;

    /** Scaling factor on the X axis. */
    public float scaleX;

    /** Scaling factor on the Y axis. */
    public float scaleY;

    /** Rotation about the Z axis, in radians. */
    public float rotation;

    public float getRotationDegrees() {
        // e.g. rotation π/2 returns 90.
        return (float) (rotation / Math.PI * 180.0);
    }

    public float getRotationRadians() {
        return rotation;
    }

    public void decompose(Matrix matrix) {
        matrix.getValues(matrixValues);

        translateX = matrixValues[Matrix.MTRANS_X];
        translateY = matrixValues[Matrix.MTRANS_Y];

        final float x = matrixValues[Matrix.MSCALE_X];
        final float y = matrixValues[Matrix.MSKEW_X];
        final float z = matrixValues[Matrix.MSKEW_Y];
        final float w = matrixValues[Matrix.MSCALE_Y];

        scaleX = (float) Math.sqrt(x * x + y * y);
        // The sign of the determinant is moved onto scaleY, so a mirrored matrix shows a negative
        // scaleY. e.g. setScale(-1, 1) gives scaleX 1, scaleY -1 and rotation π.
        scaleY = (float) Math.sqrt(z * z + w * w) * Math.signum(x * w - y * z);
        // MSKEW_X holds -sin for a positive rotation, hence the negation: setRotate gives back its
        // own angle.
        rotation = (float) Math.atan2(-y, x);
    }

    @Override
    public String toString() {
        return "MatrixUtil{" +
                "translateX=" + translateX +
                ", translateY=" + translateY +
                ", scaleX=" + scaleX +
                ", scaleY=" + scaleY +
                ", rotation=" + rotation +
                '}';
    }
}
