/*
 * A tappable label that counts down from 60 seconds. The click listener on the whole layout passes
 * a tap on only when counting is false. startCountDown sets counting; the timer's onFinish and
 * onDetachedFromWindow clear it. At most one timer runs at a time, because each start cancels the
 * one before it.
 */
package yu.yftz.crhserviceguide.widght;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The verification-code countdown: startCountDown shows the seconds left ("60s") and ignores taps;
 * when it runs out it shows "重新获取", and a tap then goes to the OnCountClickListener (which sends
 * the code again and restarts the countdown).
 */
public class CountWidght extends LinearLayout {

    private static final long COUNT_MILLIS = 60 * 1000L;

    private final TextView textView;
    private CountDownTimer timer;
    /**
     * True from startCountDown until the timer finishes or the view is detached.
     */
    private boolean counting;
    private OnCountClickListener listener;

    public CountWidght(Context context) {
        this(context, null);
    }

    public CountWidght(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Before the first start the label reads "重新获取", and taps are already passed on.
        textView.setText("重新获取");
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            if (!counting && listener != null) {
                listener.onCountClick();
            }
        });
    }

    public void setOnCountClickListener(OnCountClickListener listener) {
        this.listener = listener;
    }

    /**
     * Starts (or restarts) the 60-second countdown.
     */
    public void startCountDown() {
        if (timer != null) {
            // Cancelling the old timer keeps two timers from writing to the label at once.
            timer.cancel();
        }
        counting = true;
        textView.setText(COUNT_MILLIS / 1000 + "s");
        timer = new CountDownTimer(COUNT_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59,400 ms left shows "60s" rather than "59s".
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                counting = false;
                textView.setText("重新获取");
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer for a view that has left the window, and resets counting so that taps
        // work again if the view is attached again.
        if (timer != null) {
            timer.cancel();
        }
        counting = false;
        super.onDetachedFromWindow();
    }

    public interface OnCountClickListener {
        void onCountClick();
    }
}
