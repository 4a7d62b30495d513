// Stand-in for IRecyclerView's OnLoadMoreListener (com.aspsine:irecyclerview, a RecyclerView with a
// load-more footer, not served by the registry): called when the list is scrolled to its end.
package com.aspsine.irecyclerview;

public interface OnLoadMoreListener {
    void onLoadMore();
}
