/*
 * Renders text into a bitmap for the native renderer. generateBitmap copies the requested size
 * into the current TextSpec, configures an AutoSizeTextLayout from it, builds the layout and draws
 * it onto a fresh ARGB_8888 bitmap. setParams must be called first, since configureLayout reads
 * every field it uses from the spec. One Canvas is reused for every render.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;

import com.aliyun.nativerender.BitmapGenerator;
import com.aliyun.struct.asset.TypefaceConfig;

import java.io.File;

public class TextBitmapGenerator implements BitmapGenerator {
    private final AutoSizeTextLayout layoutBuilder;
    private TextSpec params;
    private final Canvas canvas;

    public TextBitmapGenerator() {
        this.canvas = new Canvas();
        this.layoutBuilder = new AutoSizeTextLayout();
    }

    public void setParams(TextSpec params) {
        this.params = params;
    }

    // Configure the layout builder based on text and style (texture size and drawing params).
    private void configureLayout(TextDrawable textDrawable, TextSpec spec) {
        TypefaceConfig config;
        // With a font path, the first .ttf file listed in that path's parent directory is used,
        // not necessarily the named file; File.list does not fix the listing order.
        if (TextUtils.isEmpty(spec.path)) {
            config = new TypefaceConfig();
        } else {
            File font = new File(spec.path);
            File dir = font.getParentFile();
            String[] fontFiles = dir.list(new TtfFileFilter(this));
            if (fontFiles != null && fontFiles.length > 0) {
                config = new TypefaceConfig(Typeface.createFromFile(new File(dir, fontFiles[0])));
            } else {
                config = new TypefaceConfig();
            }
        }
        textDrawable.setMargins(spec.maxWidth, spec.maxHeight);
        textDrawable.setSize(spec.width, spec.height);
        textDrawable.setText(spec.text);
        textDrawable.setFillColor(spec.textSize);
        textDrawable.setAlignment(Layout.Alignment.ALIGN_CENTER);
        textDrawable.setStrokeColor(spec.spacing);
        textDrawable.setStrokeJoin(Paint.Join.ROUND);
        textDrawable.setTypeface(config.typeface);
        textDrawable.setFakeBold(config.fakeBold);
    }

    // Render a specified drawable to a bitmap.
    private Bitmap renderDrawable(Drawable drawable, int width, int height) {
        return this.drawToBitmap(drawable, width, height);
    }

    private Bitmap drawToBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The shared canvas is pointed at the new bitmap each time; save and restoreToCount undo
        // any canvas state the drawable changes.
        this.canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, width, height);
        int saveCount = this.canvas.save();
        drawable.draw(this.canvas);
        this.canvas.restoreToCount(saveCount);
        return bitmap;
    }

    @Override
    public Bitmap generateBitmap(int width, int height) {
        if (params != null) {
            // Each call overwrites the spec's width and height with the requested size.
            params.width = width;
            params.height = height;
        }
        configureLayout(layoutBuilder, params);
        layoutBuilder.buildLayout();
        return this.renderDrawable(layoutBuilder, width, height);
    }
}
