/*
 * Edits either the user's nickname or the profile description in one text field, chosen by the
 * integer "from" extra. initData reads both current values from AppSession.userInfo, sets the
 * title and caps the input length. onSaveClick trims the text and, when it is non-empty and
 * differs from the stored value, calls the presenter's saveProfile with only the edited field
 * filled in. showNickname, from the view contract, writes the given text to UserInfoManager for
 * whichever field fromMode selects and then closes the screen.
 */
package yu.yftz.crhserviceguide.my.personal.update_text;

import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import unnamed.AppSession;
import unnamed.NicknameContract;
import unnamed.NicknameEditPresenter;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class UpdateTextActivity extends RxBlackActionbarActivity<NicknameEditPresenter> implements NicknameContract.NicknameView, ActionbarLayout.ActionbarListener {

    @BindView(R.id.nickname) EditText mEditText;
    /**
     * Mode constants compared against the "from" extra; fromMode starts as nicknameMode until
     * initData reads the extra.
     */
    private final int nicknameMode = 0,introMode = 1;
    private int fromMode = nicknameMode;          // 0:昵称，1:简介
    private String nickname,description;

    @Override
    public void initViews() {
        // Injects the presenter, which onSaveClick uses, so this has to run before any save click.
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        // getExtras() is dereferenced, so the launching Intent must carry extras. A missing "from"
        // key gives 0 (nickname mode), and any value other than 0 selects description mode.
        fromMode = getIntent().getExtras().getInt("from",0);

        nickname = AppSession.userInfo.getNickname();
        description = AppSession.userInfo.getDescription();

        setRightButton("保存",this);
        if (fromMode == nicknameMode) {
            setActionbarTitle("昵称");
            mEditText.setText(""+nickname);
            // Puts the cursor after the existing text; nickname must be non-null here because
            // length() is called on it.
            mEditText.setSelection(nickname.length());
            // Nickname input is limited to 10 characters; the description branch below allows 100.
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        } else {
            setActionbarTitle("个人简介");
            mEditText.setText(""+description);
            mEditText.setSelection(description.length());
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        }
    }

    @Override
    public String getTitleText() {
        return "昵称";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_nick_name;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void showNickname(String nickname) {
        // Compares with the literal 0, the same value as nicknameMode.
        if (fromMode == 0) {
            UserInfoManager.getInstance().setNickname(nickname);
        } else {
            UserInfoManager.getInstance().setDescription(nickname);
        }
        finish();
    }

    @Override
    public void onSaveClick() {
        // Trimming means whitespace-only input counts as empty, and leading or trailing spaces are
        // never sent to the presenter.
        String content = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("内容不能为空");
        } else {
            // If the trimmed text equals the stored value of the edited field, the screen closes
            // without calling the presenter.
            if (content.equals(fromMode == nicknameMode ? nickname : description)) {
                finish();
            } else {
                // Only the edited field is passed; the other saveProfile argument is null.
                if (fromMode == 0) {
                    presenter.saveProfile(content,null);
                } else {
                    presenter.saveProfile(null,content);
                }
            }
        }
    }
}
