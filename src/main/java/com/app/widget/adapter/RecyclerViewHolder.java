package com.app.widget.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Row holder of BaseRecyclerAdapter subclasses; getView caches each lookup by id.
 */
public class RecyclerViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
