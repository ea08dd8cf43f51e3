/*
 * Shows one text box seeded with the alias stored for an account, and saves its trimmed text as
 * that friend's alias through the IM friend service. start() puts a key and the account into the
 * intent; onCreate reads the account, fills the box from the contact provider and wires up the
 * save button. On success it shows a toast and finishes. On failure or an exception it shows a
 * toast with the code or message and stays open, with the text still in place for another try.
 */
package yu.yftz.crhserviceguide.chat.contact.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.R;

/**
 * Edits one item of a friend's profile. The item used is KEY_ALIAS: the name the logged-in user
 * gives the friend whose account is the value; an empty alias clears it.
 */
public class UserProfileEditItemActivity extends UI {
    public static final int KEY_ALIAS = 7;

    private static final String EXTRA_KEY = "EXTRA_KEY";
    private static final String EXTRA_DATA = "EXTRA_DATA";

    private String account;
    private EditText editText;

    /**
     * The value travels as EXTRA_DATA and becomes the account being edited, so pass the friend's
     * account, not the current alias.
     */
    public static void start(Activity activity, int key, String value) {
        Intent intent = new Intent(activity, UserProfileEditItemActivity.class);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_DATA, value);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile_edit_item);
        account = getIntent().getStringExtra(EXTRA_DATA);
        editText = findView(R.id.edit_text);
        // Seeds the box so that saving without typing keeps the current alias rather than clearing
        // it.
        editText.setText(NimUIKit.getContactProvider().getAlias(account));
        findView(R.id.btn_save).setOnClickListener(v -> saveAlias());
    }

    private void saveAlias() {
        Map<FriendFieldEnum, Object> fields = new HashMap<>();
        // Trimmed, so "  Bob  " saves as "Bob", and input that is only whitespace saves as an
        // empty alias, which clears it.
        fields.put(FriendFieldEnum.ALIAS, editText.getText().toString().trim());
        NIMClient.getService(FriendService.class).updateFriendFields(account, fields).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Toast.makeText(UserProfileEditItemActivity.this, "备注已保存", Toast.LENGTH_SHORT).show();
                // Closes only after the server accepts the change; on failure the screen stays
                // open and the text remains.
                finish();
            }

            @Override
            public void onFailed(int code) {
                // Shows the numeric failure code returned by the friend service.
                Toast.makeText(UserProfileEditItemActivity.this, "保存失败：" + code, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(UserProfileEditItemActivity.this, "保存失败：" + exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
