package com.app.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The view holder type that OnItemClickListener reports.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
