/*
 * Binds travel product items (cover image, title, formatted price, up to three tags and monthly
 * sales) through a header/footer adapter base, and opens the detail screen with the product id
 * when an item is tapped. Views are looked up once per holder and reused on every bind.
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
import yu.yftz.crhserviceguide.bean.TravelFreelyBean;
import yu.yftz.crhserviceguide.bean.TravelFreelyBean.ListBean;
import yu.yftz.crhserviceguide.details.freelytravel.FreelyTravelDetailsActivity;

public class FreelyTravelAdapter extends BaseHeaderFooterAdapter<TravelFreelyBean.ListBean> {

	public FreelyTravelAdapter(Context context, List<ListBean> data) {
		super(context, data);
	}
	
	@Override
	protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		// Passing false inflates with the parent's layout params without attaching the view;
		// RecyclerView attaches it itself.
		return new FreelyTravelViewHolder(LayoutInflater.from(context).
				inflate(R.layout.item_travel_freely, parent, false));
	}
	
	@Override
	protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, int itemType,
			final ListBean data) {
		 FreelyTravelViewHolder viewHolder = (FreelyTravelViewHolder) holder;
		 ImageLoader.loadImage(context, data.getCoverUrl(), viewHolder.coverImage);
		 viewHolder.titleView.setText(data.getProductName());
		 // The price is formatted by CommonUtils.formatBigDecimal rather than shown raw.
		 viewHolder.priceView.setText(CommonUtils.formatBigDecimal(data.getPrice()));
		 // Tags are comma-separated, and each piece is shown as a tag, capped at three. An empty
		 // string splits into one empty piece and hides them all.
		 String[] tags = data.getTags().split(",");
		 // With "a,b,c,d" the first three tags are shown and "d" is dropped. Every branch sets all
		 // three visibilities, because recycled holders would otherwise keep the previous item's
		 // state.
		 if(tags.length > 2){
			 viewHolder.tag1View.setText("#" + tags[0]);
			 viewHolder.tag2View.setText("#" + tags[1]);
			 viewHolder.tag3View.setText("#" + tags[2]);
			 viewHolder.tag1View.setVisibility(View.VISIBLE);
			 viewHolder.tag2View.setVisibility(View.VISIBLE);
			 viewHolder.tag3View.setVisibility(View.VISIBLE);
		 }else if(tags.length > 1){
			 viewHolder.tag1View.setText("#" + tags[0]);
			 viewHolder.tag2View.setText("#" + tags[1]);
			 viewHolder.tag1View.setVisibility(View.VISIBLE);
			 viewHolder.tag2View.setVisibility(View.VISIBLE);
			 viewHolder.tag3View.setVisibility(View.GONE);
		 }else if(!tags[0].isEmpty()){
			 viewHolder.tag1View.setText("#" + tags[0]);
			 viewHolder.tag1View.setVisibility(View.VISIBLE);
			 viewHolder.tag2View.setVisibility(View.GONE);
			 viewHolder.tag3View.setVisibility(View.GONE);
		 }else{
			 // INVISIBLE keeps the tag row's space in the layout, unlike the GONE used in the
			 // branches above.
			 viewHolder.tag1View.setVisibility(View.INVISIBLE);
			 viewHolder.tag2View.setVisibility(View.INVISIBLE);
			 viewHolder.tag3View.setVisibility(View.INVISIBLE);
		 }
		 viewHolder.monthSalesView.setText("月售" + data.getSaleNum());
		 // The listener is reset on each bind so the lambda captures this position's item, not one
		 // from an earlier bind of the same holder.
		 viewHolder.itemView.setOnClickListener((v) -> {
			 openDetail(data, v);
		 });
	}
	
	private void openDetail(ListBean data, View view){
		// The detail screen receives the product id under the extra key "id".
		context.startActivity(new Intent(context,
				FreelyTravelDetailsActivity.class).putExtra("id", data.getId()));
	}
	
	class FreelyTravelViewHolder extends RecyclerView.ViewHolder{
		ImageView coverImage;
		TextView titleView;
		TextView priceView;
		TextView monthSalesView;
		TextView tag1View;
		TextView tag2View;
		TextView tag3View;
		
		public FreelyTravelViewHolder(View itemView) {
			super(itemView);
			coverImage = (ImageView) itemView.findViewById(R.id.item_travel_frelly_img);
			titleView = (TextView) itemView.findViewById(R.id.item_travel_frelly_title);
			priceView = (TextView) itemView.findViewById(R.id.item_travel_frelly_price);
			monthSalesView = (TextView) itemView.findViewById(R.id.item_travel_frelly_month_number);
			tag1View = (TextView) itemView.findViewById(R.id.flag_1);
			tag2View = (TextView) itemView.findViewById(R.id.flag_2);
			tag3View = (TextView) itemView.findViewById(R.id.flag_3);
		}
	}
	
}
