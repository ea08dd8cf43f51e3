// Stand-in for the Aliyun face AR engine's detection result (not served).
package component.alivc.com.facearengine;

import java.util.ArrayList;
import java.util.List;

public class FaceAROrganLocation {
    public List<FaceARFaceResult> mFacePonits = new ArrayList<>();

    public int getFaceCount() {
        return mFacePonits.size();
    }
}
