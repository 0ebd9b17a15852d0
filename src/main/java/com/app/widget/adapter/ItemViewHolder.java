/*
 * Holder for every SingleLayoutAdapter row: data rows and the boxed header, footer and empty view.
 */
package com.app.widget.adapter;

import android.view.View;

import com.app.widget.recycler.BaseViewHolder;

/**
 * Row holder of SingleLayoutAdapter.
 */
public class ItemViewHolder extends BaseViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
