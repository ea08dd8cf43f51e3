/*
 * Shows the purchase-success screen for a book and opens the book for reading. initViews reads the
 * cover, both prices and the book URL from the launching intent's extras and fills the views. The
 * read button turns that URL into a file path in the app's external folder, then either opens
 * ReaderActivity on it at once or downloads it first and opens it when the download finishes. The
 * canRead field is shared between the click handler and the download callbacks, so only one
 * open-or-download runs at a time.
 */
package yu.yftz.crhserviceguide.trainservice.read.details;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;

import unnamed.CommonUtils;
import unnamed.DownloadListener;
import unnamed.DownloadTask;
import unnamed.ImageLoader;
import android.app.ProgressDialog;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.SimpleActivity;
import yu.yftz.crhserviceguide.read.ReaderActivity;

public class BuyBookSuccessActivity extends SimpleActivity {
    @BindView(R.id.buy_cover)
    ImageView mImageView;
    @BindView(R.id.buy_price)
    TextView mTvPrice;
    @BindView(R.id.buy_price1)
    TextView mTvPrice1;
    private String bookUrl;
    /**
     * Cleared when a read starts and set back on the existing-file path, on download error and on
     * download finish; while it is false, read clicks do nothing.
     */
    private boolean canRead = true;
    private ProgressDialog loadingDialog;

    @Override
    public void initViews() {
        loadingDialog = new ProgressDialog(this);
        // All four values come from the intent's extras bundle, so the launcher must put the
        // extras on the intent; a launch with no extras at all leaves getExtras() null.
        String url = getIntent().getExtras().getString("cover");
        String price1 = getIntent().getExtras().getString("zhe");
        String price = getIntent().getExtras().getString("price");
        bookUrl = getIntent().getExtras().getString("mUrl");
        ImageLoader.loadImage(this, url, mImageView);
        mTvPrice.setText("¥" + price);
        mTvPrice1.setText("¥" + price1);
        // This replaces every paint flag with the strike-through flag alone, so the "zhe" price
        // reads as the crossed-out former price next to the paid one.
        mTvPrice1.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @OnClick(
            {R.id.buy_back_btn, R.id.buy_to_read}
    )
    void click(View view) {
        switch (view.getId()) {
            case R.id.buy_back_btn:
                finish();
                break;
            case R.id.buy_to_read:
                if (canRead) {
                    canRead = false;
                    String[] split = bookUrl.split("/");
                    // The last path segment names the local file; for example "a/b/c.epub" gives
                    // "c.epub", which is kept as folder + "/c.epub".
                    String fileName = split[split.length - 1];
                    String folder = CommonUtils.getExternalAppDir(this);
                    File file = new File(folder + "/" + fileName);
                    // A file already in the folder is opened directly, without downloading it
                    // again, and the guard is reset right away.
                    if (file.exists()) {
                        startActivity(new Intent(this, ReaderActivity.class).putExtra("filename", folder + "/" + fileName));
                        canRead = true;
                    } else {
                        DownloadTask downloadTask = new DownloadTask.Builder()
                                //设置保存路径
                                .savePath(folder + "/" + fileName)
                                .tag(fileName)
                                //设置下载的URL地址
                                .url(bookUrl)
                                .listener(new DownloadListener() {
                                    @Override
                                    public void onStart() {
                                        loadingDialog.show();
                                        loadingDialog.setMessage("正在打开...");
                                    }

                                    @Override
                                    public void onError(String message) {
                                        // An error re-enables the read button and closes the
                                        // dialog, but it opens nothing and shows no message.
                                        canRead = true;
                                        loadingDialog.dismiss();
                                    }

                                    @Override
                                    public void onFinish() {
                                        canRead = true;
                                        loadingDialog.dismiss();
                                        // The reader gets the same full path the download was
                                        // saved to.
                                        startActivity(new Intent(BuyBookSuccessActivity.this, ReaderActivity.class).putExtra("filename", folder + "/" + fileName));
                                    }

                                    @Override
                                    public void onProgress(long totalBytes, long curBytes, boolean done) {

                                    }
                                })
                                .build();
                        downloadTask.start();
                    }
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_book_success;
    }
}
