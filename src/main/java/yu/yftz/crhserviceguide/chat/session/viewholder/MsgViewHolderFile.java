/*
 * Renders a file-message bubble. inflateContentView looks up the icon, name, status and progress
 * views once, and bindContentView fills them for each message. Binding first sets the icon and
 * name from the attachment's display name. It then picks one status display: the size alone when
 * the attachment has a local path, size plus a downloaded or undownloaded label for idle,
 * transferred or failed transfers, or a progress bar while transferring. Tapping the bubble opens
 * FileDownloadActivity for the message.
 */
package yu.yftz.crhserviceguide.chat.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;

import unnamed.FileIconUtil;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.chat.activity.FileDownloadActivity;

public class MsgViewHolderFile extends MsgViewHolderBase {
    private ImageView fileIcon;
    private TextView fileNameLabel;
    private TextView fileStatusLabel;
    private ProgressBar progressBar;
    /**
     * Assigned in bindContentView and read by the private helpers, so those helpers work only
     * after it is set.
     */
    private FileAttachment msgAttachment;

    public MsgViewHolderFile(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        fileIcon = (ImageView) view.findViewById(R.id.message_item_file_icon_image);
        fileNameLabel = (TextView) view.findViewById(R.id.message_item_file_name_label);
        fileStatusLabel = (TextView) view.findViewById(R.id.message_item_file_status_label);
        progressBar = (ProgressBar) view.findViewById(R.id.message_item_file_transfer_progress_bar);
    }

    @Override
    public void bindContentView() {
        msgAttachment = (FileAttachment) message.getAttachment();
        String path = msgAttachment.getPath();

        // Must follow the attachment assignment because it reads the display name; the branches
        // below only toggle the status label and progress bar.
        initDisplay();
        // When a path is present, the attach status is never read.
        if (!TextUtils.isEmpty(path)) { // 显示已下载
            loadImageView();
        } else { // 显示未下载
            AttachStatusEnum status = message.getAttachStatus();
            switch (status) {
                case def:
                    updateFileStatusLabel();
                    break;
                case transferred:
                case fail:
                    updateFileStatusLabel();
                    break;
                case transferring:
                    // The label is hidden and the bar shown so the two never appear together; the
                    // adapter's progress fraction is scaled by 100 and truncated, e.g. 0.375 gives
                    // 37.
                    fileStatusLabel.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    float value = getMsgAdapter().getProgress(message);
                    int progress = (int) (value * 100);
                    progressBar.setProgress(progress);
                default:
                    break;
            }
        }

    }

    private void loadImageView() {
        fileStatusLabel.setVisibility(View.VISIBLE);
        String sizeString = FileUtil.formatFileSize(msgAttachment.getSize());
        fileStatusLabel.setText("" + sizeString);
        progressBar.setVisibility(View.GONE);
    }

    private void initDisplay() {
        int resIacon = FileIconUtil.getIconResId(msgAttachment.getDisplayName());
        fileIcon.setImageResource(resIacon);
        fileNameLabel.setText(msgAttachment.getDisplayName());
    }

    /**
     * Builds the text as the formatted size, two spaces, then a label chosen by whether a file
     * exists at the save path, so a message with an empty path can still read as downloaded.
     */
    private void updateFileStatusLabel() {
        fileStatusLabel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        StringBuilder stringBuilder = new StringBuilder();
        String sizeString = FileUtil.formatFileSize(msgAttachment.getSize());
        stringBuilder.append(sizeString);
        stringBuilder.append("  ");

        boolean exist = AttachmentStore.isFileExist(msgAttachment.getPathForSave());
        if (exist) {
            stringBuilder.append(context.getString(R.string.file_transfer_state_downloaded));
        } else {
            stringBuilder.append(context.getString(R.string.file_transfer_state_undownload));
        }
        fileStatusLabel.setText(stringBuilder.toString());
    }


    @Override
    public void onItemClick() {
        FileDownloadActivity.start(context,message);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_file;
    }

    @Override
    public int leftBackground() {
        // The left-side bubble gets the white background and the right-side one the blue.
        return R.drawable.nim_message_left_white_bg;
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_message_right_blue_bg;
    }
}
