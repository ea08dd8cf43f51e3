/*
 * Lists a product's comments page by page and lets a logged-in user post a new one. The id extra
 * selects the product, and loadComments is called with page and that id at start, on each
 * load-more from the adapter, after a post succeeds, and on restart when the static needRefresh
 * flag is set. page and loadingMore are shared between these request paths and the callbacks:
 * showComments and showMessage step page back when a next page comes back empty or fails, so the
 * same page is asked for again.
 */
package yu.yftz.crhserviceguide.store.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CommonUtils;
import unnamed.GameCommentContract2;
import unnamed.GameCommentPresenter2;
import unnamed.GameCommentViewHolder2;
import unnamed.SpHelper;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GameCommentBean;
import yu.yftz.crhserviceguide.game.base.BaseSupportActivity;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class GoodsCommentsActivity extends BaseSupportActivity<GameCommentPresenter2> implements GameCommentContract2.View2 {

    @BindView(R.id.actionbar_layout)
    ActionbarLayout mActionbarLayout;
    @BindView(R.id.rv_comments)
    RecyclerView mRvComments;
    @BindView(R.id.et_content)
    EditText mEtContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_comments;
    }

    @Override
    public void initViews() {
        buildComponent().inject(this);
    }

    private BaseRecyclerAdapter<GameCommentBean> adapter;
    private int page = 1;
    /**
     * True only while a request made by loadNextPage is outstanding; showMessage uses it to tell a
     * failed page load from other errors.
     */
    private boolean loadingMore = false;
    private String goodsId;

    /**
     * The id travels as the id extra that initData reads.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, GoodsCommentsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        mActionbarLayout.setTitle("用户评论");
        goodsId = getIntent().getStringExtra("id");
        mRvComments.setHasFixedSize(true);
        mRvComments.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerAdapter<GameCommentBean>(activity) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new GameCommentViewHolder2(parent);
            }
        };
        // loadNextPage is registered as the load-more callback; the error view's click below
        // resumes load-more after showMessage has paused it.
        adapter.setLoadMoreView(R.layout.layout_network_load_more, this::loadNextPage);
        adapter.setNoMoreView(R.layout.layout_network_no_more);
        adapter.setErrorView(R.layout.layout_network_error, new BaseRecyclerAdapter.ErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                adapter.resumeLoadMore();
            }
        });
        mRvComments.setAdapter(adapter);
        presenter.loadComments(page, goodsId);
    }

    private void loadNextPage() {
        // Page advances before the request; showMessage decrements it back if the request fails.
        page = page + 1;
        loadingMore = true;
        presenter.loadComments(page, goodsId);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // needRefresh is public and static, so any class can set it to make this screen reload
        // from page 1 when the user returns.
        if (needRefresh) {
            needRefresh = false;
            page = 1;
            presenter.loadComments(page, goodsId);
        }
    }

    @Override
    public void showComments(List<GameCommentBean> list) {
        // Page 1 replaces the list, which covers the first load, the restart reload and the reload
        // after posting.
        if (page == 1) {
            adapter.clear();
        }
        // An empty later page steps page back, e.g. an empty page 3 returns page to 2, so the next
        // load-more asks for 3 again.
        if (page > 1 && list.isEmpty()) {
            page--;
        }
        adapter.addAll(list);
        if (loadingMore) {
            loadingMore = false;
        }
    }

    @OnClick
    void comment() {
        // Without the login flag in SpHelper the tap opens LoginActivity instead of posting.
        if (SpHelper.getInstance().getBoolean("loging_tag", false)) {
            CommonUtils.hideKeyboard(this);
            String content = mEtContent.getText().toString().trim();
            // trim() runs first, so input of only spaces is rejected as empty.
            if (TextUtils.isEmpty(content)) {
                showToast("评论内容不能为空");
                return;
            }
            presenter.commitComment(goodsId, content);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void showEmpty() {
        // The comment is saved: the input is cleared, so a failed request keeps the text.
        mEtContent.setText("");
        // The list is reloaded from the first page after a post.
        page = 1;
        presenter.loadComments(page, goodsId);
    }

    @Override
    public void showMessage(int code, String msg) {
        // Only a failed next-page request undoes page and pauses load-more; other errors, such as
        // a failed post, just show the toast.
        if (loadingMore) {
            page--;
            loadingMore = false;
            adapter.pauseLoadMore();
        }
        showToast(msg);
    }

    /**
     * Static, so it is shared by all instances and lives for the whole process; onRestart resets
     * it after using it.
     */
    public static boolean needRefresh = false;
}
