/*
 * Shows a captcha bitmap scaled to the screen width minus 30dp and lets the user tap points on it.
 * Each tap inside the inner margin stores the point in bitmap pixels, shifted by -4 in x and -40
 * in y, as an "x,y" string, and drops an 18dp marker centred on the tap. Tapping a marker removes
 * both the marker and its string. setCaptchaImage must run first: it sets the scale, attaches the
 * touch handler, and clears earlier markers and points. getSelectedPosList joins the stored
 * strings.
 */
package yu.yftz.crhserviceguide.widght;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.DensityUtil;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.R;

public class TrainCaptchaView extends FrameLayout {
    private ImageView imageView;
    /**
     * Bitmap pixels per on-screen pixel. A 900px-wide bitmap shown 300px wide gives 3.
     */
    private float scaleRatio;
    /**
     * Holds "x,y" strings in bitmap coordinates, in tap order.
     */
    private List<String> selectedPositions = new ArrayList<>();
    private int captchaSize;
    private int halfSize;

    public TrainCaptchaView(Context context) {
        this(context, null);
    }

    public TrainCaptchaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainCaptchaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        imageView = new ImageView(context);
        captchaSize = DensityUtil.dpToPx(context, 18.0F);
        halfSize = captchaSize / 2;
    }

    public void setCaptchaImage(Bitmap bitmap) {
        this.removeAllViews();
        selectedPositions.clear();
        // The width comes from the screen width, not from this view's measured size.
        int width = CommonUtils.getScreenWidth(App.getInstance().getApplicationContext()) - DensityUtil.dpToPx(getContext(), 30.0F);
        float ratio = bitmap.getWidth() / (float) width;
        scaleRatio = ratio;

        // The height keeps the aspect ratio. A 900x600 bitmap at width 300 gives ratio 3 and
        // height 200.
        int height = (int) (bitmap.getHeight() / ratio);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageBitmap(bitmap);

        // The touch bounds are fixed to the size computed here, and they change only when a new
        // image is set.
        imageView.setOnTouchListener((view1, motionEvent) -> onImageTouch(height, width, view1, motionEvent));
        this.addView(imageView);
    }

    private boolean onImageTouch(int height, int width, View view, MotionEvent motionEvent) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        // only accept touches where a whole marker fits inside the image
        if (y > halfSize && y < height - halfSize && x > halfSize && x < width - halfSize) {
            // Example: a tap at (100,50) with ratio 3 stores "296,110".
            addSelectedPos(
                    ((int) (x * scaleRatio) - 4) + "," + ((int) (y * scaleRatio) - 40)
            );
            addMarker(x - halfSize, y - halfSize);
        }
        // Returning false leaves the event unconsumed, so the image does not claim the rest of the
        // gesture.
        return false;
    }

    public void addMarker(int marginLeft, int marginTop) {
        ImageView imageView = new ImageView(getContext());
        // Each marker decodes its own copy of the marker bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.train_verifying);
        imageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(captchaSize, captchaSize);
        lp.setMargins(marginLeft, marginTop, 0, 0);
        imageView.setLayoutParams(lp);
        addView(imageView);
        TrainCaptchaView.this.postInvalidate();
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeView(imageView);
                TrainCaptchaView.this.postInvalidate();
                // The margin was the tap point minus halfSize, so adding it back recovers the
                // integer tap point. The rebuilt string then matches the one stored in
                // onImageTouch.
                int realLeft = (int) ((marginLeft + halfSize) * scaleRatio);
                int realTop = (int) ((marginTop + halfSize) * scaleRatio);
                removeSelectedPos((realLeft - 4) + "," + (realTop - 40));
            }
        });
    }

    public void addSelectedPos(String pos) {
        selectedPositions.add(pos);
    }

    public void removeSelectedPos(String pos) {
        for (int i = 0; i < selectedPositions.size(); i++) {
            if (selectedPositions.get(i).equals(pos)) {
                selectedPositions.remove(i);
            }
        }
    }

    public String getSelectedPosList() {
        // Returns an empty string when nothing is selected. Pairs are flattened, so two taps give
        // a value like "296,110,50,20".
        StringBuilder sb = new StringBuilder("");

        int size = selectedPositions.size();
        for (int i = 0; i < size; i++) {
            sb.append(selectedPositions.get(i));
            if (i != size - 1) {
                sb.append(",");
            }

        }
        return sb.toString();
    }
}
