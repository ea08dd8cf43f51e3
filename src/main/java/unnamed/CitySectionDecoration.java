/*
 * Draws grouped section headers for a RecyclerView of cities. getItemOffsets reserves a
 * sectionHeight band above each item that starts a section: the first item, or one whose non-null
 * section differs from the previous item's. onDraw paints the band and section text into that
 * space. onDrawOver paints a sticky header for the first visible item's section at the top,
 * pushing it up as the next section's first item arrives. All three read the same cities list,
 * which must match the adapter's positions; setCities replaces it. onDrawOver requires a
 * LinearLayoutManager.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

import com.luck.picture.lib.R;

import java.util.List;

import yu.yftz.crhserviceguide.bean.CityBean;

public class CitySectionDecoration extends RecyclerView.ItemDecoration{
	private Context context;
	private List<CityBean>cities;
	private Paint bgPaint;
	private int sectionHeight;
	private TextPaint textPaint;
	private int sectionTextSize;
	private int textColor;
	private int whiteColor;
	private Rect textBounds;
	
	public CitySectionDecoration(Context context, List<CityBean>cities){
		this.cities = cities;
		this.whiteColor = context.getResources().getColor(R.color.white);
		// The header band is 25dp tall and its text is 14sp, both converted to pixels once here.
		this.sectionHeight = DensityUtil.dp2px(context,25);
		this.sectionTextSize = (int) DensityUtil.sp2px(context, 14);
		this.textColor = context.getResources().getColor(yu.yftz.crhserviceguide.R.color.black_33);
		this.bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.bgPaint.setColor(Color.parseColor("#F5F7F9"));
		this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		this.textPaint.setTextSize(sectionTextSize);
		this.textPaint.setColor(textColor);
		this.textBounds = new Rect();
		this.context = context;
	}
	
	public void setCities(List<CityBean>cities){
		this.cities = cities;
	}
	
	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
		final int left = parent.getPaddingLeft();
		final int right = parent.getWidth() - parent.getPaddingRight();
		final int childCount = parent.getChildCount(); 
		for(int i = 0;i < childCount;i++){
			final View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			int position = params.getViewLayoutPosition();
			// Positions with no matching city, -1 or past the list end, get no header. The same
			// guard is used in getItemOffsets, so drawing and reserved space stay in step.
			if(cities == null || cities.isEmpty() || position > cities.size() - 1 || position <= -1){
				continue;
			}
			
			if(position == 0){
				drawSectionHeader(c, left, right, child, params, position);
			}else{
				// Sections A, A, B put headers above positions 0 and 2 only. A null section never
				// starts a header.
				if(cities.get(position).getSection() != null && !cities.get(position).getSection().equals(cities.get(position - 1).getSection())){
					drawSectionHeader(c, left, right, child, params, position);
				}
			}
		}
	}
	
	private void drawSectionHeader(Canvas c, int left, int right, View child,
			RecyclerView.LayoutParams params, int position){
		// The band fills exactly the space getItemOffsets reserved: from the child's top (less its
		// top margin) up by sectionHeight.
		c.drawRect(left, child.getTop() - params.topMargin - sectionHeight,
				right, child.getTop() - params.topMargin, bgPaint);
		textPaint.getTextBounds(cities.get(position).getSection(), 0, cities.get(position).getSection().length(), textBounds);
		// Text x is a fixed 13dp from the canvas edge. The baseline sits (sectionHeight/2 -
		// textHeight/2) above the band's bottom; with a 50px band and 20px text it lands 15px
		// above, which centres the text's bounds vertically.
		c.drawText(cities.get(position).getSection(), DensityUtil.dp2px(context, 13),
				child.getTop() - params.topMargin - (sectionHeight / 2 - textBounds.height() / 2) , textPaint);
	}
	
	
	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int firstVisiblePos = ((LinearLayoutManager)parent.getLayoutManager()).findFirstVisibleItemPosition();
		// findFirstVisibleItemPosition reports a negative position when nothing is laid out, so no
		// sticky header is drawn.
		if(firstVisiblePos < 0)//当第一次初始化view时，表示view不存在，没有可视列表项。
			return;
		if(cities == null || cities.isEmpty())return;
		String section = cities.get(firstVisiblePos).getSection();
		RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(firstVisiblePos);
		View firstVisibleItem = holder.itemView;
		boolean flag = false;
		int nextPos = firstVisiblePos + 1;
		// The push-up applies only when the next item begins a different section. If the first
		// item's bottom (top + height) is above sectionHeight, the canvas shifts up by the
		// shortfall; a 50px band with the bottom at 30 translates by -20.
		if(nextPos < cities.size() && section != null && !section.equals(cities.get(nextPos).getSection())){
			if(firstVisibleItem.getHeight() + firstVisibleItem.getTop() < sectionHeight){
				// save and restore are paired through flag, so an untranslated canvas is not
				// restored.
				c.save();
				flag = true;
				c.translate(0, firstVisibleItem.getHeight() + firstVisibleItem.getTop() - sectionHeight);
			}
		}
		c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight()- parent.getPaddingRight(),
				parent.getPaddingTop() + sectionHeight, bgPaint);
		textPaint.getTextBounds(section, 0, section.length(), textBounds);
		// The same centring as drawSectionHeader, measured from the list's top padding instead of
		// a child's top.
		c.drawText(section, DensityUtil.dp2px(context, 13),
				parent.getPaddingTop() + sectionHeight - (sectionHeight / 2 - textBounds.height() / 2), textPaint);
		if(flag){
			c.restore();
		}
	}
	
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
		super.getItemOffsets(outRect, view, parent, state);
		int pos = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
		if(cities == null || cities.isEmpty() || pos > cities.size() - 1 || pos <= -1){
			return;
		}
		
		// Only a top offset is set; every other item keeps the zero offsets from super.
		if(pos == 0){
			outRect.set(0, sectionHeight, 0, 0);
		}else{
			if(cities.get(pos).getSection()!=null && !cities.get(pos).getSection().equals(cities.get(pos - 1).getSection())){
				outRect.set(0, sectionHeight, 0, 0);
			}
		}
	}
}
