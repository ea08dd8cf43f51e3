/*
 * Shows a progress bar with count and percent text. Setters called before onCreate find no bar yet
 * and store their values in pending fields; onCreate inflates the layout, replays them in a fixed
 * order and posts a first refresh. Afterwards each change goes straight to the bar and schedules a
 * text refresh through a handler that merges several changes into one message. The static
 * showProgressDialog helpers build, configure and show the dialog in one call.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.quview.R;

import java.text.NumberFormat;

/**
 *
 * 进度框
 */

public class ProgressAlertDialog extends Dialog {

    private final static int STYLE_HORIZONTAL = 1;

    private ProgressBar progressBar;

    private int layoutStyle = STYLE_HORIZONTAL;

    private TextView messageView;

    public ProgressAlertDialog(Context context) {
        super(context);
        this.initDefaults();
    }

    private void initDefaults() {
        // In String.format, %1d and %2d set minimum widths 1 and 2: progress 3 of 7 shows as 3/ 7,
        // and 5 of 100 as 5/100.
        this.progressFormat = "%1d/%2d";
        this.percentFormat = NumberFormat.getPercentInstance();
        // No fraction digits, so 0.456 shows as 46%.
        this.percentFormat.setMaximumFractionDigits(0);
    }


    /**
     * Defaults to a determinate bar.
     */
    public static ProgressAlertDialog showProgressDialog(Context context, CharSequence title, CharSequence message) {
        return showProgressDialog(context, title, message, false);
    }

    /**
     * Defaults to not cancelable, with no cancel listener.
     */
    public static ProgressAlertDialog showProgressDialog(Context context, CharSequence title, CharSequence message, boolean indeterminate) {
        return showProgressDialog(context, title, message, indeterminate, false, null);
    }

    /**
     * Display a progress dialog
     * <p/>
     * <p/>
     * 展示进度对话框
     */
    public static ProgressAlertDialog showProgressDialog(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // The settings below go into pending fields, since the bar exists only once show runs
        // onCreate.
        ProgressAlertDialog dialog = new ProgressAlertDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Context context = getContext();

        LayoutInflater inflater = LayoutInflater.from(getContext());

        TypedArray array = context.obtainStyledAttributes(null,
                R.styleable.QuViewAlertDialog);

        // Created on the thread running onCreate and bound to its looper, so text refreshes run
        // there.
        progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int progress = progressBar.getProgress();
                if (progress==0)
                    progress = pendingProgress;
                int max = progressBar.getMax();
                if (numberView != null) {
                    if (progressFormat != null) {
                        String format = progressFormat;
                        numberView.setText(String.format(format, progress, max));
                    } else {
                        numberView.setText("");
                    }
                }
                if (percentView != null) {
                    if (percentFormat != null) {
                        // The ratio is computed in doubles, so a max of 0 does not throw.
                        String format = percentFormat.format(((double) progress) / ((double) max));
                        SpannableString tmpl = new SpannableString(format);
                        // Bolds the whole percent string.
                        tmpl.setSpan(
                                new StyleSpan(Typeface.BOLD),
                                0, tmpl.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        percentView.setText(tmpl);
                    } else {
                        percentView.setText("");
                    }
                }
            }
        };
        View v = null;

        // The layout comes from the theme's styleable attribute when set, otherwise from the
        // bundled default layout.
        if (layoutStyle == STYLE_HORIZONTAL) {
            int resId = array.getResourceId(R.styleable.QuViewAlertDialog_horizontalProgressLayout,
                    R.layout.aliyun_video_alert_dialog_progress);
            v = inflater.inflate(resId, null);
        } else {
            int resId = array.getResourceId(R.styleable.QuViewAlertDialog_progressLayout,
                    R.layout.aliyun_svideo_progress_dialog);
            v = inflater.inflate(resId, null);
        }

        // Either text view may be missing from the layout; the refresh then skips it.
        this.numberView = (TextView) v.findViewById(R.id.aliyun_progress_number);
        this.percentView = (TextView) v.findViewById(R.id.aliyun_progress_percent);
        this.messageView = (TextView) v.findViewById(android.R.id.message);
        this.progressBar = (ProgressBar) v.findViewById(android.R.id.progress);

        this.setContentView(v);

        array.recycle();

        // Max is replayed before progress because the bar clamps progress to its max: with pending
        // max 200 and progress 150, the other order would clamp to the default max of 100.
        if (pendingMax > 0)
            this.setMax(pendingMax);

        // Only positive values are replayed; 0 and negatives keep the bar's defaults.
        if (pendingProgress > 0)
            this.setProgress(pendingProgress);

