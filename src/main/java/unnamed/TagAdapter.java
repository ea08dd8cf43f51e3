/*
 * Supplies tag data and views to a FlowLayout. Subclasses build each tag's view in getView and may
 * override isSelectable, onSelected and onUnselected, which by default make nothing selectable and
 * do nothing.
 */
package unnamed;

import android.view.View;

import java.util.HashSet;
import java.util.List;

import yu.yftz.crhserviceguide.widght.flowlayout.FlowLayout;

public abstract class TagAdapter<T> {

	private List<T> tagData;
	private OnDataChangedListener onDataChangedListener;
	@Deprecated
	private HashSet<Integer> preCheckedSet = new HashSet<>();

	public TagAdapter(List<T> datas) {
		tagData = datas;
	}

	public void setOnDataChangedListener(OnDataChangedListener onDataChangedListener) {
		this.onDataChangedListener = onDataChangedListener;
	}

	@Deprecated
	public HashSet<Integer> getPreCheckedList() {
		return preCheckedSet;
	}

	public int getCount() {
		// A null list counts as empty, but getItem on it throws NullPointerException.
		return tagData == null ? 0 : tagData.size();
	}

	public T getItem(int position) {
		return tagData.get(position);
	}

	public abstract View getView(FlowLayout flowLayout, int position, T t);

	public boolean isSelectable(int position, T t) {
		return false;
	}

	public void onSelected(int position, View view) { }

	public void onUnselected(int position, View view) { }

	public interface OnDataChangedListener {
	}
}
