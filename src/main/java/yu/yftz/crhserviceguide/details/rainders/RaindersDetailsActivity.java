/*
 * Shows one article: the id, title and cover passed in the launching intent drive a presenter
 * request, and the returned HTML body goes into a WebView with its comments in a RecyclerView
 * below. Presenter callbacks update a comment list shared with the adapter and the like and share
 * counters kept in fields. The click handler sends comment, collect, like and report taps to the
 * presenter, and opens the login screen instead when the saved login flag is false. Sharing builds
 * a web link from the intent's title and cover and hands it to the share SDK, whose platform
 * results come back through onActivityResult.
 */
package yu.yftz.crhserviceguide.details.rainders;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppSession;
import unnamed.ColorDividerDecoration;
import unnamed.CommentAdapter;
import unnamed.CommentDialog;
import unnamed.RaindersDetailsContract2;
import unnamed.RaindersDetailsPresenter2;
import unnamed.ShareDialog;
import unnamed.SpHelper;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.CommentBean;
import yu.yftz.crhserviceguide.bean.RaindersDetailsBean;
import yu.yftz.crhserviceguide.details.guide.widght.GuideDetailsMore;
import yu.yftz.crhserviceguide.login.login.LoginActivity;

/**
 * Acts as the presenter's view, the adapter's comment-like listener, the comment dialog's submit
 * listener and the share dialog's platform listener; this instance is passed as each of them.
 */
