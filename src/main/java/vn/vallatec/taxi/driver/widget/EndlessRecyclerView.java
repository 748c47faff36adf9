/*
 * Extends RecyclerView with paging and a trailing progress row. The adapter given to setAdapter is
 * wrapped in ProgressAdapter, which forwards every position and change notification to it and adds
 * one extra row after its last item. That row appears while refreshing is on and a progress layout
 * is set. Every scroll runs checkLoadMore, which asks the Pager for the next page once the last
 * visible row is within THRESHOLD of the end, unless a refresh is showing. The wrapper's observer
 * on the inner adapter stays registered only while the view is attached to a window.
 */
package vn.vallatec.taxi.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that asks its Pager for the next page when the list is scrolled near its end, and
 * shows the progress row (setProgressView) below the items while refreshing.
 */
public class EndlessRecyclerView extends RecyclerView {

    /**
     * checkLoadMore calls loadNextPage only when shouldLoad returns true.
     */
    public interface Pager {
        boolean shouldLoad();

        void loadNextPage();
    }

    /**
     * Rows from the end that still trigger loading; with 1, reaching the second-to-last row is
     * enough.
     */
    private static final int THRESHOLD = 1;

    private Pager pager;
    /**
     * 0 means no layout has been set, and then the progress row is never shown.
     */
    private int progressLayout;
    private boolean refreshing;
    private ProgressAdapter progressAdapter;

    public EndlessRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public EndlessRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EndlessRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }

    public void setProgressView(int layoutResId) {
        this.progressLayout = layoutResId;
    }

    public void setRefreshing(boolean refreshing) {
        // Repeating the current value does nothing, so the row is never inserted or removed twice.
        if (this.refreshing == refreshing) return;
        this.refreshing = refreshing;
        // Without setProgressView, refreshing still blocks loading, but no row appears.
        if (progressAdapter != null) progressAdapter.setShowProgress(refreshing && progressLayout != 0);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Unregisters from the previous inner adapter so it stops notifying a wrapper that is no
        // longer shown.
        if (progressAdapter != null) progressAdapter.observe(false);
        // Each adapter gets a new wrapper, which observes it at once. The current refreshing flag
        // is applied so an ongoing refresh also shows on the new adapter.
        progressAdapter = adapter == null ? null : new ProgressAdapter(adapter);
        if (progressAdapter != null) progressAdapter.setShowProgress(refreshing && progressLayout != 0);
        super.setAdapter(progressAdapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registering also refreshes everything, because changes made while detached were not
        // forwarded.
        if (progressAdapter != null) progressAdapter.observe(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (progressAdapter != null) progressAdapter.observe(false);
        super.onDetachedFromWindow();
    }

    /** True for the progress row, which is no item of the caller's adapter. */
    public boolean isProgressRow(int position) {
        // While the row shows, the position equal to the caller's item count is the progress row.
        return progressAdapter != null && progressAdapter.isProgress(position);
    }

    private void checkLoadMore() {
        // GridLayoutManager extends LinearLayoutManager, so grids pass this check too.
        if (pager == null || refreshing || !(getLayoutManager() instanceof LinearLayoutManager)) return;
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        int count = lm.getItemCount();
        // With 10 rows, a last visible position of 8 meets 8 >= 10 - 1 - 1 and triggers loading.
        // The progress row is not counted here, because a shown refresh has already returned
        // above.
        if (count > 0 && lm.findLastVisibleItemPosition() >= count - 1 - THRESHOLD && pager.shouldLoad()) {
            pager.loadNextPage();
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private class ProgressAdapter extends Adapter<ViewHolder> {

        // Must differ from every view type the inner adapter returns, or its rows would be
        // inflated with the progress layout.
        private static final int TYPE_PROGRESS = Integer.MIN_VALUE + 7;
        private final Adapter inner;
        private boolean showProgress;
        private final AdapterDataObserver observer;
        private boolean observing = true;

        ProgressAdapter(Adapter inner) {
            this.inner = inner;
            // Stable ids mirror the inner adapter and must be set before the wrapper is attached
            // to the view.
            setHasStableIds(inner.hasStableIds());
            observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // Inner positions map one-to-one onto the wrapper because the progress row
                    // always sits after them, so range notifications pass through unchanged.
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move is forwarded as a full refresh rather than as a range move.
                    notifyDataSetChanged();
                }
            };
            inner.registerAdapterDataObserver(observer);
        }

        void observe(boolean on) {
            // Guards against double registration, which the adapter's observable rejects with an
            // exception.
            if (observing == on) return;
            observing = on;
            if (on) {
                inner.registerAdapterDataObserver(observer);
                notifyDataSetChanged();
            } else {
                inner.unregisterAdapterDataObserver(observer);
            }
        }

        void setShowProgress(boolean show) {
            if (showProgress == show) return;
            showProgress = show;
            // The row sits at the inner count, so with 15 items it is inserted or removed at
            // position 15.
            if (show) notifyItemInserted(inner.getItemCount());
            else notifyItemRemoved(inner.getItemCount());
        }

        private boolean isProgress(int position) {
            // Only the single position right after the inner items.
            return showProgress && position == inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return isProgress(position) ? TYPE_PROGRESS : inner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            // The progress row has no id, so the RecyclerView does not track it as an item of the
            // inner adapter.
            return isProgress(position) ? NO_ID : inner.getItemId(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_PROGRESS) {
                View view = LayoutInflater.from(parent.getContext()).inflate(progressLayout, parent, false);
                // An anonymous subclass, because ViewHolder is abstract.
                return new ViewHolder(view) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The progress row has nothing to bind.
            if (!isProgress(position)) inner.onBindViewHolder(holder, position);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull java.util.List<Object> payloads) {
            if (!isProgress(position)) inner.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (showProgress ? 1 : 0);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            // Progress holders were never created by the inner adapter, so they are not handed
            // back to it.
            if (holder.getItemViewType() != TYPE_PROGRESS) inner.onViewRecycled(holder);
        }
    }
}
