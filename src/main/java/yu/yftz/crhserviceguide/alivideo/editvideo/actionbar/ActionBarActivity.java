/*
 * Base activity that wraps every subclass layout in a shared root LinearLayout whose toolbar
 * serves as a custom action bar with a left icon, center title and right icon or text. onCreate
 * must run before any setContentView, because each overload adds the content to rootLayout and
 * then installs the toolbar through initActionBar. The left and right slots are ActionBarItem
 * objects that remember a visibility and click listener, so those settings carry over when another
 * view is bound to the slot. By default the left icon calls onBackPressed.
 */
package yu.yftz.crhserviceguide.alivideo.editvideo.actionbar;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;

public abstract class ActionBarActivity extends AppCompatActivity {
    private ActionBar actionBar;
    private LinearLayout rootLayout;
    private View customActionBarView;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView rightText;
    private TextView centerText;
    private TextView leftText;
    /**
     * Items exist from construction, so visibility and click setters work before any view is
     * bound; the stored values are applied at bindView.
     */
    private ActionBarItem rightItem = new ActionBarItem();
    private ActionBarItem leftItem = new ActionBarItem();

    /**
     * Reacts only to the view with id iv_left; because it is also the default left-item listener,
     * moving the left slot to leftText makes clicks on that text do nothing.
     */
    private View.OnClickListener leftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_left) {
                onBackPressed();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before any content is set, so it comes before the
        // setContentView overloads can be called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 由ActionBarActivity来维护一个rootLayout，
        // 在setContentView时，将统一添加新的contentView到rootLayout中
        rootLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.aliyun_svideo_activity_action_bar, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        View contentView = LayoutInflater.from(this).inflate(layoutResID, null);
        // Every call appends to the same rootLayout, so calling setContentView twice stacks both
        // layouts and runs initActionBar again.
        rootLayout.addView(contentView);
        super.setContentView(rootLayout);

        initActionBar();
    }

    @Override
    public void setContentView(View view) {
        rootLayout.addView(view);
        super.setContentView(rootLayout);

        initActionBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        rootLayout.addView(view, params);
        // The same params are used for the child inside rootLayout and for rootLayout in the
        // window.
        super.setContentView(rootLayout, params);

        initActionBar();
    }

    private void initActionBar() {
        /**
         * 添加自定义ActionBar的辅助代码
         */
        Toolbar toolbar = (Toolbar) rootLayout.findViewById(R.id.tool_bar);
        // AppCompat throws here if the activity's theme already provides a window action bar.
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // Returning early leaves every slot view null, so the setters below that check for null do
        // nothing.
        if (actionBar == null) {
            return;
        }
        // 自定义ActionBar显示
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);

        // A non-null custom view is used as is, and no slot views are looked up.
        if (customActionBarView != null) {
            actionBar.setCustomView(customActionBarView);
        } else {
            // 加载默认布局
            View customActionBarView = LayoutInflater.from(this).inflate(R.layout.aliyun_svideo_action_bar_profile, null);
            actionBar.setCustomView(customActionBarView);
            // The params are read after setCustomView has attached the view, and the width is
            // forced to MATCH_PARENT so the bar fills the toolbar.
            ViewGroup.LayoutParams params = customActionBarView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            customActionBarView.setLayoutParams(params);

            View view = actionBar.getCustomView();
            leftIcon = (ImageView) view.findViewById(R.id.iv_left);
            centerText = (TextView) view.findViewById(R.id.tv_center);
            rightIcon = (ImageView) view.findViewById(R.id.iv_right);
            rightText = (TextView) view.findViewById(R.id.tv_right);
            leftText = (TextView) view.findViewById(R.id.tv_left);

            // The listener is set here and again through leftItem, so it ends up as
            // leftClickListener either way.
            leftIcon.setOnClickListener(leftClickListener);
            leftIcon.setImageResource(R.mipmap.aliyun_svideo_icon_back);
            rightIcon.setImageResource(R.mipmap.aliyun_svideo_icon_next);

            // Binding applies each item's stored visibility, which defaults to 0 (View.VISIBLE),
            // so both icons show unless they were hidden earlier.
            rightItem.bindView(rightIcon);
            leftItem.bindView(leftIcon);

            leftItem.setClickListener(leftClickListener);
        }
    }


    /**
     * 设置左侧ICON
     */
    protected void setLeftIcon(int resID) {
        if (leftIcon != null) {
            leftIcon.setImageResource(resID);
            // Rebinding the same icon first hides it in unbindView, then restores the stored
            // visibility and listener.
            leftItem.bindView(leftIcon);
        }
    }

    /**
     * 设置左侧TEXT
     */
    protected void setLeftText(String text) {
        if (leftText != null) {
            leftText.setText(text);
            // Moves the left slot to leftText: leftIcon is hidden and loses its listener, and
            // leftText takes the slot's visibility and listener.
            leftItem.bindView(leftText);
        }
    }

    /**
     * 设置左侧View的Visibility
     */
    protected void setLeftVisibility(int visibility) {
        // Stored even when no view is bound, so it applies at the next bindView.
        leftItem.setVisibility(visibility);
    }

    /**
     * 设置中心TEXT
     */
    protected void setCenterText(String text) {
        if (centerText != null) {
            centerText.setText(text);
        }
    }

    /**
     * 设置中心View的Visibility
     */
    protected void setCenterVisibility(int visibility) {
        if (centerText != null) {
            centerText.setVisibility(visibility);
        }
    }

    /**
     * 设置右侧ICON
     */
    protected void setRightIcon(int resID) {
        if (rightIcon != null) {
            rightIcon.setImageResource(resID);
            rightItem.bindView(rightIcon);
        }
    }

    /**
     * 设置右侧View的Visibility
     */
    protected void setRightVisibility(int visibility) {
        rightItem.setVisibility(visibility);
    }

    /**
     * 设置右侧View的点击事件Listener
     */
    protected void setRightClickListener(View.OnClickListener onClickListener) {
        rightItem.setClickListener(onClickListener);
    }

    /**
     * 设置左侧View的点击事件Listener
     */
    protected void setLeftClickListener(View.OnClickListener onClickListener) {
        leftItem.setClickListener(onClickListener);
    }

    protected int getRightViewId() {
        // Requires a bound view; before initActionBar binds one, view is null and this throws
        // NullPointerException.
        return rightItem.view.getId();
    }

    protected int getLeftViewId() {
        return leftItem.view.getId();
    }

    /**
     * Holds one slot's wanted state and at most one bound view; binding a new view hides and
     * detaches the old one.
     */
    class ActionBarItem {
        private View view;
        private int visibility;
        private View.OnClickListener clickListener;

        /**
         * 绑定并且设置原View的显示状态
         *
         * @param view 子类根据不同点击事件绑定的View
         */
        public void bindView(View view) {
            //先解绑之前的view，恢复默认
            unbindView();
            this.view = view;
            // Applies the stored state to the newly bound view.
            this.view.setVisibility(visibility);
            // 为这个绑定到这里的View设置点击事件
            this.view.setOnClickListener(clickListener);
        }

        /**
         * 解绑已有的view，并且将view的状态恢复为不可点击和不可见
         */
        private void unbindView() {
            if (view != null) {
                view.setVisibility(View.GONE);
                // 去除原来绑定的OnClickListener
                view.setOnClickListener(null);
            }
        }

        /**
         * 设置这个View的显示状态，可能在解绑后这个View不再绑定上
         */
        public void setVisibility(int visibility) {
            if (view != null) {
                view.setVisibility(visibility);
            }
            // Recorded even when a view is bound, so a later bindView reuses it.
            this.visibility = visibility;
        }

        /**
         * 设置这个View的点击事件，可能在解绑后这个View不再绑定上事件
         */
        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            if (this.view != null) {
                this.view.setOnClickListener(this.clickListener);
            }
        }
    }
}
