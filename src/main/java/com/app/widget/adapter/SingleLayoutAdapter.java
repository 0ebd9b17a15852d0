/*
 * Lays out adapter positions as an optional header, then either the data rows or a single
 * empty-view row, then an optional footer. getItemViewType maps a position to its section,
 * onCreateViewHolder inflates layoutRes for data rows and an empty FrameLayout for the rest, and
 * onBindViewHolder either calls convert with the data index or moves the matching view into the
 * box. Every mutator calls notifyDataSetChanged, so the whole list is rebound after each change.
 */
package com.app.widget.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter whose rows all come from one layout, with an optional header, footer and empty view.
 * Item positions given to convert and to the item click listener index the data list.
 */
public abstract class SingleLayoutAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {

    /**
     * View types private to this adapter, so their values only need to be distinct.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_EMPTY = 3;

    private final int layoutRes;

    private final List<T> data = new ArrayList<>();

    private View headerView;

    private View footerView;

    private ViewGroup emptyView;

    private AdapterView.OnItemClickListener onItemClickListener;

    private AdapterView.OnItemClickListener onFooterClickListener;

    public SingleLayoutAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    protected abstract void convert(ItemViewHolder holder, T item, int position);

    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike setData, a null list throws NullPointerException from addAll.
     */
    public void addData(List<T> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only one header is kept; a second call replaces the first instead of adding another.
     */
    public void addHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerView = view;
        notifyDataSetChanged();
    }

    /**
     * Shown in place of the rows while the data list is empty; null removes it.
     */
    public void setEmptyView(ViewGroup view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    /**
     * Same count as getDataCount: data items only, without header, footer or empty row.
     */
    public int getCount() {
        return data.size();
    }

    public int getDataCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnFooterClickListener(AdapterView.OnItemClickListener listener) {
        this.onFooterClickListener = listener;
    }

    private int headerCount() {
        return headerView != null ? 1 : 0;
    }

    private boolean showsEmptyView() {
        return data.isEmpty() && emptyView != null;
    }

    private int bodyCount() {
        return showsEmptyView() ? 1 : data.size();
    }

    @Override
    public int getItemCount() {
        // Example: a header, 5 items and a footer give 1 + 5 + 1 = 7; with no items and an empty
        // view set they give 1 + 1 + 1 = 3.
        return headerCount() + bodyCount() + (footerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        // Shifts past the header, so with a header set, adapter position 1 becomes data index 0.
        position -= headerCount();
        if (position < bodyCount()) {
            return showsEmptyView() ? TYPE_EMPTY : TYPE_ITEM;
        }
        return TYPE_FOOTER;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            final ItemViewHolder holder = new ItemViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time because rows move after changes; subtracting
                // the header gives the data index, and the range check drops a click made while
                // getAdapterPosition returns NO_POSITION (-1).
                int position = holder.getAdapterPosition() - headerCount();
                if (onItemClickListener != null && position >= 0 && position < data.size()) {
                    // Passes null as the AdapterView and the data index as both position and id.
                    onItemClickListener.onItemClick(null, v, position, position);
                }
            });
            return holder;
        }
        // Header, footer and empty view sit in a box, so a new view can replace the old one
        // when a recycled holder is bound again.
        FrameLayout box = new FrameLayout(parent.getContext());
        // The empty view fills the list's height; header and footer take only their own height.
        box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                viewType == TYPE_EMPTY ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        final ItemViewHolder holder = new ItemViewHolder(box);
        if (viewType == TYPE_FOOTER) {
            box.setOnClickListener(v -> {
                if (onFooterClickListener != null) {
                    int position = holder.getAdapterPosition();
                    // Passes the adapter position, not a data index, as both position and id, and
                    // hands over the footer view itself rather than the box.
                    onFooterClickListener.onItemClick(null, footerView, position, position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_ITEM) {
            int dataPosition = position - headerCount();
            convert(holder, data.get(dataPosition), dataPosition);
            return;
        }
        // No null check is needed because getItemViewType only yields a section whose view is set;
        // for TYPE_EMPTY this picks emptyView.
        View view = viewType == TYPE_HEADER ? headerView : viewType == TYPE_FOOTER ? footerView : emptyView;
        FrameLayout box = (FrameLayout) holder.itemView;
        // Skips the swap when the box already holds this view, so rebinding the same header does
        // no work.
        if (box.getChildCount() == 0 || box.getChildAt(0) != view) {
            box.removeAllViews();
            // A View can have only one parent; detaching it from an older holder's box first
            // avoids the IllegalStateException addView would throw.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            box.addView(view);
        }
    }
}
