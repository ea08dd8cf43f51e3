// Stand-in for Android-PickerView (not served), under the name the app imports: a dialog with one
// wheel of items (an IPickerViewData item shows its picker text, any other its toString); "确定"
// reports the chosen index. Items set while it shows replace the wheel's items.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> items = new ArrayList<>();
    private NumberPicker wheel;
    private AlertDialog dialog;

    OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        items = options != null ? options : new ArrayList<>();
        if (wheel != null) {
            fillWheel();
        }
    }

    public void show() {
        if (dialog == null) {
            wheel = new NumberPicker(context);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            fillWheel();
            dialog = new AlertDialog.Builder(context)
                    .setView(wheel)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (d, which) -> {
                        if (!items.isEmpty() && listener != null) {
                            listener.onOptionsSelect(wheel.getValue(), 0, 0, wheel);
                        }
                    })
                    .create();
        }
        dialog.show();
    }

    private void fillWheel() {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // The old texts go first, so that a shorter list never meets a larger maximum.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
    }
}
