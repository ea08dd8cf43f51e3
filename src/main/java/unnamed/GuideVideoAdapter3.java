/*
 * Shows the flattened guide video list from GuidePresenter in a RecyclerView, using one layout for
 * every item. getDataViewType classifies each entry by its group name. onBindItemViewHolder fills
 * the cover, title, description and place/time line, shows a group header only on the first video
 * of the "达人" and "特色游" groups, and opens GuideDetails2Activity on click. The data list holds
 * Object, but both methods cast every entry to GuideListBean.ModuleVideoListBean.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GuideListBean;
import yu.yftz.crhserviceguide.details.guide2.GuideDetails2Activity;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

/**
 * 攻略视频适配器
 */

public class GuideVideoAdapter3 extends BaseHeaderFooterAdapter<Object> {


    /**
     * View type codes returned by getDataViewType; onCreateItemViewHolder does not look at them
     * and inflates the same layout for each.
     */
    private final int hotType = 10001;
    private final int normalType = 10002;
    private final int talentType = 10003;
    private final int specialType = 10004;
    private final int footerType = 10005;

    public GuideVideoAdapter3(Context context, List<Object> data) {
        super(context, data);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fragment_normal_view, parent, false));
    }


    @Override
    protected void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int itemType, int posInData, Object item) {
        // Only VideoViewHolder instances are bound; any other holder is left as it is.
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            final GuideListBean.ModuleVideoListBean video = (GuideListBean.ModuleVideoListBean) item;
            ImageLoader.loadImage(context, video.getCoverurl(), videoHolder.coverImage);
            videoHolder.titleText.setText(video.getTitle());
            videoHolder.descText.setText("# " + video.getDescription());
            String info;
            // TextUtils.isEmpty covers both null and empty, and either falls back to "精选"; for
            // example an empty address and video time 3:20 gives "精选  |  3:20".
            if (TextUtils.isEmpty(video.getShotaddress())) {
                info = "精选" + "  |  " + video.getVideoTime();
            } else {
                info = video.getShotaddress() + "  |  " + video.getVideoTime();
            }
            videoHolder.infoText.setText(info);
            // Visibility is set on each of these paths because holders are recycled, and a header
            // left visible from an earlier bind would otherwise show on a later item. The first
            // "热门" video keeps the header hidden, while the first "达人" and "特色游" videos show it
            // with their group name.
            if (video.isFirst()) {
                switch (video.getName()) {
                    case "热门":
                        videoHolder.topLayout.setVisibility(View.GONE);
                        break;
                    case "达人":
                        videoHolder.typeText.setText("达人");
                        videoHolder.topLayout.setVisibility(View.VISIBLE);
                        break;
                    case "特色游":
                        videoHolder.typeText.setText("特色游");
                        videoHolder.topLayout.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                videoHolder.topLayout.setVisibility(View.GONE);
            }
            // The listener captures this bind's video, so each rebind replaces it with one for the
            // current item.
            videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GuideDetails2Activity.start(context, video.getVideoId(), video.getTitle(), video.getAlivideoid(), video.getCoverurl());
                }
            });
        }
    }


    /**
     * Entries named "热门" map to hotType and "达人" to talentType; every other name, including "特色游",
     * maps to specialType. The literal is the receiver of equals, so a null name falls to
     * specialType rather than throwing.
     */
    @Override
    protected int getDataViewType(int position) {
        GuideListBean.ModuleVideoListBean item = (GuideListBean.ModuleVideoListBean) data.get(position);
        if ("热门".equals(item.getName())) {
            return hotType;
        } else if ("达人".equals(item.getName())) {
            return talentType;
        } else {
            return specialType;
        }

    }

    /**
     * Item ViewHolder
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        LinearLayout topLayout;
        TextView typeText;
        RoundedImageView coverImage;
        TextView infoText;
        TextView titleText;
        TextView descText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            topLayout = (LinearLayout) itemView.findViewById(R.id.item_fragment_normal_view_top);
            typeText = (TextView) itemView.findViewById(R.id.item_fragment_normal_view_type);
            coverImage = (RoundedImageView) itemView.findViewById(R.id.item_fragment_normal_view_bg);
            infoText = (TextView) itemView.findViewById(R.id.item_fragment_normal_view_info);
            titleText = (TextView) itemView.findViewById(R.id.item_fragment_normal_view_title);
            descText = (TextView) itemView.findViewById(R.id.item_fragment_normal_view_desc);
        }
    }
}
