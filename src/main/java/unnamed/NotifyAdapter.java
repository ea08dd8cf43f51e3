/*
 * Binds notification entries from NotifyBean.ListBean into item_message_notify rows with a type
 * icon and title, a date, HTML content and an unread dot. Binding itself reports each unread entry
 * to the NotifyReadListener with state 2, so showing an item is what marks it read.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.NotifyBean;
import yu.yftz.crhserviceguide.widght.CircleImageView;

public class NotifyAdapter extends BaseHeaderFooterAdapter<NotifyBean.ListBean> {
    public NotifyAdapter(Context context, List<NotifyBean.ListBean> datas, NotifyReadListener listener) {
        super(context, datas);
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new NotifyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_notify, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int type, int position, NotifyBean.ListBean bean) {
        NotifyViewHolder viewHolder = (NotifyViewHolder) holder;

        // Types 0 and 1 share the launcher icon and differ only in title, 2 gets the coupon icon,
        // and every other value, negative ones included, falls to the after-sales icon and title.
        if (bean.getType() == 0) {
            ImageLoader.loadImage(context, R.mipmap.ic_launcher, viewHolder.avatar);
            viewHolder.typeTitle.setText("系统通知");
        } else if (bean.getType() == 1) {
            ImageLoader.loadImage(context, R.mipmap.ic_launcher, viewHolder.avatar);
            viewHolder.typeTitle.setText("管理员通知");
        } else if (bean.getType() == 2) {
            ImageLoader.loadImage(context, R.mipmap.nofity_youhui, viewHolder.avatar);
            viewHolder.typeTitle.setText("优惠券通知");
        } else{
            ImageLoader.loadImage(context, R.mipmap.notify_shouhou, viewHolder.avatar);
            viewHolder.typeTitle.setText("售后通知");
        }

        // State 2 means read. Any other state shows the dot and is reported at once with state 2.
        // The bean is not changed here, so each rebind of the same unread item, such as scrolling
        // back to it, reports it again.
        if (bean.getState() == 2) {
            viewHolder.redDot.setVisibility(View.GONE);
        } else {
            viewHolder.redDot.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onNotifyRead(bean.getId(), 2);
            }
        }

        // Only month and day are shown, so entries from different years with the same date show
        // the same label.
        viewHolder.date.setText(CommonUtils.formatDateWithPattern(bean.getCreateTime(), "MM月dd日"));
        // Content is parsed as HTML, so its tags render as formatting instead of showing as text.
        viewHolder.content.setText(Html.fromHtml(bean.getContent()));
    }

    private NotifyReadListener listener;

    class NotifyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView typeTitle;
        TextView date;
        TextView content;
        View redDot;

        public NotifyViewHolder(View view) {
            super(view);
            avatar = (CircleImageView) view.findViewById(R.id.item_messsage_me_header);
            typeTitle = (TextView) view.findViewById(R.id.item_messsage_me_name);
            date = (TextView) view.findViewById(R.id.item_messsage_me_date);
            redDot = view.findViewById(R.id.message_comment_me_red_position);
            content = (TextView)view.findViewById(R.id.message_comment_me_content);
        }
    }

    /**
     * Receives the notification id and the state to set, which this adapter always passes as 2.
     */
    public interface NotifyReadListener {
        void onNotifyRead(long notifyId, int messageState);
    }
}
