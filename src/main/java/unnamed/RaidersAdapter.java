/*
 * Binds raider article entries into a RecyclerView card and opens RaindersDetailsActivity for the
 * tapped entry. Each card shows a cover, a title, a plain-text summary, and view and comment
 * counts. onCreateItemViewHolder always builds a RaidersViewHolder, so onBindItemViewHolder casts
 * without checking.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.RaidersBean;
import yu.yftz.crhserviceguide.details.rainders.RaindersDetailsActivity;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

public class RaidersAdapter extends BaseHeaderFooterAdapter<RaidersBean.ListBean> {

    public RaidersAdapter(Context context, List<RaidersBean.ListBean> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new RaidersViewHolder(LayoutInflater.from(context).inflate(R.layout.item_raiders, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int itemType, int posInData, RaidersBean.ListBean item) {
        RaidersViewHolder raidersViewHolder = (RaidersViewHolder) holder;
        ImageLoader.loadImage(context, item.getCoverUrl(), raidersViewHolder.coverImage);
        raidersViewHolder.titleText.setText(item.getTitle());
        // Html.fromHtml parses the content and toString drops the markup, leaving plain text for
        // the summary.
        raidersViewHolder.contentText.setText(Html.fromHtml(item.getContent()).toString());
        // The counts are concatenated with "" because TextView.setText(int) treats an int as a
        // string resource id.
        raidersViewHolder.viewCountText.setText(item.getLookNumber()+"");
        raidersViewHolder.commentCountText.setText(item.getCommentNumber()+"");
        // The lambda captures this bind's item, so a recycled holder gets a listener for its
        // current entry.
        raidersViewHolder.itemView.setOnClickListener(v -> openDetails(item,v));
    }

    /**
     * 打开攻略详情
     * @param item {@link RaidersBean.ListBean}
     * @param view 被点击的view
     */
    private void openDetails(RaidersBean.ListBean item, View view) {
        // The extra keys "title", "conver" and "id" must match the keys RaindersDetailsActivity
        // reads; "conver" carries the cover URL.
        context.startActivity(new Intent(context, RaindersDetailsActivity.class)
                .putExtra("title",item.getTitle())
                .putExtra("conver",item.getCoverUrl())
                .putExtra("id",item.getId()));
    }

    /**
     * Looks up the card's views once per inflated item, so binding does not repeat findViewById.
     */
    class RaidersViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView coverImage;
        private TextView titleText;
        private TextView contentText;
        private TextView viewCountText;
        private TextView commentCountText;

        public RaidersViewHolder(View itemView) {
            super(itemView);
            coverImage = (RoundedImageView) itemView.findViewById(R.id.iv_cover);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            viewCountText = (TextView) itemView.findViewById(R.id.tv_view_count);
            commentCountText = (TextView) itemView.findViewById(R.id.tv_comment_count);
        }
    }
}
