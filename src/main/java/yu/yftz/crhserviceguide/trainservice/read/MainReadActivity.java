/*
 * Builds the reading home screen: a cover banner, up to three featured books and a grid of
 * category entries, all filled from presenter callbacks. initData asks the presenter for the main
 * content and the category list, and the presenter answers through showServiceBooks and showTags.
 * Taps on the shelf, back and "more" controls go through click, and category taps go through
 * openClassify; each starts another screen with extras.
 */
package yu.yftz.crhserviceguide.trainservice.read;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.ServiceBooksContract;
import unnamed.ServiceBooksPresenter;
import unnamed.SpHelper;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.ServiceBooksBean;
import yu.yftz.crhserviceguide.bean.TagsBean;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.trainservice.read.list.BookClassfyListActivity;
import yu.yftz.crhserviceguide.trainservice.read.shelf.ItemBookLayout;
import yu.yftz.crhserviceguide.trainservice.read.shelf.ReadBookShelfActivity;
import yu.yftz.crhserviceguide.widght.flowlayout.FlowLayout;

public class MainReadActivity extends BaseActivity<ServiceBooksPresenter> implements ServiceBooksContract.View2 {

    @BindView(R.id.read_banner)
    ReadBannerLayout mReadBannerLayout;
    @BindView(R.id.book1)
    ItemBookLayout mItemBookLayout1;
    @BindView(R.id.book2)
    ItemBookLayout mItemBookLayout2;
    @BindView(R.id.book3)
    ItemBookLayout mItemBookLayout3;
    @BindView(R.id.read_classfy_layout)
    FlowLayout mFlowLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    public void initViews() {
        //依赖注入
        getActivityComponent().inject(this);
    }

    /**
     * Both requests go through the injected presenter, so this depends on initViews having already
     * run the injection.
     */
    @Override
    public void initData() {
        //加载列表内容
        presenter.loadMain();

        //加载分类内容
        presenter.loadBookTypes();
    }

    @OnClick({R.id.read_book_shelf, R.id.read_back_btn, R.id.read_hot_more})
    void click(View view) {
        switch (view.getId()) {
            case R.id.read_book_shelf:
                // The shelf opens only when the stored "loging_tag" flag is true; a missing flag
                // defaults to false and sends the user to the login screen instead.
                if (SpHelper.getInstance().getBoolean("loging_tag", false)) {
                    startActivity(new Intent(this, ReadBookShelfActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.read_back_btn:
                this.finish();
                break;
            case R.id.read_hot_more:
                // Opens the same list screen as a category tap, but with a fixed title and no
                // "mTagValue" extra.
                startActivity(new Intent(this, BookClassfyListActivity.class)
                        .putExtra("title", "最新上榜"));
                break;
        }
    }

    /**
     * The banner only builds on its first call with a non-empty list. Featured slots fill in
     * order: with two hot entries, book1 and book2 get data and book3 keeps whatever it showed; an
     * empty list changes no slot, and entries past the third are ignored.
     */
    @Override
    public void showServiceBooks(ServiceBooksBean booksBean) {
        //加载banner
        mReadBannerLayout.setViewPager(booksBean.getTopList());

        //加载人气书籍推选
        if (booksBean.getHotList().size() == 1) {
            mItemBookLayout1.setDate(booksBean.getHotList().get(0));
        } else if (booksBean.getHotList().size() == 2) {
            mItemBookLayout1.setDate(booksBean.getHotList().get(0));
            mItemBookLayout2.setDate(booksBean.getHotList().get(1));
        } else if (booksBean.getHotList().size() >= 3) {
            mItemBookLayout1.setDate(booksBean.getHotList().get(0));
            mItemBookLayout2.setDate(booksBean.getHotList().get(1));
            mItemBookLayout3.setDate(booksBean.getHotList().get(2));
        }
    }

    /**
     * Clears the flow layout first so a repeated call replaces the categories instead of appending
     * duplicates, then adds one entry per tag.
     */
    @Override
    public void showTags(List<TagsBean> list) {
        //加载书籍图书分类情况
        mFlowLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Inflated against mFlowLayout without attaching, so the entry gets that parent's
            // layout parameters and joins it only through the addView below.
            View view = LayoutInflater.from(this).inflate(R.layout.item_book_read_classfy, mFlowLayout, false);
            ImageView bgImg = (ImageView) view.findViewById(R.id.item_classfy_bg);
            TextView name = (TextView) view.findViewById(R.id.item_classfy_name);

            // The index is copied into a final local so each click lambda captures its own entry's
            // position.
            int finalI = i;
            view.setOnClickListener(v -> openClassify(list, finalI, v));

            ImageLoader.loadImage(this, list.get(i).getDicCoverUrl(), bgImg);
            name.setText(list.get(i).getDicName());
            mFlowLayout.addView(view);
        }
    }

    /**
     * Looks up the tapped tag by index and passes its name as the list title and its value as
     * "mTagValue".
     */
    private void openClassify(List<TagsBean> strings, int i, View v) {
        startActivity(new Intent(this, BookClassfyListActivity.class)
                .putExtra("title", strings.get(i).getDicName())
                .putExtra("mTagValue", strings.get(i).getDicValue()));
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int code, String msg) {
        showToast(msg);
    }
}
