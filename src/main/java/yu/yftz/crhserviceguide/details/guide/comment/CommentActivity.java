/*
 * Shows a rating and comment form for one order and uploads what the user enters. start() packs
 * the order number, type and display data into the Intent, and initData() reads them back to fill
 * the header and follow the star bar. click() either toggles the anonymous flag or calls submit(),
 * which builds a parameter map from the current fields and hands it to the injected presenter with
 * a loading indicator shown. The presenter answers through onCommentUploaded() or showMessage(),
 * and both hide that indicator again.
 */
package yu.yftz.crhserviceguide.details.guide.comment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.willy.ratingbar.BaseRatingBar;

import java.util.HashMap;
import java.util.Map;

import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.UploadCommentContract;
import unnamed.UploadCommentPresenter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

public class CommentActivity extends BaseActivity<UploadCommentPresenter> implements UploadCommentContract.View2 {

    @BindView(R.id.actionbar_layout)
    ActionbarLayout mActionbarLayout;
    //头像和个人信息
    @BindView(R.id.riv_image)
    RoundedImageView mRvImage;
    //姓名
    @BindView(R.id.tv_name)
    TextView mTvName;
    //描述
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    //满意度
    @BindView(R.id.tv_star_num)
    TextView mTvStarNum;
    //星星
    @BindView(R.id.star)
    BaseRatingBar mStar;
    //评论内容
    @BindView(R.id.comment_content)
    EditText mEditText;
    //是否匿名
    @BindView(R.id.niming)
    ImageView mIvNiming;

    private String orderNo;
    /**
     * Flipped by each tap on the anonymous row and sent as "anonymityFlag".
     */
    private boolean anonymous = false;
    /**
     * Starts at 5, so a submit made without touching the star bar sends 5.
     */
    private float starScore = 5f;
    private int type;

    @Override
    public void initViews() {
        // Injects this activity's dependencies; submit() later calls through presenter.
        createComponent().inject(this);
    }

    /**
     * The extra keys written here must match the ones initData() reads back.
     */
    public static void start(Context context, String orderNo, int type,
                             String image, String title, String desc) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("type", type);
        intent.putExtra("cover_url", image);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

        String cover_url = getIntent().getStringExtra("cover_url");
        String title = getIntent().getStringExtra("title");
        String desc = getIntent().getStringExtra("desc");

        ImageLoader.loadImage(getApplicationContext(), cover_url, mRvImage);
        mTvName.setText(title);
        mTvDesc.setText(desc);
        // Falls back to 1 when the caller put no "type" extra.
        type = getIntent().getIntExtra("type", 1);
        orderNo = getIntent().getStringExtra("orderNo");
        mActionbarLayout.setTitle("评论");
        // Keeps the raw rating for upload, but the label drops the fraction: a rating of 3.5 is
        // stored as 3.5 and shown as "3分".
        mStar.setOnRatingChangeListener((ratingBar, rating) -> {
            starScore = rating;
            mTvStarNum.setText((int)rating + "分");
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void onCommentUploaded() {
        hideLoading3();
        ToastUtils.show("评价成功");
        finish();
    }

    /**
     * No ids are listed here; the generated binding attaches this handler to the publish button
     * and the anonymous row.
     */
    @OnClick
    void click(View view) {
        switch (view.getId()) {
            case R.id.niming_layout:
                anonymous = !anonymous;
                // The selected state lets the icon show whether anonymity is on.
                mIvNiming.setSelected(anonymous);
                break;
            case R.id.comment_publish:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Trimming first makes whitespace-only input count as empty, so it is rejected with a
        // toast.
        String content = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("说点什么吧");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("start", starScore);
        map.put("type", 1);
        map.put("anonymityFlag", anonymous);
        map.put("comment", content);
        // Shown before the request; it is hidden again only in onCommentUploaded() or
        // showMessage().
        showLoading3();
        presenter.uploadComment(map);
    }

    @Override
    public void showMessage(int code, String msg) {
        hideLoading3();
        showToast(msg);
    }
}
