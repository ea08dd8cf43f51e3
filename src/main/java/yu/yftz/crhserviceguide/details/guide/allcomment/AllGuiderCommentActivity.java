/*
 * Shows every comment for one guider as a vertical list. The activity reads a guider id from its
 * intent, asks the injected presenter to load comments, and appends the result to a list it shares
 * with the adapter. initViews must run before initData, because initData uses the presenter that
 * injection sets.
 */
package yu.yftz.crhserviceguide.details.guide.allcomment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;

import unnamed.ColorDividerDecoration2;
import unnamed.GuiderAllCommentAdapter;
import unnamed.GuiderAllCommentContract;
import unnamed.GuiderAllCommentPresenter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.GuiderAllCommentBean;

/**
 * 引导员评论列表
 */

public class AllGuiderCommentActivity extends RxBlackActionbarActivity<GuiderAllCommentPresenter> implements GuiderAllCommentContract.View2 {

    @BindView(R.id.activity_all_comment_list)
    RecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager;
    private GuiderAllCommentAdapter adapter;

    /**
     * The adapter holds this same list instance, so entries added here show up after
     * notifyDataSetChanged.
     */
    private ArrayList<GuiderAllCommentBean.ListBean> comments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_comment;
    }

    @Override
    public void initViews() {
        // Sets the presenter field that initData uses right after.
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        // getLong returns 0 when the "id" key is absent, but getExtras returns null if the intent
        // carries no extras at all.
        long id = getIntent().getExtras().getLong("id");
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Draws a divider of height 1 in the grey_e5 color between rows.
        mRecyclerView.addItemDecoration(new ColorDividerDecoration2(R.color.grey_e5, 1));
        adapter = new GuiderAllCommentAdapter(this, comments);
        mRecyclerView.setAdapter(adapter);
        presenter.loadAllComments(id);
    }

    @Override
    public void showAllComments(GuiderAllCommentBean bean) {
        // Appends the results instead of replacing them, so each extra call adds another batch to
        // what the list already shows.
        comments.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showMessage(int code, String msg) {

    }

    @Override
    public String getTitleText() {
        return "所有评论";
    }
}
