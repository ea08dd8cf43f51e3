/*
 * RecyclerView adapter that wraps a data list with at most one header view before it and one
 * footer view after it. getItemViewType maps each adapter position to header, footer or a data
 * type, and also caches headerCount, which onBindViewHolder uses to turn an adapter position into
 * a data index; subclasses only create and bind data rows.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        public HeaderFooterViewHolder(View view) {
            super(view);
        }
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    protected Context context;

    private View headerView;

    private View footerView;

    private int headerCount;

    private int footerCount;

    protected List<T> data = new ArrayList<>();

    public BaseHeaderFooterAdapter(Context context, List<T> data) {
        this.context = context;
        if (data != null)
            this.data = data;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public int getItemViewType(int position) {
        headerCount = headerView == null ? 0 : 1;
        footerCount = footerView == null ? 0 : 1;
        if (position < headerCount) {
            return TYPE_HEADER;
        }
        // With a header and 3 data items, position 0 is the header, 1 to 3 are data, and 4 is the
        // footer because 4 >= 1 + 3.
        if (position >= headerCount + data.size()) {
            return TYPE_FOOTER;
        }
        return getDataViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_HEADER) {
            viewHolder = new HeaderFooterViewHolder(headerView);
        } else if (viewType == TYPE_FOOTER) {
            viewHolder = new HeaderFooterViewHolder(footerView);
        } else {
            viewHolder = onCreateItemViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders are never bound, so data view types must be 2 or more; a
        // getDataViewType override returning 0 or 1 would be treated as header or footer.
        if (getItemViewType(position) >= TYPE_FOOTER + 1) {
            // Example: with a header, position 2 binds data index 1.
            onBindItemViewHolder(holder,position,position - headerCount , data.get(position - headerCount));
        }
    }

    @Override
    public int getItemCount() {
        // Recomputed from the views rather than read from headerCount and footerCount, which only
        // update inside getItemViewType.
        return (headerView == null ? 0 : 1) + data.size() + (footerView == null ? 0 : 1);

    }

    protected int getDataViewType(int position) {
        return TYPE_FOOTER + 1;
    }

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder,int position, int dataPosition, T t);
}
