/*
 * Shows the current user's shelf in a three-column grid and reloads it whenever the screen comes
 * back to the foreground. initData sends the first request. showBookList replaces the list and
 * sets loaded. onResume reloads only once loaded is set, so a resume before the first result
 * arrives sends no second request.
 */
package yu.yftz.crhserviceguide.trainservice.read.shelf;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import unnamed.AppSession;
import unnamed.BookListContract;
import unnamed.BookListPresenter;
import unnamed.BookShelfAdapter;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.BookListBean;

public class ReadBookShelfActivity extends BaseActivity<BookListPresenter> implements BookListContract.View2{

    @BindView(R.id.read_book_shelf_list)
    RecyclerView mRecyclerView;

    private BookShelfAdapter adapter;
    private ArrayList<BookListBean.ListBean> books = new ArrayList<>();
    /**
     * Stays false until the first shelf result arrives, which gates the reload in onResume.
     */
    private boolean loaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_details_book_shelf;
    }

    @Override
    public void initViews() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BookShelfAdapter(this, books, 1);
        mRecyclerView.setAdapter(adapter);
        presenter.loadMyShelf(AppSession.userId);
    }

    @OnClick
    void click(View view) {
        // The handler is bound only to the back view, and it still checks the id before closing.
        if (view.getId() == R.id.read_book_shelf_back) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loaded) presenter.loadMyShelf(AppSession.userId);
    }

    @Override
    public void showBookList(BookListBean bookListBean) {
        loaded = true;
        // Clearing first means each reload on resume replaces the shown shelf instead of adding
        // duplicate entries.
        books.clear();
        books.addAll(bookListBean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }
}
