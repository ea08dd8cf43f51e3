/*
 * Runs the search screen, which switches between three panels: a normal panel with history and
 * tags, a result panel, and a no-result panel that lists hot words. initData reads the "form"
 * extra, wires itself as the item listener for the normal and no-result panels and as the key
 * listener for the search field, then asks the presenter for tags and hot searches. showTags,
 * showHotSearches and showSearchResult fill the panels. Enter, or a tapped word, runs
 * presenter.searchResult. The back button or back key returns from the result or no-result panel
 * to the normal panel, and from the normal panel it leaves.
 */
package yu.yftz.crhserviceguide.search;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import unnamed.SearchContract;
import unnamed.SearchPresenter;
import unnamed.SearchHistoryUtils;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.SearchHotBean;
import yu.yftz.crhserviceguide.bean.SearchResultBean;
import yu.yftz.crhserviceguide.bean.TagsBean;

public class SearchActivity extends BaseActivity<SearchPresenter> implements View.OnKeyListener, SearchContract.View2, SearchNormalLayout.ItemClickListener {

    @BindView(R.id.activity_search_normal)
    SearchNormalLayout mSearchNormalLayout;
    @BindView(R.id.activity_search_result)
    SearchResultLayout mSearchResultLayout;
    @BindView(R.id.activity_search_none)
    SearchNoneLayout mSearchNoneLayout;
    @BindView(R.id.activity_search_edit)
    EditText mEditText;
    private List<SearchHotBean> hotWords = new ArrayList<>();
    /**
     * -1 means no "form" extra was given; any value of 0 or more changes which result list decides
     * the empty state in showSearchResult.
     */
    private int formType = -1;

    @Override
    public void initViews() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initData() {
        formType = getIntent().getIntExtra("form", -1);
        // Both panels report taps through onItemClick, so a history word, a tag and a hot word all
        // take the same search path.
        mSearchNormalLayout.setOnClickItemListener(this);
        mSearchNoneLayout.setOnClickItemListener(this);
        mEditText.setOnKeyListener(this);
        presenter.loadSearchTags();
        presenter.loadHotSearches();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showMessage(int code, String msg) {
        showToast(msg);
    }

    /**
     * No ids are listed here; the binding class connects only search_back_btn to this method.
     */
    @OnClick
    void click(final View view) {
        int id = view.getId();
        if (id == R.id.search_back_btn) {
            // A hidden normal panel means a result or no-result panel is showing, so back returns
            // to the normal panel. It reloads history so keywords saved by showSearchResult
            // appear.
            if (mSearchNormalLayout.getVisibility() == View.GONE) {
                mSearchResultLayout.setVisibility(View.GONE);
                mSearchNoneLayout.setVisibility(View.GONE);
                mSearchNormalLayout.setVisibility(View.VISIBLE);
                mSearchNormalLayout.refreshHistory();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The keyword is trimmed, so input of only spaces is sent as an empty string. The event is
        // not consumed here.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String keyword = mEditText.getText().toString().trim();
            presenter.searchResult(keyword);
        }

        // Back is consumed only while the normal panel is hidden; otherwise false lets default
        // back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && mSearchNormalLayout.getVisibility() == View.GONE) {
            mSearchNormalLayout.setVisibility(View.VISIBLE);
            mSearchResultLayout.setVisibility(View.GONE);
            mSearchNoneLayout.setVisibility(View.GONE);
            mSearchNormalLayout.refreshHistory();
            return true;
        }
        return false;
    }

    @Override
    public void showSearchResult(SearchResultBean bean) {
        mSearchNormalLayout.setVisibility(View.GONE);
        // The field text is saved before results are counted, so searches that find nothing still
        // enter history.
        SearchHistoryUtils.saveSearchKeyword(mEditText.getText().toString());
        // Each getter must return a list, not null. For example, 0 articles, 2 videos and nothing
        // else gives a count of 2.
        int count = bean.getArticleList().size() + bean.getVideoList().size()
                + bean.getGuideCardVoList().size() + bean.getProductList().size()
                + bean.getTGuideList().size();
        // Without a form value, any non-empty list shows results. With one, only guide cards
        // count, so 3 articles and 0 guide cards show the no-result panel.
        if (formType < 0) {
            if (count == 0) {
                mSearchNoneLayout.setVisibility(View.VISIBLE);
            } else {
                mSearchResultLayout.setData(bean, mEditText.getText().toString(), formType);
                mSearchNoneLayout.setVisibility(View.GONE);
            }
        } else {
            if (bean.getGuideCardVoList().size() == 0) {
                mSearchNoneLayout.setVisibility(View.VISIBLE);
            } else {
                mSearchResultLayout.setData(bean, mEditText.getText().toString(), formType);
                mSearchNoneLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showHotSearches(List<SearchHotBean> hotBeans) {
        // The activity keeps its own copy, and the no-result panel's tap handlers index into this
        // list.
        hotWords.clear();
        hotWords.addAll(hotBeans);
        mSearchNoneLayout.setData(hotWords);
    }

    @Override
    public void showTags(ArrayList<TagsBean> list) {
        mSearchNormalLayout.setHotData(list);
    }

    @Override
    public void onItemClick(String txt) {
        // The field ends up holding the tapped word. showSearchResult reads the field for history
        // and highlighting, so it sees txt only if it runs after this method returns.
        mEditText.setText("");
        presenter.searchResult(txt);
        mEditText.setText(txt);
    }
}
