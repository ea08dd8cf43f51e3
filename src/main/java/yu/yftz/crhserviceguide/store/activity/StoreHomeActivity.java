/*
 * Hosts the store's two tabs, a home fragment and a sort fragment, in one container and switches
 * between them from two tab buttons. initData creates and adds both fragments, or reuses the
 * existing instances when the home fragment is already present. The selected state of the two tab
 * TextViews decides which fragment is shown. Other buttons open the online shop page, open the
 * user's comments or the login screen depending on a stored login flag, and close the screen.
 */
package yu.yftz.crhserviceguide.store.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import unnamed.DelegateOwner;
import unnamed.EmptyPresenter;
import unnamed.EmptyViewContract2;
import unnamed.SpHelper;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.game.base.BaseSupportActivity;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.store.fragment.StoreHomeFragment;
import yu.yftz.crhserviceguide.store.fragment.StoreSortFragment;

public class StoreHomeActivity extends BaseSupportActivity<EmptyPresenter> implements EmptyViewContract2 {
    @BindView(R.id.tv_game_home)
    TextView mTvGameHome;
    @BindView(R.id.tv_game_sort)
    TextView mTvGameSort;
    /**
     * Index 0 holds the home fragment and index 1 the sort fragment; onTabClicked depends on this
     * order.
     */
    private DelegateOwner[] fragments = new DelegateOwner[2];

    @Override
    public void initViews() {
        buildComponent().inject(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, StoreHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_home;
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(this, "store");
        mTvGameHome.setSelected(true);
        // Reusing a fragment that is already present avoids adding a second copy of each.
        DelegateOwner delegateOwner = findFragment(StoreHomeFragment.class);
        if (delegateOwner == null) {
            fragments[0] = StoreHomeFragment.newInstance();
            fragments[1] = StoreSortFragment.newInstance();
            // 一次添加所有的fragment
            addFragments(R.id.container, 0, fragments[0], fragments[1]);
        } else {
            fragments[0] = delegateOwner;
            fragments[1] = findFragment(StoreSortFragment.class);
        }
    }

    @OnClick({R.id.tv_game_home, R.id.tv_game_sort})
    void onTabClicked(TextView textView){
        // Tapping the already selected tab does nothing, so a fragment is never switched to
        // itself.
        if (textView.isSelected()) return;

        textView.setSelected(true);
        switch (textView.getId()){
            case R.id.tv_game_home:
                mTvGameSort.setSelected(false);
                // The first argument is the tab being opened and the second the tab being left.
                switchFragment(fragments[0], fragments[1]);
                break;
            case R.id.tv_game_sort:
                mTvGameHome.setSelected(false);
                switchFragment(fragments[1], fragments[0]);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_online)
    void onlineGame(){
        WebActivity.start(activity, "http://mobile.shop.example/");
    }

    @OnClick(R.id.tv_my_comment)
    void myComment(){
        // The loging_tag preference, false when absent, decides between the comments screen and
        // the login screen.
        if(SpHelper.getInstance().getBoolean("loging_tag",false)) {
            MyGoodsCommentActivity.start(activity);
        }else{
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick(R.id.iv_back)
    void goBack(){
        finish();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showMessage(int msgCode, String message) {
        showToast(message);
    }
}
