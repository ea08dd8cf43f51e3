/*
 * Adapter for a grid of guide videos that alternates two item layouts by position, captions each
 * item with a fixed tag and the video time, and opens GuideDetailsActivity on tap. getDataViewType
 * picks the view type, onCreateItemViewHolder maps it to a layout, and onBindItemViewHolder fills
 * the shared holder type and sets the click handler.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.MoreVideoListBean;
import yu.yftz.crhserviceguide.details.guide.GuideDetailsActivity;

public class GuideVideoAdapter2 extends BaseHeaderFooterAdapter<MoreVideoListBean> {
    private String tag="信仰";
    private int selectedIndex=0;
    /**
     * The two type values only select between the right and left layouts.
     */
    private final int rightViewType=10000;
    private final int leftViewType=10001;
    public GuideVideoAdapter2(Context context, List<MoreVideoListBean> data,String t) {
        super(context, data);
        // The tag passed here replaces the default and appears in every item's caption.
        tag=t;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType==rightViewType){
            return new GuideVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guide_gride_view_right,parent,false));
        }else {
            return new GuideVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guide_gride_view_left,parent,false));
        }

    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int realPosition, int dataViewType, MoreVideoListBean data) {
        GuideVideoViewHolder viewholder= (GuideVideoViewHolder) holder;
        ImageLoader.loadImage(context,data.getCoverurl(),viewholder.cover);
        viewholder.title.setText(data.getTitle());
        // Example: tag t and a video time of 03:20 give the caption "# t | 03:20".
        viewholder.info.setText("# "+tag+" | "+data.getVideoTime());
        viewholder.itemView.setOnClickListener(v->{
            openDetails(data,v);
        });
    }
    private void openDetails(MoreVideoListBean data,View view){
        // Sends the user id, title, cover url and video id as extras under the keys id, title,
        // conver and vid; anything reading them must use these exact key strings.
        context.startActivity(new Intent(context, GuideDetailsActivity.class).putExtra("id",data.getUserId())
                .putExtra("title",data.getTitle())
                .putExtra("conver",data.getCoverurl())
                .putExtra("vid",data.getVideoid()));
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected int getDataViewType(int position) {
        // Example: positions 0 and 2 get the right layout, 1 and 3 the left, so items alternate
        // down the list.
        if (position %2==0){
            return rightViewType;
        }else {
            return leftViewType;
        }
    }

    class GuideVideoViewHolder extends RecyclerView.ViewHolder{
        ImageView cover;
        TextView title;
        TextView info;
        public GuideVideoViewHolder(View itemView) {
            super(itemView);
            cover=itemView.findViewById(R.id.item_fragment_gride_view_bg);
            info=itemView.findViewById(R.id.item_fragment_gride_view_info);
            title=itemView.findViewById(R.id.item_fragment_gride_view_title);

        }
    }
}
