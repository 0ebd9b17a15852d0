/*
 * Base RecyclerView adapter that keeps an untyped item list and routes row clicks to one shared
 * listener. setItems replaces the list and redraws everything; onBindViewHolder casts each holder
 * to BaseViewHolder, calls the subclass's bindItem, then attaches a click handler that passes the
 * holder, the clicked view and the item.
 */
package com.app.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.widget.recycler.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An adapter over a list of untyped items. Subclasses create their holders in onCreateViewHolder
 * and bind each item in bindItem.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The holder type bindItem receives; one click listener type serves all adapters.
     */
    public static abstract class BaseViewHolder extends com.app.widget.recycler.BaseViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected Context context;

    protected List<Object> items = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    protected View inflateItemView(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(context).inflate(layoutRes, parent, false);
    }

    /**
     * Arrays.asList wraps the array and setItems copies it, so later changes to the array do not
     * reach the adapter; a null array throws NullPointerException here, unlike a null list.
     */
    public void setItems(Object[] newItems) {
        setItems(Arrays.asList(newItems));
    }

    public void setItems(List<?> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    protected abstract void bindItem(BaseViewHolder viewHolder, int position, Object item);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders made by a subclass's onCreateViewHolder must extend BaseViewHolder, or this cast
        // throws ClassCastException.
        final BaseViewHolder viewHolder = (BaseViewHolder) holder;
        final Object item = items.get(position);
        bindItem(viewHolder, position, item);
        // A new listener is set on every bind and captures this row's item, so a click reports the
        // item bound last; onItemClickListener is read at click time, so a listener set after
        // binding still receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(viewHolder, v, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
