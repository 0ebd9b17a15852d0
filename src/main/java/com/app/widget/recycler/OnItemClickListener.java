package com.app.widget.recycler;

import android.view.View;

/**
 * Item clicks of a BaseRecyclerAdapter: the clicked row's holder, view and item.
 */
public interface OnItemClickListener {

    void onItemClick(BaseViewHolder holder, View view, Object item);
}