public class RaindersDetailsActivity extends BaseActivity<RaindersDetailsPresenter2> implements
        CommentAdapter.OnZanClickListener, RaindersDetailsContract2.View2, CommentDialog.CommentListener, ShareDialog.ShareListener {
    @BindView(R.id.activity_rainders_details_recyclerview)RecyclerView mRecyclerView;
    @BindView(R.id.activity_rainders_details_web)WebView mWebView;
    @BindView(R.id.rainders_details_more)       GuideDetailsMore mGuideDetailsMore;
    @BindView(R.id.remind_text)                 TextView mTvRemindGudiers;
    @BindView(R.id.rainders_details_comment)    TextView mIvEdit;
    @BindView(R.id.rainders_details_share)      TextView mTvShare;
    @BindView(R.id.rainders_details_zan)        TextView mTvZan;
    @BindView(R.id.rainders_details_more_layout)LinearLayout mMoreLayout;

    private CommentAdapter commentAdapter;
    private RaindersDetailsBean details;
    /**
     * The adapter is given this same list, so rows change only by changing this list and then
     * calling a notify method; the position values in the callbacks index into it.
     */
    private ArrayList<CommentBean> comments = new ArrayList<>();
    private long articleId;
    /**
     * Kept only on this screen and starting false each time it opens, so the first like tap always
     * sends +1 and the next sends -1, whatever the server held.
     */
    private boolean isPraised = false;
    /**
     * Seeded from the server in showDetails, then moved by one in showRecommendNumber for each
     * like result.
     */
    private int recommendNumber = 0;
    private int transpondNumber;//分享数量
    private CommentDialog commentDialog;
    private ShareDialog shareDialog;
    private String coverUrl;//文章封面
    private String title;//文章标题

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        // getExtras() returns null for an intent with no extras, so the caller must supply "id",
        // "title" and the cover under the key "conver".
        articleId = getIntent().getExtras().getLong("id");
        title = getIntent().getExtras().getString("title");
        coverUrl = getIntent().getExtras().getString("conver");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(this, 1, 0, 1.0F, ContextCompat.getColor(this, R.color.grey_e5)));
        // The adapter gets the shared list and this activity as its like-click listener.
        commentAdapter = new CommentAdapter(this, comments, this);
        mRecyclerView.setAdapter(commentAdapter);
        presenter.loadDetails(articleId);
    }

    @Override
    public void showDetails(RaindersDetailsBean details) {
        RaindersDetailsActivity.this.details = details;
        // The content is HTML text, loaded with no base URL and no history URL.
        mWebView.loadDataWithBaseURL(null, details.getContent(), "text/html", "utf-8", null);
        //如果相关人员列表为空，则不展示
        if(details.getUserList().size()<=0){
            mTvRemindGudiers.setVisibility(View.GONE);
            mGuideDetailsMore.setVisibility(View.GONE);
        }
        // Appends to the list, which starts empty, then the counters are copied from the same
        // bean.
        comments.addAll(details.getArticleCommentList());
        recommendNumber = details.getRecommendNumber();
        mTvZan.setText(details.getRecommendNumber() + "");
        transpondNumber = details.getTranspondNumber();
        mTvShare.setText(transpondNumber+"");
        // The comment count shown is the size of the loaded comment list.
        mIvEdit.setText(details.getArticleCommentList().size() + "");
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCommentAdded(String content) {
        // The new comment is built on the device from the session's avatar and nickname with zero
        // praises and the current time, instead of reloading the list.
        CommentBean commentBean = new CommentBean();
        commentBean.setCommentText(content);
        commentBean.setUserAvatar(AppSession.userInfo.getAvatar());
        commentBean.setCreateTime(System.currentTimeMillis());
        commentBean.setUsername(AppSession.userInfo.getNickname());
        commentBean.setPraiseNum(0);
        // Inserting at index 0 puts the newest comment first and shifts every other row down by
        // one, which is why the whole data set is refreshed rather than one item.
        comments.add(0, commentBean);
        commentAdapter.notifyDataSetChanged();
        ToastUtils.show("评论成功");
    }

    /**
     * 点赞评论
     * @param isZan
     * @param position
     */
    @Override
    public void showZanState(boolean isZan, int position) {
        // isZan is the state after the request; for example a comment with 5 praises becomes 6
        // when it is true and 4 when it is false.
        int praiseNum = comments.get(position).getPraiseNum();
        if(isZan){
            ToastUtils.show("点赞成功");
            comments.get(position).setPraiseNum(++praiseNum);
        }else{
            ToastUtils.show("取消点赞");
            comments.get(position).setPraiseNum(--praiseNum);
        }
        // The stored flag is what the adapter reports back on the next tap, which onZanClick turns
        // into the opposite request.
        comments.get(position).setStateZan(isZan);
        commentAdapter.notifyItemChanged(position);
    }
    /**
     * 收藏成功
     */
    @Override
    public void showCollected() {
        ToastUtils.show("操作成功");
        // State 1 marks the loaded article as collected.
        details.setState(1);
    }

    /**
     * 推荐数量 加减
     * @param type
     */
    @Override
    public void showRecommendNumber(int type) {
        // type is the sign sent by zanRaiders: for example 10 likes becomes 11 for 1 and 9 for -1.
        if(type>0){
            recommendNumber++;
            mTvZan.setText(recommendNumber + "");
            ToastUtils.show("点赞成功");
        }else{
            ToastUtils.show("取消点赞");
            recommendNumber--;
            mTvZan.setText(recommendNumber + "");
        }

    }

    /**
     * 举报
     */
    @Override
    public void showReported() {
        //关闭弹框
        mMoreLayout.setVisibility(View.GONE);
        ToastUtils.show("举报成功,感谢您的支持");
    }

    /**
     * 展示分享数
     */
    @Override
    public void showShared() {
        // Pre-increment, so the shown count already includes this share.
        mTvShare.setText((++transpondNumber)+"");
    }

    @Override
    public void showMessage(int code, String message) {
        showToast(message);
    }

    @OnClick
    void click(View view) {
        // Each id here is wired to this method by the binding class.
        switch (view.getId()) {
            case R.id.activity_rainders_details_back:
                //关闭界面
                finish();
                break;
            case R.id.activity_rainders_details_more:
                // The login check reads the boolean "loging_tag" with a default of false, and
                // returns before the presenter is called when it is false.
                if(!SpHelper.getInstance().getBoolean("loging_tag",false)){
                    startActivity(new Intent(this,LoginActivity.class));
                    return;
                }
                // Collect is sent with type 2 and the title and cover from the loaded details, not
                // the intent extras, so it relies on showDetails having run.
                presenter.collect(2,articleId,details.getTitle(),details.getCoverUrl());
                break;
            case R.id.rainders_details_comment:
                //弹出评论
                if(!SpHelper.getInstance().getBoolean("loging_tag",false)){
                    startActivity(new Intent(this,LoginActivity.class));
                    return;
                }
                // The dialog is created once and reused on later taps.
                if (commentDialog == null) {
                    commentDialog = new CommentDialog(this, this);
                }
                commentDialog.show();
                break;
            // Sharing needs no login; the share is counted on the server as soon as the dialog
            // opens, before a platform is chosen.
            case R.id.rainders_details_share:
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this, this);
                }
                shareDialog.show();
                presenter.countShare(articleId);
                break;
            case R.id.rainders_details_zan:
                //点赞
                if(!SpHelper.getInstance().getBoolean("loging_tag",false)){
                    startActivity(new Intent(this,LoginActivity.class));
                    return;
                }
                // The local flag flips before the server answers; showRecommendNumber moves the
                // number once the result arrives.
                if(!isPraised){
                    isPraised=true;
                    presenter.zanRaiders(articleId,1);
                }else{
                    isPraised=false;
                    presenter.zanRaiders(articleId,-1);
                }
                break;
            case R.id.rainders_details_more_share:
                //这里分享
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this, this);
                }
                shareDialog.show();
                presenter.countShare(articleId);
                break;
            case R.id.rainders_details_more_report:
                //举报 用户
                if(SpHelper.getInstance().getBoolean("loging_tag",false)){//登陆了
                    Map<String, Object> params = new HashMap<>();
                    params.put("articleId", articleId);
                    params.put("userId", AppSession.userId);
                    presenter.report(params);
                }else{
                    startActivity(new Intent(this,LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 评论的回调
     * @param content
     */
    @Override
    public void onCommentSubmit(String content) {
        // The submitted text goes to the presenter with this article's id.
        if (presenter != null) {
            presenter.addComment(articleId, content);
        }
    }

    /**
     * 点赞的回调
     * @param isZan
     * @param position
     */
    @Override
    public void onZanClick(boolean isZan, int position) {
        //注意取反
        presenter.zanComment(comments.get(position).getId(), !isZan, position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can finish a share that opened another app's
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onShareListener(SHARE_MEDIA plat) {
        // The link is fixed; only the title and thumbnail change with the article.
        UMWeb web = new UMWeb("https://api.guide-app.example/crh-web-guide-com.html");
        web.setTitle(title);//标题
        // The thumbnail is loaded from the cover URL passed in the intent.
        UMImage thumb =  new UMImage(this, coverUrl);
        web.setThumb(thumb);  //缩略图
        new ShareAction(this)   .setPlatform(plat)
                .withMedia(web)
                .share();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rainders_details;
    }
}
