/*
 * Lists the user's coupon cards in one of three row layouts, available, used or expired, chosen by
 * the cardType given to the constructor. getDataViewType gives every position the same type,
 * onCreateItemViewHolder turns that type into a holder for the matching layout, and
 * onBindItemViewHolder fills amount, title, spending threshold and expiry date in the same way
 * whichever holder it gets.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.MyCardBean;

/**
 * Card types: 10000 available, 10001 used, 10002 expired.
 */
public class MyCardAdapter extends BaseHeaderFooterAdapter<MyCardBean.ListBean> {

    /**
     * cardType stays fixed for the life of the adapter: 10000 picks the available layout, 10001
     * the used one, and any other value the expired one.
     */
    public MyCardAdapter(Context context, List<MyCardBean.ListBean> datas,int cardType) {
        super(context, datas);
        this.cardType = cardType;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // 10000 is tested on viewType but 10001 on cardType. The two agree because getDataViewType
        // derives the view type from cardType: cardType 10001 gives view type 10001, which fails
        // the first test and passes the second.
        if (viewType == 10000) {
            return new AvailableCardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_card_available, parent, false));
        } else if (cardType == 10001) {
            return new UsedCardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_card_used, parent, false));
        }
        return new ExpiredCardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_card_expired, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int type, int position, MyCardBean.ListBean bean) {
        // The branch follows the holder's class, so a recycled holder is filled through the view
        // references of the layout it was inflated with. All three branches write the same four
        // fields.
        if (holder instanceof AvailableCardViewHolder) {
            AvailableCardViewHolder viewHolder = (AvailableCardViewHolder) holder;
            viewHolder.amount.setText(bean.getAmount() + "");
            viewHolder.title.setText(bean.getTitle());
            viewHolder.conditions.setText("消费满" + bean.getConditions() + "元可用");
            // The threshold line wraps getConditions in fixed text, so a value of 100 reads as
            // usable once spending reaches 100 yuan. The expiry date uses a year, month and day
            // pattern.
            viewHolder.expiredDate.setText("有效期至：" + CommonUtils.formatDateWithPattern(bean.getExpiredDate(), "yyyy年MM月dd日"));
        } else if (holder instanceof UsedCardViewHolder) {
            UsedCardViewHolder viewHolder = (UsedCardViewHolder) holder;
            viewHolder.amount.setText(bean.getAmount() + "");
            viewHolder.title.setText(bean.getTitle());
            viewHolder.conditions.setText("消费满" + bean.getConditions() + "元可用");
            viewHolder.expiredDate.setText("有效期至：" + CommonUtils.formatDateWithPattern(bean.getExpiredDate(), "yyyy年MM月dd日"));
        } else {
            ExpiredCardViewHolder viewHolder = (ExpiredCardViewHolder) holder;
            viewHolder.amount.setText(bean.getAmount() + "");
            viewHolder.title.setText(bean.getTitle());
            viewHolder.conditions.setText("消费满" + bean.getConditions() + "元可用");
            viewHolder.expiredDate.setText("有效期至：" + CommonUtils.formatDateWithPattern(bean.getExpiredDate(), "yyyy年MM月dd日"));
        }
    }

    @Override
    protected int getDataViewType(int position) {
        // Position is ignored, so every data row of one adapter shares a type. Any cardType other
        // than 10000 or 10001, for example 5, maps to 10002 and the expired layout.
        if (cardType == 10000) {
            return 10000;
        }else if (cardType == 10001) {
            return 10001;
        }
        return 10002;
    }

    /**
     * Defaults to 10000, but the constructor always overwrites it.
     */
    private int cardType = 10000;

    /**
     * All three holder classes look up the same four view ids and differ only in the layout
     * inflated into them, which lets onBindItemViewHolder tell the layouts apart by class.
     */
    class AvailableCardViewHolder extends RecyclerView.ViewHolder {
        TextView amount;
        TextView title;
        TextView conditions;
        TextView expiredDate;

        public AvailableCardViewHolder(View view) {
            super(view);
            amount = (TextView) view.findViewById(R.id.price);
            title = (TextView) view.findViewById(R.id.title);
            conditions = (TextView)view.findViewById(R.id.title1);
            expiredDate = (TextView)view.findViewById(R.id.time);
        }
    }

    class UsedCardViewHolder extends RecyclerView.ViewHolder {
        TextView amount;
        TextView title;
        TextView conditions;
        TextView expiredDate;

        public UsedCardViewHolder(View view) {
            super(view);
            amount = (TextView) view.findViewById(R.id.price);
            title = (TextView) view.findViewById(R.id.title);
            conditions = (TextView)view.findViewById(R.id.title1);
            expiredDate = (TextView)view.findViewById(R.id.time);
        }
    }

    class ExpiredCardViewHolder extends RecyclerView.ViewHolder {
        TextView amount;
        TextView title;
        TextView conditions;
        TextView expiredDate;

        public ExpiredCardViewHolder(View view) {
            super(view);
            amount = (TextView) view.findViewById(R.id.price);
            title = (TextView) view.findViewById(R.id.title);
            conditions = (TextView)view.findViewById(R.id.title1);
            expiredDate = (TextView)view.findViewById(R.id.time);
        }
    }
}
