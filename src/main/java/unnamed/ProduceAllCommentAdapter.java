/*
 * Shows product comments in a RecyclerView, one per row. Each row's inflated root is an
 * ItemAllComment that receives its ListBean through setData.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.ProduceAllcommentBean;
import yu.yftz.crhserviceguide.details.guide.allcomment.ItemAllComment;

public class ProduceAllCommentAdapter extends BaseHeaderFooterAdapter<ProduceAllcommentBean.ListBean> {


    public ProduceAllCommentAdapter(Context context, List<ProduceAllcommentBean.ListBean> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // A single layout is used whatever viewType is passed.
        View item = LayoutInflater.from(context).inflate(R.layout.item_all_comment, parent, false);
        return new ProduceCommentViewHolder(item);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, ProduceAllcommentBean.ListBean item) {
        ProduceCommentViewHolder guiderHolder = (ProduceCommentViewHolder) holder;
        guiderHolder.commentView.setData(item);
    }

    class ProduceCommentViewHolder extends RecyclerView.ViewHolder {

        ItemAllComment commentView;

        public ProduceCommentViewHolder(View item) {
            super(item);
            // The root of item_all_comment must be an ItemAllComment; any other root throws
            // ClassCastException here.
            commentView = (ItemAllComment) item;
        }
    }
}
