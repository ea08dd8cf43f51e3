/*
 * Inflates message-detail rows for a list of BookBean but binds no data to them, so each row shows
 * its layout exactly as inflated. The holder keeps no references to any views.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.BookBean;

public class MessageDetailsAdapter extends BaseHeaderFooterAdapter<BookBean> {
    public MessageDetailsAdapter(Context context, List<BookBean> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(context)
        .inflate(R.layout.item_message_details,parent,false));
    }

    /**
     * Because this method is empty, a row's content never changes after it is inflated, even when
     * the row is recycled for another position.
     */
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int itemType,int pos,final BookBean itemData) {
    }



    class MessageViewHolder extends RecyclerView.ViewHolder{

        public MessageViewHolder(View itemView) {
            super(itemView);

        }


    }

}
