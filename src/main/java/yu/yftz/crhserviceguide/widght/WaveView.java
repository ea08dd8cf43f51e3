/*
 * Draws a filled sine wave across the view and animates it. Each frame posts a redraw 25 ms later
 * and shifts the phase by phaseStep degrees. Color, direction, frequency, starting phase and phase
 * step come from the wave styleable attributes, read by index. Exact measure specs set the wave
 * size; AT_MOST reuses the last stored size, which starts at zero.
 */
package yu.yftz.crhserviceguide.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import yu.yftz.crhserviceguide.R;

public class WaveView extends View {
    private int waveColor;

    /**
     * In radians. updatePhase wraps it back by 2π whenever it leaves the range from -2π to 2π.
     */
    private double phase;

    /**
     * The number of full sine periods across the width. The default of 0.75 shows three quarters
     * of a period.
     */
    private double frequency;

    private Paint paint;

    private Path wavePath;

    /**
     * the width of wave
     */
    private int waveWidth = 0;

    /**
     * the height of wave
     */
    private int waveHeight = 0;

    /**
     * the size of step
     */
    private int stepSize = 20;

    /**
     * the size of phase step.
     */
    private int phaseStep = -2;

    /**
     * true, the filled area closes at the top edge, or else at the bottom edge.
     */
    private boolean fromTop = true;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.wave);
        initFromAttributes(context, array);
        array.recycle();
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.wave);
        initFromAttributes(context, array);
        array.recycle();
    }

    /**
     * 初始化传入的参数
     */
    private void initFromAttributes(Context context, TypedArray array) {
        // Attributes are read by position, so indices 0 to 4 must line up with the order of the
        // wave styleable.
        waveColor = array.getColor(0, Color.parseColor("#3958AA"));
        int direction = array.getInt(1, 1);
        // The default direction of 1 closes the fill at the top edge; any other value closes it at
        // the bottom.
        fromTop = direction == 1;
        phaseStep = array.getInt(4, -2);
        frequency = array.getFloat(2, 0.75f);
        // The starting phase is given in degrees and shifted by -π/2. The default of 0 gives
        // sin(-π/2) = -1, so the curve starts at y = 0, the top edge.
        phase = array.getInt(3, 0) * Math.PI / 180 + -1 * Math.PI / 2;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(waveColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        wavePath = new Path();

        if (fromTop) {
            wavePath.moveTo(0, 0);
        } else {
            // waveHeight + 1 puts the closing edge just below the bottom of the view.
            wavePath.moveTo(0, waveHeight + 1);
        }

        // If the width is not a multiple of stepSize, the last sampled point falls short of the
        // right edge. The lineTo after the loop still closes the shape there.
        for (int i = 0; i <= waveWidth; i = i + stepSize) {
            // y runs from 0 to waveHeight. Example: width 400 and frequency 0.75 give an angle of
            // 1.5π plus phase at i = 400.
            double y = waveHeight / 2 * Math.sin(1f * i / waveWidth * 2 * Math.PI * frequency + phase);
            wavePath.lineTo(i, (float) y + waveHeight / 2);
        }
        if (fromTop) {
            wavePath.lineTo(waveWidth, 0);
        } else {
            wavePath.lineTo(waveWidth, waveHeight + 1);
        }

        canvas.drawPath(wavePath, paint);
        // Posting the next frame from inside onDraw keeps the animation running for as long as the
        // view keeps drawing.
        postInvalidateDelayed(25);

        updatePhase();
    }


    private void updatePhase() {
        // The default step of -2 degrees every 25 ms is 80 degrees per second. A negative step
        // moves the wave toward larger x.
        phase = phase + phaseStep * Math.PI / 180;
        if (phase > 2 * Math.PI) {
            phase -= 2 * Math.PI;
        } else if (phase < -2 * Math.PI) {
            phase += 2 * Math.PI;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = 0;

        if (widthMode == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            waveWidth = width;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // AT_MOST reuses the stored size, which is zero until an exact spec has been seen, so
            // wrap_content starts with an empty view.
            width = waveWidth;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = 0;

        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            waveHeight = height;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = waveHeight;
        }

        setMeasuredDimension(width, height);
    }
}
