/*
 * Binds collected articles into list rows, choosing for each row between a selection mode and a
 * normal mode from the static MyCollectActivity.editMode flag, which is read when the row binds.
 * In selection mode a tap reports the row's position to the ArticleItemClickListener given at
 * construction, and the state icon's selected state mirrors the item's delete flag. Otherwise a
 * tap opens the article detail screen by resource id. The flag is read only at bind time, so the
 * list must be rebound before a mode switch shows.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.BookBean;
import yu.yftz.crhserviceguide.details.article.ArticleDetailActivity;
import yu.yftz.crhserviceguide.my.collect.MyCollectActivity;

public class CollectArticleAdapter2 extends BaseHeaderFooterAdapter<BookBean.ListBean> {

    private ArticleItemClickListener listener;

    public interface ArticleItemClickListener{
        void onItemClick(int pos);
    }

    public CollectArticleAdapter2(Context context, List<BookBean.ListBean> list, ArticleItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_collect_article,parent,false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int itemType,int pos, final BookBean.ListBean itemData) {
        ArticleViewHolder viewHolder = (ArticleViewHolder)holder;
        // The cover field may carry several comma-separated URLs, and only the first is loaded, so
        // "a.jpg,b.jpg" shows a.jpg.
        if (itemData.getCoverUrl().contains(",")){
            ImageLoader.loadImage(context,itemData.getCoverUrl().split(",")[0],viewHolder.cover);
        }else {
            ImageLoader.loadImage(context,itemData.getCoverUrl(),viewHolder.cover);
        }
        viewHolder.title.setText(itemData.getTitle());
        // The creation time is shown as month and day only, using a pattern with Chinese month and
        // day suffixes.
        viewHolder.time.setText(CommonUtils.formatDateWithPattern(itemData.getCreateTime(),"MM月dd日"));
        if (MyCollectActivity.editMode){
            viewHolder.stateIcon.setVisibility(View.VISIBLE);
            // The icon's selected state is set on every bind because holders are recycled and may
            // still carry another item's state.
            if (itemData.isDeleteFlag()){
                viewHolder.stateIcon.setSelected(true);
            }else {
                viewHolder.stateIcon.setSelected(false);
            }
            // pos is captured when the row binds, so a row that moves without being rebound still
            // reports its old position.
            viewHolder.itemView.setOnClickListener(v -> onItemClick(pos,v));
        }else {
            viewHolder.stateIcon.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(v -> openArticleDetail(itemData,v));
        }
    }

    private void onItemClick(int pos,View v){
        listener.onItemClick(pos);
    }

    class ArticleViewHolder extends RecyclerView.ViewHolder{
        ImageView cover;
        TextView title;
        TextView time;
        ImageView stateIcon;
        public ArticleViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.item_collect_article_img);
            title = (TextView) itemView.findViewById(R.id.item_collect_article_title);
            time = (TextView) itemView.findViewById(R.id.item_collect_article_time);
            stateIcon = (ImageView) itemView.findViewById(R.id.item_collect_article_state);
        }
    }

    private void openArticleDetail(BookBean.ListBean data, View v){
       // Only the resource id, converted to a string, is passed to the detail screen.
       ArticleDetailActivity.launch(context,String.valueOf(data.getResourceId()));
    }
}
