/*
 * Mutable holder of text, font path and size settings read by TextBitmapGenerator; width and
 * height are overwritten on each generateBitmap call.
 */
package unnamed;

import android.text.Layout;

public class TextSpec {
    public String path;
    public String text;
    public int textSize;
    public int spacing;
    public int width;
    public int height;
    public int maxWidth;
    public int maxHeight;
    public Layout.Alignment alignment;
}
