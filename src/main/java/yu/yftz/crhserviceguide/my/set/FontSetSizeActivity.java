/*
 * Previews a font size: each RangeBar position selects a scale, and the sample TextView is set to
 * that scale times 15. Nothing is stored.
 */
package yu.yftz.crhserviceguide.my.set;

import android.widget.TextView;

import butterknife.BindView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BlackActionbarActivity;
import yu.yftz.crhserviceguide.widght.RangeBar;

public class FontSetSizeActivity extends BlackActionbarActivity {

    @BindView(R.id.rangeBar) RangeBar mRangeBar;
    @BindView(R.id.font_test) TextView mTextView;

    /**
     * Indexed directly by the RangeBar position, so positions must be 0 to 3. For example,
     * position 3 gives 1.25 * 15 = 18.75 sp.
     */
    private float [] sizeScales = {0.5f,0.75f,1f,1.25f};
    @Override
    public void initViews() {
        mRangeBar.setOnRangeBarListener(new RangeBar.RangeBarListener() {
            @Override
            public void onClick(int position) {
                mTextView.setTextSize(sizeScales[position]*15f);
            }
        });
    }

    @Override
    public String getTitleText() {
        return "字号设置";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_font_size;
    }
}
