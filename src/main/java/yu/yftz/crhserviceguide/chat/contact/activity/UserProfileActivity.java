/*
 * Profile screen for one user account, taken from the "account" intent extra. initData gives the
 * account to the injected presenter, and the user's details come back through showUserInfo to fill
 * the avatar, gender, area and photos. Friend state is read from the IM FriendService on each
 * resume (except on one's own profile) and after every contact-change event. It switches between
 * the add-friend button and the title bar's more menu, which offers blacklisting and friend
 * removal. The contact observer is registered in initData and unregistered in onDestroy.
 */
package yu.yftz.crhserviceguide.chat.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.support.guide.view.TitleBarView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import java.util.List;

import unnamed.ActionDialog;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.ChatInitializer;
import unnamed.DemoCache;
import unnamed.PhotoViewHolder;
import unnamed.ToastUtils;
import unnamed.UserInfoContract;
import unnamed.UserInfoPresenter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.im.BaseIMActivity;
import yu.yftz.crhserviceguide.bean.FriendSimpleBean;
import yu.yftz.crhserviceguide.details.guide.PictureActivity;

public class UserProfileActivity extends BaseIMActivity<UserInfoPresenter> implements
    UserInfoContract.UserInfoViewContract {

  private static final String TAG = UserProfileActivity.class.getSimpleName();

  /**
   * enabled is a final true, so the guards in clickListener always let clicks through.
   */
  private final boolean enabled = true;

  /**
   * Account whose profile is shown; it is set once in initData and used by every friend, chat,
   * alias and photo action.
   */
  private String account;

  @BindView(R.id.title_bar)
  TitleBarView mTitleBarView;

  @BindView(R.id.user_head_image)
  HeadImageView mHivAvatar;

  @BindView(R.id.user_name)
  TextView mTvName;

  @BindView(R.id.gender_img)
  ImageView mIvGender;

  @BindView(R.id.user_account)
  TextView mTvAccountId;

  @BindView(R.id.user_nick)
  TextView mTvNickname;

  @BindView(R.id.tv_alias)
  TextView mTvAlias;

  @BindView(R.id.tv_area)
  TextView mTvArea;

  @BindView(R.id.alias_view)
  View mAliasView;

  @BindView(R.id.tv_goto_user_center)
  TextView mTvGotoUserCenter;

  @BindView(R.id.rv_photos)
  RecyclerView mRvPhotos;

  @BindView(R.id.add_buddy)
  Button mBtnAddFriend;

  @BindView(R.id.begin_chat)
  Button mBtnChat;

  private BaseRecyclerAdapter<String> photoAdapter;

  /**
   * Starts the profile for the given account; SINGLE_TOP reuses an instance already on top instead
   * of creating another.
   */
  public static void start(Context context, String account) {
    Intent intent = new Intent();
    intent.setClass(context, UserProfileActivity.class);
    intent.putExtra("account", account);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_user_profile;
  }

  @Override
  public void initViews() {
    buildAppComponent().inject(this);
  }

  @Override
  public void initData() {
    // Read before the listeners and the presenter call below, all of which use account.
    account = getIntent().getStringExtra("account");
    mBtnAddFriend.setOnClickListener(clickListener);
    mBtnChat.setOnClickListener(clickListener);
    mTvAlias.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        UserProfileEditItemActivity.start(UserProfileActivity.this, 7, account);
      }
    });
    mRvPhotos.setHasFixedSize(true);
    // Photos are strings shown in a horizontal row; tapping one opens it in PictureActivity.
    mRvPhotos.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    photoAdapter = new BaseRecyclerAdapter<String>(activity) {
      @Override
      public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(parent);
      }
    };
    photoAdapter.setOnItemClickListener(position -> openPhoto(position));
    mRvPhotos.setAdapter(photoAdapter);

    // The title bar's right button opens the more menu; refreshFriendState shows that button only
    // while the user is a friend.
    mTitleBarView.setOnRightClickListener(view -> onRightClick(view));
    // Registered here and unregistered in onDestroy, so friend-list or blacklist changes made
    // elsewhere update this screen while it exists.
    registerContactObserver(true);
    presenter.addSubscription(account);
  }

  private void openPhoto(int position) {
    PictureActivity.launch(activity, photoAdapter.getItem(position));
  }

  private void onRightClick(View view) {
    showMoreMenu();
  }

  private void showMoreMenu() {
    // Action 3 blacklists the user and action 4 removes the friend after a confirmation; any other
    // action does nothing.
    new ActionDialog(activity, new ActionDialog.OnActionListener() {
      @Override
      public void onAction(int actionType) {
        switch (actionType) {
          case 3:
            addToBlackList2();
            break;
          case 4:
            removeFriend();
            break;
          default:
            break;
        }
      }
    }).show();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Friend state is refreshed on every resume so changes made on other screens show up; nothing
    // is refreshed when no one is signed in or when the profile is one's own.
    refreshIfNotSelf();
  }

  @Override
  public void showUserInfo(FriendSimpleBean friend) {
    mTvAccountId.setText("游聊号：" + friend.getId());
    mHivAvatar.loadAvatar(friend.getAvatar());
    // The name is set here only on one's own profile, because updateNameViews runs only through
    // refreshFriendState, and that step is skipped for oneself.
    if(DemoCache.getAccount() != null && DemoCache.getAccount().equals(account)){
      mTvName.setText(UserInfoHelper.getUserName(account));
    }
    // Gender 1 and 2 choose the icon and the pronoun in the homepage link text; any other value
    // hides the icon and uses the neutral TA wording.
    if (friend.getGender() == 1) {//男
      mIvGender.setVisibility(View.VISIBLE);
      mIvGender.setBackgroundResource(R.drawable.nim_male);
      mTvGotoUserCenter.setText("进入他的个人主页");
    } else if (friend.getGender() == 2) {//女
      mIvGender.setVisibility(View.VISIBLE);
      mIvGender.setBackgroundResource(R.drawable.nim_female);
      mTvGotoUserCenter.setText("进入她的个人主页");
    } else {
      mIvGender.setVisibility(View.GONE);
      mTvGotoUserCenter.setText("进入TA的个人主页");
    }
    // Province and city are joined with one space, e.g. A and B give "A B".
    mTvArea.setText(friend.getProvince() + " " + friend.getCity());
    // A null or empty list hides the photo row; otherwise the photos are appended to the adapter
    // without clearing it first.
    if (friend.getPhotos() == null || friend.getPhotos().size() <= 0) {
      mRvPhotos.setVisibility(View.GONE);
    } else {
      photoAdapter.addAll(friend.getPhotos());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Unregisters the observer added in initData, so it stops calling refreshFriendState once the
    // activity is gone.
    registerContactObserver(false);
  }

  private void registerContactObserver(boolean register) {
    NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register);
  }

  /**
   * Every contact change triggers a full refresh of this profile's friend state, whichever
   * accounts it concerns; the account lists are not inspected.
   */
  ContactChangedObserver contactObserver = new ContactChangedObserver() {

    @Override
    public void onAddedOrUpdatedFriends(List<String> accounts) {
      refreshFriendState();
    }

    @Override
    public void onDeletedFriends(List<String> accounts) {
      refreshFriendState();
    }

    @Override
    public void onAddUserToBlackList(List<String> account) {
      refreshFriendState();
    }

    @Override
    public void onRemoveUserFromBlackList(List<String> account) {
      refreshFriendState();
    }
  };

  private void refreshFriendState() {
    // The chat button is always shown; isMyFriend then decides between friend mode (more menu and
    // alias views) and stranger mode (add button).
    mBtnChat.setVisibility(View.VISIBLE);
    if (NIMClient.getService(FriendService.class).isMyFriend(account)) {
      mBtnAddFriend.setVisibility(View.GONE);
      mTitleBarView.setRightVisible(View.VISIBLE);
      updateNameViews(true);
    } else {
      mBtnAddFriend.setVisibility(View.VISIBLE);
      mTitleBarView.setRightVisible(View.GONE);
      updateNameViews(false);
    }
  }

  private void refreshIfNotSelf(){
    if(DemoCache.getAccount() == null) {
      return;
    }
    if(!DemoCache.getAccount().equals(account)) {
      refreshFriendState();
    }
  }

  /**
   * A friend with an alias shows the alias as the main name, the nickname in the secondary line
   * and the alias in the alias row; e.g. alias Bob and nickname Robert give the title Bob and a
   * nickname line ending in Robert. Without an alias, or for a stranger, only the nickname is
   * shown.
   */
  private void updateNameViews(boolean isFriend) {
    if (isFriend) {
      mAliasView.setVisibility(View.VISIBLE);
      String alias = NimUIKit.getContactProvider().getAlias(account);
      String nickname = UserInfoHelper.getUserName(account);
      if (!TextUtils.isEmpty(alias)) {
        // 显示别名，隐藏网易云信昵称
        mTvNickname.setVisibility(View.VISIBLE);
        mTvName.setText(alias);
        mTvNickname.setText("昵称：" + nickname);
        mTvAlias.setText(alias);
      } else {
        // 隐藏别名
        mTvNickname.setVisibility(View.GONE);
        mTvName.setText(nickname);
      }
    } else { // 陌生人
      mAliasView.setVisibility(View.GONE);
      mTvNickname.setVisibility(View.GONE);
      mTvName.setText(UserInfoHelper.getUserName(account));
    }
  }

  private void addFriend2(String msg, boolean directAdd) {

    // Connectivity and self-adding are checked before any request, so neither case shows a
    // progress dialog.
    if (!NetworkUtil.isNetAvailable(this)) {
      Toast.makeText(this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
      return;
    }
    if (!TextUtils.isEmpty(account) && account.equals(DemoCache.getAccount())) {
      Toast.makeText(this, "不能加自己为好友", Toast.LENGTH_SHORT).show();
      return;
    }
    // directAdd chooses between adding at once and sending a verification request that carries
    // msg; the only caller passes null and true, so the add is direct.
    VerifyType verifyType = directAdd ? VerifyType.DIRECT_ADD : VerifyType.VERIFY_REQUEST;
    // Every callback branch below dismisses this progress dialog.
    DialogMaker.showProgressDialog(this, "", true);
    NIMClient.getService(FriendService.class).addFriend(
        new AddFriendData(account, verifyType, msg)).setCallback(
        new RequestCallback<Void>() {
          @Override
          public void onSuccess(Void param) {
            DialogMaker.dismissProgressDialog();
            // Refreshes the buttons at once, then picks the toast by request type.
            refreshFriendState();
            if (VerifyType.DIRECT_ADD == verifyType) {
              Toast.makeText(UserProfileActivity.this, "添加好友成功", Toast.LENGTH_SHORT).show();
            } else {
              Toast.makeText(UserProfileActivity.this, "添加好友请求发送成功", Toast.LENGTH_SHORT).show();
            }
          }

          @Override
          public void onFailed(int code) {
            DialogMaker.dismissProgressDialog();

            // Failure code 408 gets the network-unavailable message; any other code is shown as a
            // number.
            if (code == 408) {
              Toast.makeText(UserProfileActivity.this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
            } else {
              Toast.makeText(UserProfileActivity.this, "on failed:" + code, Toast.LENGTH_SHORT).show();
            }
          }

          @Override
          public void onException(Throwable exception) {
            DialogMaker.dismissProgressDialog();
            Toast.makeText(UserProfileActivity.this, "on exception:" + exception, Toast.LENGTH_SHORT).show();
          }
        });
    // Logged right after the asynchronous request is sent, before any callback has run.
    Log.i(TAG, "onAddFriendByVerify");
  }

  private void removeFriend() {
    Log.i(TAG, "onRemoveFriend");
    // Connectivity is checked before the confirmation dialog; the deletion itself is sent only
    // when OK is pressed.
    if (!NetworkUtil.isNetAvailable(this)) {
      Toast.makeText(this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
      return;
    }
    EasyAlertDialog dialog =
        EasyAlertDialogHelper.createOkCancelDiolag(this, getString(R.string.remove_friend), getString
            (R.string.remove_friend_tip), true, new EasyAlertDialogHelper.OnDialogActionListener() {

          @Override
          public void doCancelAction() {
          }

          @Override
          public void doOkAction() {
            DialogMaker.showProgressDialog(UserProfileActivity.this, "", true);
            NIMClient.getService(FriendService.class).deleteFriend(account).setCallback(new
                RequestCallback<Void>() {
              @Override
              public void onSuccess(Void param) {
                DialogMaker.dismissProgressDialog();
                Toast.makeText(UserProfileActivity.this, R.string.remove_friend_success, Toast
                    .LENGTH_SHORT).show();
                // After a successful removal the screen closes.
                finish();
              }

              @Override
              public void onFailed(int code) {
                DialogMaker.dismissProgressDialog();
                if (code == 408) {
                  Toast.makeText(UserProfileActivity.this, R.string.network_is_not_available, Toast
                      .LENGTH_SHORT).show();
                } else {
                  Toast.makeText(UserProfileActivity.this, "on failed:" + code, Toast
                      .LENGTH_SHORT).show();
                }
              }

              // An exception only dismisses the progress dialog; no message is shown.
              @Override
              public void onException(Throwable exception) {
                DialogMaker.dismissProgressDialog();
              }
            });
          }
        });

    // Showing a dialog on a finishing or destroyed activity fails, so in that case the dialog is
    // built but not shown.
    if (!isFinishing() && !isDestroyedCompatible()) {
      dialog.show();
    }
  }

  private void addToBlackList2() {
    // Blacklisting runs without a connectivity check, confirmation or progress dialog; each
    // outcome is reported only by a toast.
    NIMClient.getService(FriendService.class).addToBlackList(account).setCallback(new
        RequestCallback<Void>() {
      @Override
      public void onSuccess(Void param) {
        Toast.makeText(UserProfileActivity.this, "加入黑名单成功", Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onFailed(int code) {
        if (code == 408) {
          Toast.makeText(UserProfileActivity.this, R.string.network_is_not_available, Toast
              .LENGTH_SHORT).show();
        } else {
          Toast.makeText(UserProfileActivity.this, "on failed：" + code, Toast.LENGTH_SHORT)
              .show();
        }
      }

      @Override
      public void onException(Throwable exception) {
        Toast.makeText(UserProfileActivity.this, "on exception:" + exception, Toast.LENGTH_SHORT)
            .show();
      }
    });
  }

  private void startChat() {
    Log.i(TAG, "onChat");
    ChatInitializer.startChat(this, account);
  }

  /**
   * Attached to the homepage link view by UserProfileActivity_ViewBinding, which calls it on every
   * tap.
   */
  @OnClick
  void gotoUserInfo() {
    UserVideoActivity.start(activity, account);
  }

  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // A single listener serves both buttons and tells them apart by view identity.
      if (v == mBtnAddFriend) {
        if (!enabled) {
          return;
        }
        addFriend2(null, true);
      } else if (v == mBtnChat) {
        if (!enabled) {
          return;
        }
        startChat();
      }
    }
  };

  @Override
  public void showToast(String s) {
    ToastUtils.show(s);
  }

  @Override
  public void showMessage(int code, String info) {
    // The code is ignored; only info is shown, centred vertically.
    ToastUtils.show(info, Gravity.CENTER_VERTICAL);
  }
}
