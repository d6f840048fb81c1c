/*
 * Adapts a private list for RecyclerView. An item's view type is its layout resource id, found
 * through the hook chain getMyItemViewType, getLayoutId, getItemLayout, and onCreateViewHolder
 * inflates that id directly. Binding walks a parallel chain, onBindViewHolder, onBindItem,
 * bindItem, so a subclass overrides whichever level suits it. refresh replaces the list and
 * loadMore extends it, each sending the matching change notice.
 */
package com.example.threelibrary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over its own copy of a collection. A screen gives each item's layout and binds it through one
 * pair of hooks: getMyItemViewType/onBindViewHolder, getLayoutId/onBindItem or getItemLayout/bindItem. A tap on a
 * row goes to the screen's item click listener, with the row's position.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {
    protected final List<T> list;
    private AdapterView.OnItemClickListener listener;

    public BaseRecyclerAdapter(Collection<T> collection) {
        // The collection is copied, so later changes to the caller's collection never reach the
        // adapter.
        this.list = new ArrayList<>(collection);
    }

    protected int getMyItemViewType(T model) {
        return getLayoutId(model);
    }

    protected int getLayoutId(T model) {
        return getItemLayout(model);
    }

    /**
     * The default of 0 is not a layout, so a subclass must override one level of the chain to
     * return a real layout id.
     */
    protected int getItemLayout(T model) {
        return 0;
    }

    protected void onBindViewHolder(SmartViewHolder holder, T model, int position, int viewPosition) {
        onBindItem(holder, list, model, position, viewPosition);
    }

    protected void onBindItem(SmartViewHolder holder, List<T> model, T itemModel, int position, int viewTypeId) {
        // bindItem receives the whole list in its payloads parameter and always 0 as start.
        bindItem(holder, model, itemModel, position, 0);
    }

    protected void bindItem(SmartViewHolder holder, List payloads, T item, int position, int start) {
    }

    @Override
    public int getItemViewType(int position) {
        // The returned int also serves as the layout that onCreateViewHolder inflates.
        return getMyItemViewType(list.get(position));
    }

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        return new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final SmartViewHolder holder, int position) {
        // The click listener is attached during binding. Rows bound before setOnItemClickListener
        // was called get it only when they are rebound.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so it reflects any moves since
                    // binding. The parent argument is null, and the id is RecyclerView.NO_ID
                    // unless stable ids are turned on.
                    listener.onItemClick(null, view, holder.getAdapterPosition(), holder.getItemId());
                }
            });
        }
        onBindViewHolder(holder, list.get(position), position, holder.getItemViewType());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public BaseRecyclerAdapter<T> setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public BaseRecyclerAdapter<T> refresh(Collection<T> collection) {
        list.clear();
        list.addAll(collection);
        // refresh announces every row as changed, so all visible rows are rebound.
        notifyDataSetChanged();
        return this;
    }

    public BaseRecyclerAdapter<T> loadMore(Collection<T> collection) {
        // start is the old size. With 20 items and 10 added, rows 20 to 29 are announced as
        // inserted and the first 20 are not rebound.
        int start = list.size();
        list.addAll(collection);
        notifyItemRangeInserted(start, collection.size());
        return this;
    }
}
