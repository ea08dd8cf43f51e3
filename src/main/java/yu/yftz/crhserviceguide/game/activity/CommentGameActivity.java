/*
 * Screen where the user gives a game a star rating and writes a comment about it. initData reads
 * the game id from the launching intent, wires the rating bar and a text watcher that echo the
 * star value and character count, then asks the presenter for the game's icon, name and synopsis,
 * which come back through showDetail. Tapping commit rejects blank text and hands id, rating and
 * text to the presenter. Success raises GameCommentsActivity's refresh flag and closes the screen,
 * while errors surface as toasts through showMessage.
 */
package yu.yftz.crhserviceguide.game.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.willy.ratingbar.BaseRatingBar;

import unnamed.GameDetailContract;
import unnamed.GameDetailPresenter;
import unnamed.CommonUtils;
import unnamed.ImageLoader;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

public class CommentGameActivity extends BaseActivity<GameDetailPresenter> implements GameDetailContract.View {

    @BindView(R.id.riv_image)
    RoundedImageView mRivImage;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_star_num)
    TextView mTvStarNum;
    @BindView(R.id.rating_comment)
    BaseRatingBar mRatingComment;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_length_tip)
    TextView mTvLengthTip;

    private String gameId;

    @Override
    public void initViews() {
        // Fills the presenter field used by initData and submitComment.
        createComponent().inject(this);
    }

    /**
     * The id travels under the "id" extra, the same key initData reads back.
     */
    public static void start(Context context, String gameId) {
        Intent starter = new Intent(context, CommentGameActivity.class);
        starter.putExtra("id", gameId);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        mRatingComment.setOnRatingChangeListener(this::onRatingChanged);
        // Stays null when the activity is started without the "id" extra, and is passed to the
        // presenter unchanged.
        gameId = getIntent().getStringExtra("id");
        mEtContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, so twelve typed characters show "12/300"; the 300
                // appears only in this label.
                int length = s.toString().length();
                mTvLengthTip.setText(length + "/300");
            }
        });
        presenter.loadDetail(gameId);
    }

    private void onRatingChanged(BaseRatingBar baseRatingBar, float v) {
        // The value is a float, so four stars show as "4.0分".
        mTvStarNum.setText(v + "分");
    }

    @Override
    public void showDetail(GameInfoBean detailBean) {
        ImageLoader.loadImage(getApplicationContext(), detailBean.getIcon(), mRivImage);
        mTvName.setText(detailBean.getName());
        mTvDesc.setText(detailBean.getSynopsis());
    }

    @OnClick({R.id.tv_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                submitComment();
                break;
            case R.id.tv_back:
                finish();
                break;

        }
    }

    private void submitComment() {
        // The keyboard is hidden before validation, so it also closes when the empty-text toast is
        // shown.
        CommonUtils.hideKeyboard(this);
        // Trimming makes whitespace-only input count as empty.
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("评论内容不能为空");
            return;
        }
        // The rating is read at submit time, so it is whatever the bar shows at that moment.
        float v = mRatingComment.getRating();
        showToast("开始提交评论");
        presenter.submitComment(gameId, v, content);
    }

    @Override
    public void showCommentSuccess() {
        // GameCommentsActivity.onRestart reads this static flag and reloads its first page when
        // the user returns to it.
        GameCommentsActivity.needRefresh = true;
        // The box is cleared only once the comment is saved, so a failed request keeps the text.
        mEtContent.setText("");
        showToast("评论成功");
        finish();
    }

    @Override
    public void showMessage(int typeId, String msg) {
        showToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_game;
    }
}
