/*
 * Paged list of a game's user comments, headed by rating statistics passed in by the launching
 * intent. initData fills the statistics header, builds an adapter with load-more, no-more and
 * error footers, and requests page 1. The page counter and the loadingMore flag are shared among
 * loadNextPage, showComments and showMessage, which roll the counter back when a next-page load
 * fails or comes back empty. A static flag set after a successful post makes onRestart reload from
 * page 1.
 */
package yu.yftz.crhserviceguide.game.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import unnamed.GameCommentViewHolder;
import unnamed.GameCommentPresenter;
import unnamed.GameCommentContract;
import unnamed.SpHelper;
import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GameCommentBean;
import yu.yftz.crhserviceguide.game.base.BaseSupportActivity;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class GameCommentsActivity extends BaseSupportActivity<GameCommentPresenter> implements GameCommentContract.View {

    /**
     * Static, so it is shared by every instance. CommentGameActivity sets it after a successful
     * post, and onRestart clears it.
     */
    public static boolean needRefresh = false;

    @BindView(R.id.actionbar_layout)
    ActionbarLayout mActionbarLayout;
    @BindView(R.id.tv_game_rating)
    TextView mTvGameRating;
    @BindView(R.id.progress_level5)
    ProgressBar mPbLevel5;
    @BindView(R.id.progress_level4)
    ProgressBar mPbLevel4;
    @BindView(R.id.progress_level3)
    ProgressBar mPbLevel3;
    @BindView(R.id.progress_level2)
    ProgressBar mPbLevel2;
    @BindView(R.id.progress_level1)
    ProgressBar mPbLevel1;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.rv_comments)
    RecyclerView mRvComments;
    /**
     * One-based number of the page most recently requested. It is raised before each next-page
     * request and lowered again on failure or an empty result.
     */
    private int page = 1;
    private String gameId;
    private BaseRecyclerAdapter<GameCommentBean> adapter;
    /**
     * True only while a next-page request is outstanding, so showMessage can tell a load-more
     * failure from a first-page failure.
     */
    private boolean loadingMore = false;

    @Override
    public void initViews() {
        buildComponent().inject(this);
    }

    /**
     * Every statistic rides along as an intent extra. graded is a double, and the counts are ints.
     */
    public static void start(Context context, String id, double graded, int count, int one, int two, int three, int four, int five) {
        Intent starter = new Intent(context, GameCommentsActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("all", count);
        starter.putExtra("one", one);
        starter.putExtra("two", two);
        starter.putExtra("three", three);
        starter.putExtra("four", four);
        starter.putExtra("five", five);
        starter.putExtra("graded", graded);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        mActionbarLayout.setTitle("用户评论");
        gameId = getIntent().getStringExtra("id");
        showRatingStats();
        mRvComments.setHasFixedSize(true);
        mRvComments.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerAdapter<GameCommentBean>(activity) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new GameCommentViewHolder(parent);
            }
        };
        // The adapter calls loadNextPage when its load-more footer comes into play.
        adapter.setLoadMoreView(R.layout.layout_network_load_more, this::loadNextPage);
        adapter.setNoMoreView(R.layout.layout_network_no_more);
        adapter.setErrorView(R.layout.layout_network_error, new BaseRecyclerAdapter.ErrorListener() {
            @Override
            public void onRetry() {
                adapter.retry();
            }

            @Override
            public void onError() {

            }
        });
        mRvComments.setAdapter(adapter);
        // The first request uses page 1, so showComments clears the adapter before adding the
        // results.
        presenter.loadComments(page, gameId);
    }

    private void loadNextPage() {
        // The counter moves before the request. For example, page 1 becomes 2, and if that load
        // fails showMessage sets it back to 1.
        page++;
        loadingMore = true;
        presenter.loadComments(page, gameId);
    }

    private void showRatingStats() {
        // Missing extras default to 0 in every case below.
        double r = getIntent().getDoubleExtra("graded", 0);
        mTvGameRating.setText(r + "");
        int all = getIntent().getIntExtra("all", 0);
        mTvCommentCount.setText(all + "个评论");
        int one = getIntent().getIntExtra("one", 0);
        int two = getIntent().getIntExtra("two", 0);
        int three = getIntent().getIntExtra("three", 0);
        int four = getIntent().getIntExtra("four", 0);
        int five = getIntent().getIntExtra("five", 0);
        // Every bar's maximum is the total count, so each bar shows its share. With 20 comments
        // and 8 five-star ratings, the five-star bar is 8/20 full. With a total of 0, all the bars
        // stay empty.
        mPbLevel5.setMax(all);
        mPbLevel4.setMax(all);
        mPbLevel3.setMax(all);
        mPbLevel2.setMax(all);
        mPbLevel1.setMax(all);
        mPbLevel5.setProgress(five);
        mPbLevel4.setProgress(four);
        mPbLevel3.setProgress(three);
        mPbLevel2.setProgress(two);
        mPbLevel1.setProgress(one);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before reloading, so later restarts do not reload again unless
        // another comment is posted.
        if (needRefresh) {
            needRefresh = false;
            // Resetting to page 1 makes showComments replace the list instead of appending to it.
            page = 1;
            presenter.loadComments(page, gameId);
        }
    }

    @Override
    public void showComments(List<GameCommentBean> list) {
        // A first-page result replaces whatever the list held.
        if (page == 1) {
            adapter.clear();
        }
        // An empty later page moves the counter back, so the next load-more asks for the same page
        // again. For example, an empty page 3 leaves the counter at 2.
        if (page > 1 && list.isEmpty()) {
            page--;
        }
        adapter.addAll(list);
        if (loadingMore) {
            loadingMore = false;
        }
    }

    @OnClick(R.id.tv_go_comment)
    void gotoComment() {
        // The login state is read from SpHelper under "loging_tag". If it is absent, the user is
        // treated as logged out and sent to LoginActivity.
        if (SpHelper.getInstance().getBoolean("loging_tag", false)) {
            CommentGameActivity.start(activity, gameId);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void showMessage(int typeId, String msg) {
        // Only a failed next-page load rolls back the counter and puts the adapter into its failed
        // state. A first-page failure just shows the toast.
        if (loadingMore) {
            page--;
            loadingMore = false;
            adapter.loadMoreFailed();
        }
        showToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_comments;
    }
}
