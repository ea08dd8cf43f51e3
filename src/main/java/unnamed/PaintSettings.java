/*
 * Keeps a brush colour and stroke width, white and 10 by default, and builds a fresh Paint from
 * them on each getPaint call.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

import com.aliyun.qupai.editor.AliyunIPaint;

public class PaintSettings implements AliyunIPaint {

    private Paint paint;
    private float strokeWidth = 10;
    private int color = Color.WHITE;

    public PaintSettings(){
    }

    @Override
    public void setPaint(Paint paint) {
        // Only width and colour are copied; other attributes of the given Paint are not kept, and
        // a null paint throws NullPointerException.
        strokeWidth = paint.getStrokeWidth();
        color = paint.getColor();
    }

    @Override
    public Paint getPaint() {
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }

    @Override
    public void setCurrentColor(int color) {
        this.color = color;
    }

    @Override
    public void setCurrentSize(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

}
