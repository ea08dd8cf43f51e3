/*
 * Search screen for finding users to add as friends. Pressing the keyboard's search key checks the
 * typed text and passes the trimmed keyword to the injected presenter. Results come back through
 * showFriends and fill a vertical list, and tapping a row opens that user's profile.
 */
package yu.yftz.crhserviceguide.chat.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.DemoCache;
import unnamed.FriendSearchContract;
import unnamed.FriendSearchPresenter;
import unnamed.FriendSearchViewHolder;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.im.BaseIMActivity;
import yu.yftz.crhserviceguide.bean.FriendSimpleBean;

public class AddFriendActivity extends BaseIMActivity<FriendSearchPresenter> implements
    FriendSearchContract.SearchViewContract {
  @BindView(R.id.search_friend_edit)
  EditText mSearchEdit;

  @BindView(R.id.tv_empty)
  TextView mTvEmpty;

  @BindView(R.id.rv_result)
  RecyclerView mRvResult;

  private BaseRecyclerAdapter<FriendSimpleBean> resultAdapter;

  /**
   * Launches this screen from any Context with an explicit intent that carries no extras.
   */
  public static final void start(Context context) {
    Intent intent = new Intent();
    intent.setClass(context, AddFriendActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void initViews() {
    // Injects this activity's dependencies through the component from the base class; the
    // presenter that searchFriend uses is not set anywhere else in this class.
    buildAppComponent().inject(this);
  }

  @Override
  public void initData() {

    mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled; any other action returns false, so the editor's
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          // Empty input is rejected with a toast and the event is consumed, so no search runs. The
          // check uses the untrimmed text, so input of only spaces passes here and becomes an
          // empty keyword in searchFriend.
          if (TextUtils.isEmpty(mSearchEdit.getText().toString())) {
            Toast.makeText(AddFriendActivity.this, R.string.not_allow_empty, Toast.LENGTH_SHORT).show();
            return true;
          }
          // Searching for the signed-in account itself is refused with a toast; the comparison is
          // exact and untrimmed, so "abc " does not match "abc".
          if(mSearchEdit.getText().toString().equals(DemoCache.getAccount())){
            ToastUtils.show("不能添加自己为好友");
            return true;
          }
          searchFriend();
        }
        // Even after a search has started, the event is returned as not consumed.
        return false;
      }
    });
    mRvResult.setHasFixedSize(true);
    mRvResult.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    // The anonymous adapter only supplies the row holder; each row is a FriendSearchViewHolder
    // bound to one FriendSimpleBean.
    resultAdapter = new BaseRecyclerAdapter<FriendSimpleBean>(this) {
      @Override
      public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new FriendSearchViewHolder(parent);
      }
    };
    // A tap opens the profile of the user at that position in the current result list.
    resultAdapter.setOnItemClickListener(position -> openUserProfile(position));
    mRvResult.setAdapter(resultAdapter);
  }

  private void openUserProfile(int position) {
    // The row's id becomes the "account" extra that UserProfileActivity reads.
    UserProfileActivity.start(this, resultAdapter.getItem(position).getId());
  }

  private void searchFriend() {
    String keyword = mSearchEdit.getText().toString().trim();
    // Hands the trimmed keyword to the presenter; results reach this screen only through
    // showFriends.
    presenter.showToast(keyword);
  }

  @Override
  public void showFriends(List<FriendSimpleBean> list) {
    // Old results are cleared first, so each response replaces the list rather than appending to
    // it; a null or empty list shows the empty-state text instead.
    resultAdapter.clear();
    if (list == null || list.isEmpty()) {
      mTvEmpty.setVisibility(View.VISIBLE);
    } else {
      mTvEmpty.setVisibility(View.GONE);
      resultAdapter.addAll(list);
    }
  }

  @Override
  public void showToast(String s) {
    ToastUtils.show(s);

  }

  @Override
  public void showMessage(int code, String info) {
    // The code is ignored; only info is shown, centred vertically.
    ToastUtils.show(info, Gravity.CENTER_VERTICAL);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_add_friend;
  }
}
