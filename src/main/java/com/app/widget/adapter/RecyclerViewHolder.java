package com.app.widget.adapter;

import android.view.View;

/**
 * Row holder of BaseRecyclerAdapter subclasses.
 */
public class RecyclerViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
