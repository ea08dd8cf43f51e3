/*
 * Shows one FriendSimpleBean in a search result row. The three views are found once per holder,
 * and bind fills them for each user.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.FriendSimpleBean;

/**
 * One user found by the friend search: avatar, nickname and account.
 */
public class FriendSearchViewHolder extends BaseViewHolder<FriendSimpleBean> {
    /**
     * Field initializers run after super(parent, layout) returns, so findView already has the
     * inflated row to search. Moving these lookups before that call would find nothing.
     */
    private ImageView avatar = findView(R.id.iv_avatar);
    private TextView name = findView(R.id.tv_name);
    private TextView account = findView(R.id.tv_account);

    public FriendSearchViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_friend_search);
    }

    @Override
    public void bind(FriendSimpleBean item) {
        ImageLoader.loadImage(getContext(), item.getAvatar(), avatar);
        name.setText(item.getNickname());
        // The account line shows the user's id after the "账号：" label, not a separate account
        // field.
        account.setText("账号：" + item.getId());
    }
}
