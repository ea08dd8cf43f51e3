/*
 * Shows a robot account's profile (avatar, name, introduction and handle) with a button that opens
 * a chat with it. onCreate reads the account from the "account" intent extra and looks the robot
 * up once through the UI kit's robot provider. It also finds the views, and every onResume writes
 * the stored robot data into them.
 */
package yu.yftz.crhserviceguide.chat.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.robot.model.NimRobotInfo;

import unnamed.ChatInitializer;

import yu.yftz.crhserviceguide.R;

/**
 * 机器人资料展示页面。
 */
public class RobotProfileActivity extends UI {

    private String account;
    private HeadImageView avatarView;
    private TextView nameView;
    private TextView introView;
    private TextView accountView;
    private NimRobotInfo robotInfo;

    /**
     * The account travels under the "account" key that loadRobotInfo reads; SINGLE_TOP reuses an
     * instance already at the top of the stack instead of creating another.
     */
    public static void start(Context context, String account) {
        Intent intent = new Intent();
        intent.setClass(context, RobotProfileActivity.class);
        intent.putExtra("account", account);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_robot_profile);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleId = R.string.nim_robot_title;
        setToolBar(R.id.toolbar, options);
        // Both the lookup and the view search happen here, before onResume calls bindRobotData,
        // which uses both the robot info and the view fields.
        loadRobotInfo();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        bindRobotData();
    }

    private void loadRobotInfo() {
        account = getIntent().getStringExtra("account");
        // bindRobotData copes with a null result by leaving the views as they are in the layout.
        robotInfo = NimUIKit.getRobotInfoProvider().getRobotByAccount(account);
    }

    private void initViews() {
        avatarView = findView(R.id.hv_robot);
        nameView = findView(R.id.tv_robot_name);
        introView = findView(R.id.tv_robot_info);
        accountView = findView(R.id.tv_robot_account);
        findView(R.id.bt_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat opens for the intent's account even when no robot info was found.
                ChatInitializer.startChat(RobotProfileActivity.this,account);
            }
        });
    }

    private void bindRobotData() {
        if (robotInfo != null) {
            avatarView.loadAvatar(robotInfo.getAvatar());
            nameView.setText(robotInfo.getName());
            introView.setText(robotInfo.getIntroduce());
            // The handle is prefixed with @, so account robot1 is shown as @robot1.
            accountView.setText("@" + robotInfo.getAccount());
        }
    }
}
