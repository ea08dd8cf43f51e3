// Stand-in for the NetEase NIM UIKit (not served): a title bar: a back arrow that closes the screen, a
// centred title and an optional right-hand button. In a layout: android:text is the title,
// android:drawableLeft the back arrow, android:drawableRight the right-hand button's icon.
package com.netease.nim.uikit.support.guide.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TitleBarView extends FrameLayout {
    private final TextView title;
    private final ImageView right;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.text, android.R.attr.drawableLeft, android.R.attr.drawableRight});
        CharSequence text = a.getText(0);
        Drawable backIcon = a.getDrawable(1);
        Drawable rightIcon = a.getDrawable(2);
        a.recycle();

        ImageView back = new ImageView(context);
        back.setImageDrawable(backIcon);
        back.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        title = new TextView(context);
        title.setText(text);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        right = new ImageView(context);
        right.setImageDrawable(rightIcon);
        right.setVisibility(rightIcon != null ? View.VISIBLE : View.GONE);
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setTitleTxt(String text) {
        title.setText(text);
    }

    public void setRightVisible(int visibility) {
        right.setVisibility(visibility);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        right.setOnClickListener(listener);
    }
}