        if (pendingSecondaryProgress > 0)
            this.setSecondaryProgress(pendingSecondaryProgress);

        // Increments land after the absolute progress, so pendingProgress 10 with increments of 5
        // and 3 ends at 18.
        if (pendingIncrement > 0)
            this.incrementProgressBy(pendingIncrement);

        if (pendingSecondaryIncrement > 0)
            this.incrementSecondaryProgressBy(pendingSecondaryIncrement);

        if (pendingProgressDrawable != null)
            this.setProgressDrawable(pendingProgressDrawable);

        if (pendingIndeterminateDrawable != null)
            this.setIndeterminateDrawable(pendingIndeterminateDrawable);

        if (pendingMessage != null)
            this.setMessage(pendingMessage);

        // Replayed unconditionally, so the false default makes the bar determinate.
        this.setIndeterminate(pendingIndeterminate);

        // Posts the first text refresh; earlier scheduleUpdate calls did nothing because the
        // handler did not exist.
        this.scheduleUpdate();

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // showing is true between onStart and onStop.
        this.showing = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.showing = false;
    }

    /**
     * The bar is only touched once onCreate has inflated it. pendingProgress is always updated,
     * because the text refresh falls back on it when the bar reads 0.
     */
    public void setProgress(int value) {
        if (this.progressBar != null) {
            this.progressBar.setProgress(value);
            this.scheduleUpdate();
        }

        this.pendingProgress = value;
    }

    public void setSecondaryProgress(int secondaryProgress) {
        if (this.progressBar != null) {
            this.progressBar.setSecondaryProgress(secondaryProgress);
            scheduleUpdate();
        }
        this.pendingSecondaryProgress = secondaryProgress;
    }

    public void setMax(int max) {
        if (this.progressBar != null) {
            this.progressBar.setMax(max);
            scheduleUpdate();
        } else {
            // Stored only before creation; afterwards the bar alone holds max.
            this.pendingMax = max;
        }
    }

    public void incrementProgressBy(int diff) {
        if (this.progressBar != null) {
            this.progressBar.incrementProgressBy(diff);
            scheduleUpdate();
        } else {
            // Pending increments add up, so calls of 5 and 3 replay as one increment of 8.
            pendingIncrement += diff;
        }
    }

    public void incrementSecondaryProgressBy(int diff) {
        if (this.progressBar != null) {
            this.progressBar.incrementSecondaryProgressBy(diff);
            scheduleUpdate();
        } else pendingSecondaryIncrement += diff;
    }

    /**
     * Drawable and indeterminate changes schedule no refresh, since the text does not depend on
     * them.
     */
    public void setProgressDrawable(Drawable d) {
        if (this.progressBar != null) {
            this.progressBar.setProgressDrawable(d);
        } else {
            this.pendingProgressDrawable = d;
        }
    }

    public void setIndeterminateDrawable(Drawable d) {
        if (this.progressBar != null) {
            this.progressBar.setIndeterminateDrawable(d);
        } else {
            this.pendingIndeterminateDrawable = d;
        }
    }

    public void setIndeterminate(boolean indeterminate) {
        if (this.progressBar != null) {
            this.progressBar.setIndeterminate(indeterminate);
        } else {
            this.pendingIndeterminate = indeterminate;
        }
    }

    /**
     * Branches on the bar as the sign that onCreate has run; before that the text is kept in
     * pendingMessage for replay.
     */
    public void setMessage(CharSequence message) {
        if (this.progressBar != null) {
            // The message is written whenever the layout has a message view.
            if (this.messageView != null)
                this.messageView.setText(message);
        } else {
            this.pendingMessage = message;
        }
    }

    private Handler progressHandler;

    /**
     * Merges refreshes: while message 0 is queued, further calls add nothing, and the queued
     * refresh reads the bar's latest values. Before onCreate the handler is null and this does
     * nothing.
     */
    private void scheduleUpdate() {
        if (this.progressHandler != null) {
            if (!this.progressHandler.hasMessages(0)) {
                this.progressHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Values captured before onCreate; after it, only progress and secondary progress keep being
     * stored.
     */
    private CharSequence pendingMessage;
    private int pendingProgress;
    private int pendingSecondaryProgress;
    private int pendingIncrement;
    private int pendingSecondaryIncrement;
    private int pendingMax;
    private boolean pendingIndeterminate;
    private Drawable pendingProgressDrawable;
    private Drawable pendingIndeterminateDrawable;

    private TextView numberView;

    private String progressFormat;

    private NumberFormat percentFormat;

    private TextView percentView;

    private boolean showing;
}
