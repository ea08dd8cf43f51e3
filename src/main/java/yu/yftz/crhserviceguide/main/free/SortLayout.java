/*
 * Sort bar with five options, of which only one is highlighted at a time. onFinishInflate finds
 * the five text views, marks the default one selected and routes all their clicks to onClick.
 * onClick highlights the tapped option, clears the rest and reports a sort code from 0 to 4 to the
 * OnSortListener.
 */
package yu.yftz.crhserviceguide.main.free;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;

public class SortLayout extends LinearLayout implements View.OnClickListener {
    private OnSortListener listener;

    private TextView defaultButton;
    private TextView numberButton;
    private TextView scoreButton;
    private TextView priceUpButton;
    private TextView priceDownButton;

    public SortLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        defaultButton = (TextView) findViewById(R.id.free_sort_default);
        numberButton = (TextView) findViewById(R.id.free_sort_number);
        scoreButton = (TextView) findViewById(R.id.free_sort_scor);
        priceUpButton = (TextView) findViewById(R.id.free_sort_price_to_up);
        priceDownButton = (TextView) findViewById(R.id.free_sort_price_to_low);

        defaultButton.setSelected(true);
        priceUpButton.setOnClickListener(this);
        priceDownButton.setOnClickListener(this);
        scoreButton.setOnClickListener(this);
        numberButton.setOnClickListener(this);
        defaultButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap is ignored entirely, highlight included, so the bar stays on
        // its previous choice.
        if (listener == null) {
            return;
        }
        // Codes by option: default 0, number 1, score 2, price up 3, price down 4. Any other view
        // id reports 0 without changing the highlight.
        int sort = 0;
        switch (v.getId()) {
            case R.id.free_sort_default:
                sort = 0;
                defaultButton.setSelected(true);
                numberButton.setSelected(false);
                scoreButton.setSelected(false);
                priceUpButton.setSelected(false);
                priceDownButton.setSelected(false);
                break;
            case R.id.free_sort_number:
                sort = 1;
                defaultButton.setSelected(false);
                numberButton.setSelected(true);
                scoreButton.setSelected(false);
                priceUpButton.setSelected(false);
                priceDownButton.setSelected(false);
                break;
            case R.id.free_sort_scor:
                sort = 2;
                defaultButton.setSelected(false);
                numberButton.setSelected(false);
                scoreButton.setSelected(true);
                priceUpButton.setSelected(false);
                priceDownButton.setSelected(false);
                break;
            case R.id.free_sort_price_to_up:
                sort = 3;
                defaultButton.setSelected(false);
                numberButton.setSelected(false);
                scoreButton.setSelected(false);
                priceUpButton.setSelected(true);
                priceDownButton.setSelected(false);
                break;
            case R.id.free_sort_price_to_low:
                sort = 4;
                defaultButton.setSelected(false);
                numberButton.setSelected(false);
                scoreButton.setSelected(false);
                priceUpButton.setSelected(false);
                priceDownButton.setSelected(true);
                break;
            default:
                break;
        }
        // The listener is called on every tap, including a tap on the option already selected, so
        // the caller reloads each time.
        listener.onSortChanged(sort);
    }

    /**
     * Only one listener is held; a later call replaces it.
     */
    public void setOnClickItemListener(OnSortListener listener) {
        this.listener = listener;
    }

    public interface OnSortListener {
        void onSortChanged(int sort);
    }
}
