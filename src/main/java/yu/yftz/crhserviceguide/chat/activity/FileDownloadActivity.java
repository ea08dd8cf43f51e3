/*
 * Shows one file message's name and a download button, and drives the download through the NIM
 * SDK. start passes the IMMessage as a serializable Intent extra. onCreate reads it, binds the
 * views and registers msgObserver, and onDestroy unregisters that observer. A click requests the
 * attachment download, and msgObserver later switches the button state and closes the progress
 * dialog.
 */
package yu.yftz.crhserviceguide.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import yu.yftz.crhserviceguide.R;

/**
 * 文件下载请求界面
 */
public class FileDownloadActivity extends UI {
    private static final String INTENT_EXTRA_DATA = "INTENT_EXTRA_DATA";
    private TextView fileNameView; // 文件名
    private Button downloadButton; // 下载按钮

    private IMMessage message; // 待下载文件消息

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_DATA, message); // 需要将消息传递进来
        intent.setClass(context, FileDownloadActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews looks up views, and message must be read before
        // bindFileInfo uses it, so these calls keep this order.
        setContentView(R.layout.activity_file_download);
        readMessageFromIntent();
        initViews();
        bindFileInfo();

        // Registered only after the views exist, because the observer's handlers change
        // downloadButton.
        observeMsgStatus2(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Passing false unregisters the same observer instance that onCreate registered.
        observeMsgStatus2(false);
    }

    private void readMessageFromIntent() {
        message = (IMMessage) getIntent().getSerializableExtra(INTENT_EXTRA_DATA);
    }

    /**
     * 初始化View
     */
    private void initViews() {
        fileNameView = (TextView) findView(R.id.file_name);
        downloadButton = (Button) findView(R.id.download_btn);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFileDownloaded(message)) {
                    // 已经下载
                    return;
                } else {
                    // 未下载，请求下载
                    startDownload();
                }
            }
        });
    }

    private void bindFileInfo() {
        // The cast requires the message's attachment to be a FileAttachment or null.
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        if (attachment != null) {
            fileNameView.setText(attachment.getDisplayName());
        }

        // The button is set from the current local path, so a file that is already downloaded
        // shows the button disabled on opening.
        if (isFileDownloaded(message)) {
            setDownloadedState();
        } else {
            setNotDownloadedState();
        }
    }

    private boolean isFileDownloaded(IMMessage message) {
        FileAttachment attachment = (FileAttachment) message.getAttachment();

        // A null or empty path means not downloaded; any non-empty path counts as downloaded, with
        // no check that the file exists.
        return !TextUtils.isEmpty(attachment.getPath());
    }

    /**
     * 开始下载文件
     */
    private void startDownload() {
        DialogMaker.showProgressDialog(this, "loading");
        // This call only starts the request. Completion or failure arrives later through
        // msgObserver, which closes the dialog.
        NIMClient.getService(MsgService.class).downloadAttachment(message, false);
    }

    /**
     * 文件下载进度监听
     */
    private Observer<IMMessage> msgObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // The observer can receive status events for other messages, so those are ignored, as
            // are events after the activity is destroyed.
            if (!message.isTheSame(FileDownloadActivity.this.message) || isDestroyedCompatible()) {
                return;
            }

            // Success needs both the transferred status and a non-empty path. Any other status
            // leaves the dialog and the button unchanged.
            if (message.getAttachStatus() == AttachStatusEnum.transferred && isFileDownloaded(message)) {
                DialogMaker.dismissProgressDialog();
                setDownloadedState();
            } else if (message.getAttachStatus() == AttachStatusEnum.fail) {
                DialogMaker.dismissProgressDialog();
                Toast.makeText(FileDownloadActivity.this, "download failed", Toast.LENGTH_SHORT).show();
                setNotDownloadedState();
            }
        }
    };

    private void observeMsgStatus2(boolean observe) {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(msgObserver, observe);
    }

    private void setDownloadedState() {
        downloadButton.setText("已下载");
        downloadButton.setEnabled(false);
        downloadButton.setBackgroundResource(R.drawable.g_white_btn_pressed);
    }

    /**
     * Re-enabling the button lets a failed download be retried.
     */
    private void setNotDownloadedState() {
        downloadButton.setText("下载");
        downloadButton.setEnabled(true);
        downloadButton.setBackgroundResource(R.drawable.nim_team_create_btn_selector);
    }
}
