package unnamed;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, with one status row after them for paging.
 * <p>
 * Rows: the data items (their holders come from onCreateItemViewHolder, their types from
 * getViewType), then, once there is data, one footer row showing the load-more, no-more or error
 * view set with setLoadMoreView, setNoMoreView and setErrorView. When the load-more view comes on
 * screen the LoadMoreListener is asked for the next page; adding an empty page shows no-more;
 * pauseLoadMore shows the error view until resumeLoadMore.
 * <p>
 * Subclasses and callers use several names for the same hook or action; the primary member comes
 * first and its other names follow it as thin aliases.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_FOOTER = -1000;

    private static final int STATE_MORE = 0;
    private static final int STATE_NO_MORE = 1;
    private static final int STATE_ERROR = 2;

    protected Context context;

    private List<T> data;

    private OnItemClickListener onItemClickListener;

    private int loadMoreLayout;
    private int noMoreLayout;
    private int errorLayout;
    private LoadMoreListener loadMoreListener;
    private ErrorListener errorListener;

    private int state = STATE_MORE;
    /** Whether the listener has been asked for the page the load-more view stands for. */
    private boolean loadMoreRequested;

    public BaseRecyclerAdapter(Context context) {
        this(context, (List<T>) null);
    }

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data != null ? data : new ArrayList<>();
    }

    public BaseRecyclerAdapter(Context context, T[] data) {
        this(context, new ArrayList<>(Arrays.asList(data)));
    }

    // ---- hooks for subclasses ----

    /**
     * Makes the holder of a data row. Subclasses override this or one of its other names below.
     */
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException(getClass().getName() + " makes no item holder");
    }

    /**
     * The view type of the item at a data position; 0 unless overridden (here or as getItemType).
     */
    public int getViewType(int position) {
        return getItemType(position);
    }

    public int getItemType(int position) {
        return 0;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return getHeaderCount() + data.size() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        int dataPosition = position - getHeaderCount();
        if (dataPosition >= data.size()) {
            return TYPE_FOOTER;
        }
        return getViewType(dataPosition);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder<Object>(footer);
        }
        final BaseViewHolder holder = onCreateItemViewHolder(parent, viewType);
        // A row that handles its own taps (an order card opens its order) keeps its listener.
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition() - getHeaderCount();
                if (onItemClickListener != null && position >= 0 && position < data.size()) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.ownerAdapter = this;
        if (getItemViewType(position) == TYPE_FOOTER) {
            bindFooter((FrameLayout) holder.itemView);
        } else {
            holder.bind(data.get(position - getHeaderCount()));
        }
    }

    // ---- data ----

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    public int getDataCount() {
        return data.size();
    }

    /**
     * This adapter has no header rows.
     */
    public int getHeaderCount() {
        return 0;
    }

    /**
     * 1 while the status row is shown, else 0.
     */
    public int getFooterCount() {
        return !data.isEmpty() && statusLayout() != 0 ? 1 : 0;
    }

    public void add(T item) {
        data.add(item);
        state = STATE_MORE;
        loadMoreRequested = false;
        notifyDataSetChanged();
    }

    /**
     * Appends a page. An empty page means there is no more: the no-more view is shown.
     */
    public void addAll(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        state = items == null || items.isEmpty() ? STATE_NO_MORE : STATE_MORE;
        loadMoreRequested = false;
        notifyDataSetChanged();
    }

    /**
     * Replaces the items with a first page.
     */
    public void setData(List<T> items) {
        data.clear();
        addAll(items);
    }

    public void clear() {
        data.clear();
        state = STATE_MORE;
        loadMoreRequested = false;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    // ---- paging ----

    public void setLoadMoreView(int layoutId, LoadMoreListener listener) {
        loadMoreLayout = layoutId;
        loadMoreListener = listener;
        notifyDataSetChanged();
    }

    public void setNoMoreView(int layoutId) {
        noMoreLayout = layoutId;
        notifyDataSetChanged();
    }

    public void setErrorView(int layoutId, ErrorListener listener) {
        errorLayout = layoutId;
        errorListener = listener;
        notifyDataSetChanged();
    }

    /**
     * A page failed: the error view replaces the load-more view until resumeLoadMore.
     */
    public void pauseLoadMore() {
        state = STATE_ERROR;
        notifyDataSetChanged();
        if (errorListener != null) {
            errorListener.onErrorShow();
            errorListener.onError();
        }
    }

    /**
     * Shows the load-more view again, which asks for the page once it is on screen.
     */
    public void resumeLoadMore() {
        boolean wasError = state == STATE_ERROR;
        state = STATE_MORE;
        loadMoreRequested = false;
        notifyDataSetChanged();
        if (wasError && errorListener != null) {
            errorListener.onErrorDismiss();
            errorListener.onCancel();
            errorListener.onStateIdle();
        }
    }

    /**
     * Full-width status row in a grid of maxCount columns; items take one column.
     */
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup(final int maxCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) == TYPE_FOOTER ? maxCount : 1;
            }
        };
    }

    private int statusLayout() {
        switch (state) {
            case STATE_NO_MORE:
                return noMoreLayout;
            case STATE_ERROR:
                return errorLayout;
            default:
                return loadMoreLayout;
        }
    }

    private void bindFooter(FrameLayout footer) {
        int layoutId = statusLayout();
        if (!Integer.valueOf(layoutId).equals(footer.getTag())) {
            footer.removeAllViews();
            View view = LayoutInflater.from(footer.getContext()).inflate(layoutId, footer, false);
            view.setOnClickListener(v -> onStatusClick());
            footer.addView(view);
            footer.setTag(layoutId);
        }
        if (state == STATE_MORE && !loadMoreRequested && loadMoreListener != null) {
            loadMoreRequested = true;
            // Posted, so the listener may change the data outside of RecyclerView's layout pass.
            footer.post(loadMoreListener::onLoadMore);
        }
    }

    private void onStatusClick() {
        if (state == STATE_ERROR && errorListener != null) {
            errorListener.onErrorClick();
            errorListener.onRetry();
            errorListener.retry();
        } else if (state == STATE_MORE && loadMoreListener != null) {
            loadMoreListener.onLoadMoreClick();
        }
    }

    // Other names of the actions above.

    public int getCount() {
        return getDataCount();
    }

    public void addData(List<T> items) {
        addAll(items);
    }

    public void setLoadMoreLayout(int layoutId, LoadMoreListener listener) {
        setLoadMoreView(layoutId, listener);
    }

    public void setLoadMore(int layoutId, LoadMoreListener listener) {
        setLoadMoreView(layoutId, listener);
    }

    public void setNoMoreLayout(int layoutId) {
        setNoMoreView(layoutId);
    }

    public void setNoMore(int layoutId) {
        setNoMoreView(layoutId);
    }

    public void setError(int layoutId, ErrorListener listener) {
        setErrorView(layoutId, listener);
    }

    public void loadMoreFailed() {
        pauseLoadMore();
    }

    public void loadFailed() {
        pauseLoadMore();
    }

    public void retry() {
        resumeLoadMore();
    }

    public void retryLoad() {
        resumeLoadMore();
    }

    public void retryLoadMore() {
        resumeLoadMore();
    }

    public GridLayoutManager.SpanSizeLookup createSpanSizeLookup(int maxCount) {
        return getSpanSizeLookup(maxCount);
    }

    public GridLayoutManager.SpanSizeLookup obtainSpanSizeLookup(int maxCount) {
        return getSpanSizeLookup(maxCount);
    }

    /**
     * Tap on an item; position is the item's index in the data.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Asked for the next page when the load-more view comes on screen.
     */
    public interface LoadMoreListener {
        void onLoadMore();

        /** The load-more view was tapped. */
        default void onLoadMoreClick() {
        }
    }

    /**
     * Events of the error view. Implementers override the names they use: shown (onErrorShow,
     * onError), tapped (onErrorClick, onRetry, retry), and replaced by the load-more view again
     * (onErrorDismiss, onCancel, onStateIdle).
     */
    public interface ErrorListener {
        default void onErrorShow() {
        }

        default void onError() {
        }

        default void onErrorClick() {
        }

        default void onRetry() {
        }

        default void retry() {
        }

        default void onErrorDismiss() {
        }

        default void onCancel() {
        }

        default void onStateIdle() {
        }
    }
}
