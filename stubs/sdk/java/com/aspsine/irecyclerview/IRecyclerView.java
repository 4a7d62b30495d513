// Stand-in for IRecyclerView (com.aspsine:irecyclerview, not served by the registry): a RecyclerView
// that shows the app's adapter followed by a load-more footer, the layout named by the XML attribute
// app:loadMoreFooterLayout, and calls its OnLoadMoreListener once each time the user scrolls down to
// the end of the list.
package com.aspsine.irecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class IRecyclerView extends RecyclerView {

    private final FrameLayout loadMoreFooterContainer;
    private View loadMoreFooterView;
    private OnLoadMoreListener onLoadMoreListener;
    /** Set when onLoadMore has been called for the present end of the list. */
    private boolean loadMoreCalled;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadMoreFooterContainer = new FrameLayout(context);
        loadMoreFooterContainer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int footerLayout = footerLayoutAttribute(context, attrs);
        if (footerLayout != 0) {
            loadMoreFooterView = LayoutInflater.from(context).inflate(footerLayout, loadMoreFooterContainer, false);
            loadMoreFooterContainer.addView(loadMoreFooterView);
        }
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                Adapter<?> adapter = getAdapter();
                View last = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
                boolean atEnd = adapter != null && last != null
                        && getChildAdapterPosition(last) == adapter.getItemCount() - 1;
                if (!atEnd) {
                    loadMoreCalled = false;
                } else if (dy > 0 && !loadMoreCalled && onLoadMoreListener != null) {
                    loadMoreCalled = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    /** The app's attribute app:loadMoreFooterLayout: the layout of the footer, or 0. */
    private static int footerLayoutAttribute(Context context, AttributeSet attrs) {
        int attr = context.getResources().getIdentifier("loadMoreFooterLayout", "attr", context.getPackageName());
        if (attrs == null || attr == 0) {
            return 0;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        try {
            return a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }

    /** The footer view inflated from app:loadMoreFooterLayout; null without that attribute. */
    public View getLoadMoreFooterView() {
        return loadMoreFooterView;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** Shows the adapter's items followed by the load-more footer. */
    public void setIAdapter(Adapter adapter) {
        // This stub wraps the adapter with only the load-more footer after its items. The
        // library's IRecyclerView also adds a pull-to-refresh header and header and footer
        // containers around the app's adapter, so this stub has no refresh header and no extra
        // rows before or after the app's items.
        setAdapter(new WrapperAdapter(adapter));
    }

    /** The app's adapter and, after its items, one footer item holding the load-more footer. */
    private class WrapperAdapter extends Adapter<ViewHolder> {
        private static final int TYPE_LOAD_MORE_FOOTER = Integer.MIN_VALUE + 1;
        private final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        WrapperAdapter(Adapter<?> adapter) {
            this.adapter = (Adapter<ViewHolder>) adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    loadMoreCalled = false;
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    loadMoreCalled = false;
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == adapter.getItemCount() ? TYPE_LOAD_MORE_FOOTER : adapter.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_LOAD_MORE_FOOTER) {
                if (loadMoreFooterContainer.getParent() != null) {
                    ((ViewGroup) loadMoreFooterContainer.getParent()).removeView(loadMoreFooterContainer);
                }
                return new ViewHolder(loadMoreFooterContainer) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (position < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, position, payloads);
            }
        }
    }
}
