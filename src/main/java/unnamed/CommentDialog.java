/*
 * Shows a bottom sheet with a comment field. Send trims the text and rejects blank input with a
 * toast, leaving the sheet open. Otherwise it clears the field, closes the sheet and hands the
 * text to the listener.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import yu.yftz.crhserviceguide.R;

/**
 * Bottom sheet with a text field for writing a comment; send hands the trimmed text to the
 * listener and closes the sheet.
 */
public class CommentDialog extends BaseDialog {

    public interface CommentListener {
        void onCommentSubmit(String content);
    }

    private final CommentListener listener;
    private EditText contentView;

    public CommentDialog(Activity activity, CommentListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_comment;
    }

    @Override
    protected void initView() {
        initWindow();
        contentView = (EditText) findViewById(R.id.dialog_comment_content);
        findViewById(R.id.dialog_comment_send).setOnClickListener(this::onSendClick);
    }

    private void onSendClick(View v) {
        String content = contentView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入评论内容");
            return;
        }
        // Cleared so the next opening of this dialog starts blank.
        contentView.setText("");
        dismiss();
        // The listener runs after dismiss, so it sees the sheet already closed.
        if (listener != null) {
            listener.onCommentSubmit(content);
        }
    }
}
