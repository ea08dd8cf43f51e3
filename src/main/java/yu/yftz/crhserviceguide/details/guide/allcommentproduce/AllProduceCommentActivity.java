/*
 * Shows every comment for one product as a vertical list. The activity reads a product id from its
 * intent and sends it to the injected presenter along with paging values. Loaded comments are
 * appended to a list shared with the adapter. Presenter messages are shown as toasts.
 */
package yu.yftz.crhserviceguide.details.guide.allcommentproduce;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ColorDividerDecoration2;
import unnamed.ProduceAllCommentAdapter;
import unnamed.ProduceAllCommentContract;
import unnamed.ProduceAllCommentPresenter;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.ProduceAllcommentBean;

public class AllProduceCommentActivity extends RxBlackActionbarActivity<ProduceAllCommentPresenter>
        implements ProduceAllCommentContract.View2 {

    @BindView(R.id.activity_all_comment_list)
    RecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager;
    private ProduceAllCommentAdapter adapter;

    /**
     * The adapter shares this list instance, so additions become visible once notifyDataSetChanged
     * runs.
     */
    private ArrayList<ProduceAllcommentBean.ListBean> comments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_comment;
    }

    @Override
    public void initViews() {
        // The presenter must be injected here before initData calls loadProduceAllComments.
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        // A missing "id" key yields 0, but an intent with no extras makes getExtras return null.
        long id = getIntent().getExtras().getLong("id");
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new ColorDividerDecoration2(R.color.grey_e5, 1));
        adapter = new ProduceAllCommentAdapter(this, comments);
        mRecyclerView.setAdapter(adapter);

        // The request asks for page 1 with size 100, and no other page is ever requested here.
        Map<String, Object> map = new HashMap<>();
        map.put("page",1);
        map.put("size",100);
        map.put("id",id);
        presenter.loadProduceAllComments(map);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int code, String msg) {
        // The code is ignored and only the message is shown.
        showToast(msg);
    }

    @Override
    public void showProduceAllComments(ProduceAllcommentBean bean) {
        // Results are appended, so repeated loads accumulate rows rather than replacing them.
        comments.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getTitleText() {
        return "所有评论";
    }
}
