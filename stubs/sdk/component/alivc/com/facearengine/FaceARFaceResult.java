// Stand-in for the Aliyun face AR engine's face result (not served): the face's 2D landmarks.
package component.alivc.com.facearengine;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class FaceARFaceResult {
    public List<PointF> mFace2D = new ArrayList<>();
}
