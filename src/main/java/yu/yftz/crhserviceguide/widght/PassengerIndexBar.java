package yu.yftz.crhserviceguide.widght;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The letter index beside the passenger list: the same bar as SideIndexBar, whose overlay and
 * OnLetterChangedListener it uses.
 */
public class PassengerIndexBar extends SideIndexBar {

    public PassengerIndexBar(Context context) {
        super(context);
    }

    public PassengerIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
