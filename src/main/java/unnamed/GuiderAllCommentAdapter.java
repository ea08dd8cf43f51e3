/*
 * Shows a guide's comments in a RecyclerView, one comment per row. Each row's inflated root is an
 * ItemAllComment, and binding hands it the ListBean through setData.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GuiderAllCommentBean;
import yu.yftz.crhserviceguide.details.guide.allcomment.ItemAllComment;

public class GuiderAllCommentAdapter extends BaseHeaderFooterAdapter<GuiderAllCommentBean.ListBean> {

    public GuiderAllCommentAdapter(Context context, List<GuiderAllCommentBean.ListBean> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // A single layout is used whatever viewType is passed.
        View item = LayoutInflater.from(context).inflate(R.layout.item_all_comment, parent, false);
        return new GuiderCommentViewHolder(item);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, GuiderAllCommentBean.ListBean item) {
        GuiderCommentViewHolder guiderHolder = (GuiderCommentViewHolder) holder;
        guiderHolder.commentView.setData(item);
    }

    class GuiderCommentViewHolder extends RecyclerView.ViewHolder {

        ItemAllComment commentView;

        public GuiderCommentViewHolder(View item) {
            super(item);
            // The root of item_all_comment must itself be an ItemAllComment; any other root throws
            // ClassCastException here.
            commentView = (ItemAllComment) item;
        }
    }
}
