/*
 * Connects MyActivity to its inflated layout: the constructor looks up ten views by id and stores
 * them in the activity's fields, then finds seventeen clickable views and gives each one a
 * listener that forwards to MyActivity.click, which switches on the view id. Each clickable view
 * is also kept in this object so that unbind can detach its listener. unbind nulls the activity
 * fields, removes the listeners and drops the stored views. It throws IllegalStateException if
 * called a second time, because target is set to null on the first call.
 */
package yu.yftz.crhserviceguide.my.my;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.CircleImageView;

public class MyActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private MyActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners; each one is set in the
     * constructor.
     */
    private View backButton;
    private View strokeButton;
    private View cardButton;
    private View signLayout;
    private View orderAllButton;
    private View messageButton;
    private View settingButton;
    private View headerLayout;
    private View orderPaidButton;
    private View orderGoButton;
    private View orderCommentButton;
    private View orderCancelButton;
    private View jifenButton;
    private View myButton;
    private View shareButton;
    private View videoButton;
    private View collectButton;

    public MyActivity_ViewBinding(MyActivity target, View source) {
        this.target = target;

        // Each lookup pairs a layout id with a description of the target field and the expected
        // type; these are the views that refreshUserInfo, showMessageCount and onNewIntent write
        // to.
        target.mHeader = ViewFinder.findViewAsType(source, R.id.activity_my_header, "field 'mHeader'", CircleImageView.class);
        target.mTvNickName = ViewFinder.findViewAsType(source, R.id.activity_my_nickname, "field 'mTvNickName'", TextView.class);
        target.mTvLocal = ViewFinder.findViewAsType(source, R.id.activity_my_area, "field 'mTvLocal'", TextView.class);
        target.mTvCurrentJifen = ViewFinder.findViewAsType(source, R.id.my_current_jifen, "field 'mTvCurrentJifen'", TextView.class);
        target.mTvSignNumber = ViewFinder.findViewAsType(source, R.id.my_sign_number, "field 'mTvSignNumber'", TextView.class);
        target.mTvSignBtn = ViewFinder.findViewAsType(source, R.id.my_sign_btn, "field 'mTvSignBtn'", TextView.class);
        target.mCardView = ViewFinder.findViewAsType(source, R.id.my_message_number, "field 'mCardView'", CardView.class);
        target.mTvMessageCount = ViewFinder.findViewAsType(source, R.id.activity_main_im_red_position, "field 'mTvMessageCount'", TextView.class);
        target.mLayoutUploadRemind = ViewFinder.findViewAsType(source, R.id.upload_remind_layout, "field 'mLayoutUploadRemind'", LinearLayout.class);
        target.mImageView = ViewFinder.findViewAsType(source, R.id.upload_img, "field 'mImageView'", ImageView.class);
        // Back view: click finishes the activity.
        backButton = ViewFinder.findView(source, R.id.activity_my_back, "method 'click'");
        // doClick receives the tapped view and hands it to click, which picks its action by the
        // view's id; every listener below follows the same pattern.
        backButton.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        // Stroke entry: click only shows a toast.
        strokeButton = ViewFinder.findView(source, R.id.my_stroke, "method 'click'");
        strokeButton.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        // Card entry (my_ka): click opens MyCardActivity, or LoginActivity when logged out.
        cardButton = ViewFinder.findView(source, R.id.my_ka, "method 'click'");
        cardButton.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        // Sign layout: click opens SignActivity when logged in.
        signLayout = ViewFinder.findView(source, R.id.sign_layout, "method 'click'");
        signLayout.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        // Order entry for tab 0, the full order list.
        orderAllButton = ViewFinder.findView(source, R.id.my_order_all, "method 'click'");
        orderAllButton.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        // Message entry: click opens MessageActivity with the stored counts and clears the badge.
        messageButton = ViewFinder.findView(source, R.id.my_message, "method 'click'");
        messageButton.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        // Settings: SettingActivity opens without a login check.
        settingButton = ViewFinder.findView(source, R.id.my_set, "method 'click'");
        settingButton.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        // Header layout: click opens PersonalInfoActivity, or LoginActivity when logged out.
        headerLayout = ViewFinder.findView(source, R.id.header_layout, "method 'click'");
        headerLayout.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        // Order entry for tab 1.
        orderPaidButton = ViewFinder.findView(source, R.id.my_order_paid, "method 'click'");
        orderPaidButton.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        // Order entry for tab 2.
        orderGoButton = ViewFinder.findView(source, R.id.my_order_go, "method 'click'");
        orderGoButton.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        // Order entry for tab 3.
        orderCommentButton = ViewFinder.findView(source, R.id.my_order_comment, "method 'click'");
        orderCommentButton.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        // Order entry for tab 4.
        orderCancelButton = ViewFinder.findView(source, R.id.my_order_cancel, "method 'click'");
        orderCancelButton.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        // Jifen entry: click only shows a toast.
        jifenButton = ViewFinder.findView(source, R.id.my_jifen, "method 'click'");
        jifenButton.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        // my_my entry: click opens the same PersonalInfoActivity as the header when logged in.
        myButton = ViewFinder.findView(source, R.id.my_my, "method 'click'");
        myButton.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        // Share button: forwarded to click like the other views.
        shareButton = ViewFinder.findView(source, R.id.my_share_btn, "method 'click'");
        shareButton.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        // my_video entry: click calls InviteActivity.start when logged in.
        videoButton = ViewFinder.findView(source, R.id.my_video, "method 'click'");
        videoButton.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
        // Collect entry: click opens MyCollectActivity when logged in.
        collectButton = ViewFinder.findView(source, R.id.my_collect, "method 'click'");
        collectButton.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickView) {
                target.click(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local first so the field can be nulled before the views are cleared.
        MyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Nulling the activity's view fields lets later code, such as the delayed banner task in
        // onNewIntent, see that the views are gone.
        target.mHeader = null;
        target.mTvNickName = null;
        target.mTvLocal = null;
        target.mTvCurrentJifen = null;
        target.mTvSignNumber = null;
        target.mTvSignBtn = null;
        target.mCardView = null;
        target.mTvMessageCount = null;
        target.mLayoutUploadRemind = null;
        target.mImageView = null;

        // Each listener is removed before its view reference is dropped, so taps after unbind no
        // longer reach MyActivity.click.
        backButton.setOnClickListener(null);
        backButton = null;
        strokeButton.setOnClickListener(null);
        strokeButton = null;
        cardButton.setOnClickListener(null);
        cardButton = null;
        signLayout.setOnClickListener(null);
        signLayout = null;
        orderAllButton.setOnClickListener(null);
        orderAllButton = null;
        messageButton.setOnClickListener(null);
        messageButton = null;
        settingButton.setOnClickListener(null);
        settingButton = null;
        headerLayout.setOnClickListener(null);
        headerLayout = null;
        orderPaidButton.setOnClickListener(null);
        orderPaidButton = null;
        orderGoButton.setOnClickListener(null);
        orderGoButton = null;
        orderCommentButton.setOnClickListener(null);
        orderCommentButton = null;
        orderCancelButton.setOnClickListener(null);
        orderCancelButton = null;
        jifenButton.setOnClickListener(null);
        jifenButton = null;
        myButton.setOnClickListener(null);
        myButton = null;
        shareButton.setOnClickListener(null);
        shareButton = null;
        videoButton.setOnClickListener(null);
        videoButton = null;
        collectButton.setOnClickListener(null);
        collectButton = null;
    }
}
