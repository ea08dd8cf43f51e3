/*
 * Orders clips ascending by the long value VideoEditor.access$4600 yields for each clip with this
 * editor.
 */
package unnamed;

import com.aliyun.svideo.sdk.internal.common.project.Clip;

import java.util.Comparator;

class ClipTimeComparator implements Comparator {
    final VideoEditor editor;

    ClipTimeComparator(VideoEditor editor) {
        this.editor = editor;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareClips((Clip) o1, (Clip) o2);
    }

    public int compareClips(Clip obj1, Clip obj2) {
        Clip first = obj1;
        Clip second = obj2;
        // Only the sign of the difference is returned, so a large long gap is never cut down when
        // narrowed to int; e.g. 5000 against 2000 gives 1.
        long t = VideoEditor.access$4600(editor, first) - VideoEditor.access$4600(editor, second);
        if (t == 0) {
            return 0;
        }
        return (t > 0) ? 1 : -1;
    }
}
