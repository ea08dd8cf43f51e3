/*
 * Shows a custom on-screen keyboard, built from R.xml.keyboard, in place of the system input
 * method for one EditText. attachTo must run first: it stores the field, stops focus from opening
 * the system keyboard and optionally hooks a focus listener that shows the keyboard on focus and
 * hides it on blur. showKeyboard inflates the container once and then reuses it, pinning it to the
 * bottom of the activity's decor view with a slide-up animation. hideKeyboard animates it out and
 * detaches it after a delay. Key presses flow through keyActionListener into handleKey, which
 * edits the text at the cursor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import yu.yftz.crhserviceguide.R;

public class KeyboardHelper {

    private KeyboardView keyboardView;
    private Keyboard keyboard;
    private boolean keyboardShown = false;
    private EditText editText;
    private View keyboardContainer;
    private Activity activity;

    public KeyboardHelper(Context context) {
        // The context must be an Activity, since the decor view and layout inflater come from it;
        // any other context fails this cast.
        activity = (Activity) context;
        keyboard = new Keyboard(context, R.xml.keyboard);
    }

    /**
     * 初始化keyboard的各个参数
     */
    public void attachTo(EditText editText, boolean focusListener) {
        this.editText = editText;
        disableSoftInput(editText);
        setFocusListenerEnabled(focusListener);
    }

    /**
     * 设置聚焦监听
     */
    public void setFocusListenerEnabled(boolean listener) {
        if (editText == null) {
            return;
        }

        if (listener) {
            editText.setOnFocusChangeListener(focusChangeListener);
        } else {
            editText.setOnFocusChangeListener(null);
        }
    }

    /**
     * 当聚焦时自动显示键盘
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                showKeyboard();
            } else {
                hideKeyboard();
            }
        }
    };

    /**
     * 展示键盘动画效果
     */
    public void showKeyboard() {
        // This is set before the early return so that a removal still pending from hideKeyboard
        // sees the keyboard as wanted and leaves it attached.
        keyboardShown = true;
        if (keyboardContainer == null) {
            keyboardContainer = activity.getLayoutInflater().inflate(R.layout.layout_custom_keyboard, null);
        } else if (keyboardContainer.getParent() != null) {
            return;
        }

        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();

        keyboardView = (KeyboardView) keyboardContainer.findViewById(R.id.keyboard_view);

        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(keyActionListener);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        decorView.addView(keyboardContainer,params);

        //动画
        keyboardContainer.setAnimation(AnimationUtils.loadAnimation(activity,R.anim.down_to_up));
    }

    /**
     * 隐藏动画效果
     */
    public void hideKeyboard() {
        // Nothing to hide until showKeyboard has run at least once.
        if (keyboardContainer == null) {
            return;
        }
        keyboardContainer.setAnimation(AnimationUtils.loadAnimation(activity,R.anim.up_to_hide));
        keyboardShown = false;

        // A Handler created this way binds to the calling thread's Looper, so hideKeyboard must be
        // called from a Looper thread such as the UI thread.
        Handler mHandler = new Handler();
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (!keyboardShown && keyboardContainer != null && keyboardContainer.getParent() != null) {
                    ((ViewGroup)keyboardContainer.getParent()).removeView(keyboardContainer);
                }
            }
        };
        // Removal waits 500 ms so the hide animation can play. A show within that window finds the
        // container still attached and returns, and this runnable then leaves it in place.
        mHandler.postDelayed(mRunnable,500);
    }

    /**
     * 禁用系统输入法
     */
    public void disableSoftInput(EditText editText) {
        // From API 11, setShowSoftInputOnFocus(false) is invoked by reflection so that focus no
        // longer raises the system keyboard; any failure is printed and ignored. Older versions
        // set TYPE_NULL instead.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            editText.setInputType(InputType.TYPE_NULL);
        }
    }

    private void handleKey(int value, EditText editText) {

        Editable editable = editText.getText();
        // Edits use only the selection start. With a range selected, typing inserts before it and
        // delete removes the character before it, leaving the selection in place.
        int start = editText.getSelectionStart();

        if (value == Keyboard.KEYCODE_DELETE) {
            if (!editText.hasFocus()) return;
            if (!TextUtils.isEmpty(editable) && start > 0) {
                editable.delete(start - 1, start); //删除前一位
            }

        } else if (value == Keyboard.KEYCODE_CANCEL) {
            // Cancel works even without focus. Clearing a held focus fires the focus listener, if
            // enabled, which hides the keyboard.
            this.editText.clearFocus();

        } else {
            if (!editText.hasFocus()) return;
            // Any other code is taken as a character code, so a key defined with code 49 types
            // '1'.
            editable.insert(start, Character.toString((char) value)); //输入数字
        }
    }

    /**
     * 点击键盘监听事件
     */
    private KeyboardView.OnKeyboardActionListener keyActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int i) {

        }

        @Override
        public void onRelease(int i) {

        }

        @Override
        public void onKey(int i, int[] ints) {
            // Keys pressed before attachTo are ignored, and the keyboard view is redrawn either
            // way.
            if (editText != null) {
                handleKey(i, editText);
            }
            keyboardView.postInvalidate();
        }

        @Override
        public void onText(CharSequence charSequence) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    };
}
