/*
 * Shows game entries in a header/footer adapter, alternating between a small-image and a big-image
 * layout according to each position's place in repeating blocks of ten. Only GameInfoBean items
 * are bound, and tapping one opens the game detail screen with its id.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.bean.TagsBean;
import yu.yftz.crhserviceguide.game.activity.GameDetailActivity;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

public class GameListAdapter extends BaseHeaderFooterAdapter<Object> {
	private ArrayList<TextView> textViews;
	private ArrayList<TagsBean> tags;
	private boolean showCover;
	private boolean showHeader;
	private GameClickListener listener;
	
	public GameListAdapter(Context context, List<Object> data, GameClickListener listener) {
		super(context, data);
		this.textViews = new ArrayList<TextView>();
		this.tags = new ArrayList<TagsBean>();
		this.showCover = true;
		this.showHeader = true;
		this.listener = listener;
	}
	
	@Override
	protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		// The view type comes from getDataViewType; any type other than 10002 inflates the
		// big-image layout.
		if(viewType == 10002){
			return new GameViewHolder(LayoutInflater.from(context).
					inflate(R.layout.item_game_list_small_image, parent, false));
		}else{
			return new GameViewHolder(LayoutInflater.from(context).
					inflate(R.layout.item_game_list_big_image, parent, false));
		}
	}
	
	
	@Override
	protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, int itemType,
			final Object data) {
		// Both checks must hold, so any other holder or data type is left exactly as it was
		// inflated.
		if(holder instanceof GameViewHolder && data instanceof GameInfoBean){
			GameViewHolder viewHolder = (GameViewHolder) holder;
			GameInfoBean game = (GameInfoBean) data;
			viewHolder.titleView.setText(game.getName());
			viewHolder.descView.setText(game.getSynopsis());
			// iconImage is null when the inflated layout has no view with that id, so the icon is
			// loaded only when it does.
			if(viewHolder.iconImage != null){
				ImageLoader.loadImage(context, game.getIcon(), viewHolder.iconImage);
			}
			ImageLoader.loadImage(context, game.getCoverUrl(), viewHolder.coverImage);
			// The lambda captures this bind's data, and openGameDetail casts it back to
			// GameInfoBean to read the id.
			viewHolder.itemView.setOnClickListener((view) -> {
				openGameDetail(data, view);
			});
		}
	}
	
	private void openGameDetail(Object data ,View view){
		GameInfoBean bean = (GameInfoBean) data;
		GameDetailActivity.start(context, bean.getId());
	};
	
	/**
	 * The pattern for each block of ten positions is 0 big, 1–4 small, 5 big, 6–7 small, 8–9 big.
	 * Position 13 gives mod 3, small; position 25 gives mod 5, big.
	 */
	@Override
	protected int getDataViewType(int position) {
		// 10002: small image item, 10004: big image item
		int mod = position % 10;
		if(mod == 0){
			return 10004;
		}
		if(mod <= 4){
			return 10002;
		}else if(mod == 5){
			return 10004;
		}else if(mod <= 7){
			return 10002;
		}else{
			return 10004;
		}
	}
	
	class GameViewHolder extends RecyclerView.ViewHolder{
		RoundedImageView coverImage;
		RoundedImageView iconImage;
		TextView titleView;
		TextView descView;
		
		public GameViewHolder(View itemView) {
			super(itemView);
			coverImage = (RoundedImageView) itemView.findViewById(R.id.item_visit_list_bg);
			iconImage = (RoundedImageView) itemView.findViewById(R.id.item_visit_list_header);
			titleView = (TextView) itemView.findViewById(R.id.item_visit_list_title);
			descView = (TextView) itemView.findViewById(R.id.item_visit_list_desc);
		}
	}
	
	public interface GameClickListener{
	}
	
}
