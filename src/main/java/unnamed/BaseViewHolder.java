package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holder of one row of a {@link BaseRecyclerAdapter}. The adapter hands the row's item to
 * bind; subclasses override bind, or bindData or bindOrder, which bind calls in turn.
 * The row's view is inflated by the constructor, so field initialisers of subclasses can
 * already look up views with findView.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    BaseRecyclerAdapter<?> ownerAdapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public void bind(T data) {
        bindData(data);
    }

    public void bindData(T data) {
        bindOrder(data);
    }

    public void bindOrder(T data) {
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(int id) {
        return (V) itemView.findViewById(id);
    }

    protected <V extends View> V findViewById(int id) {
        return findView(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * The position of the row's item in the adapter's data (its adapter position less the
     * header rows).
     */
    public int getDataPosition() {
        return ownerAdapter == null ? getAdapterPosition() : getAdapterPosition() - ownerAdapter.getHeaderCount();
    }

    /**
     * The adapter that last bound this holder.
     */
    public BaseRecyclerAdapter<?> getOwnerAdapter() {
        return ownerAdapter;
    }

    public BaseRecyclerAdapter<?> getAdapter() {
        return ownerAdapter;
    }
}
