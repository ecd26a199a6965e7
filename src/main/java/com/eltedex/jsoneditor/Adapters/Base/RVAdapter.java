/*
 * Generic RecyclerView adapter base that keeps a list of items, inflates each row from a layout
 * chosen by the subclass and leaves binding to a BaseViewHolder. Subclasses supply getLayoutId and
 * createViewHolder. onBindViewHolder then passes the item at the row's position to the holder's
 * bind. That bind wires a row click to the shared OnAction callback.
 */
package com.eltedex.jsoneditor.Adapters.Base;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class RVAdapter<T> extends RecyclerView.Adapter {
    /**
     * Held by reference and not copied; getItems returns this same list, so edits made through it
     * change what getItemCount and binding see.
     */
    private final List<T> items;

    private final Activity activity;
    /**
     * Reached by every holder through the inner BaseViewHolder class, and also called by
     * subclasses from their own row menus.
     */
    protected final OnAction onAction;
    public RVAdapter(Activity activity, List<T> items, OnAction onAction)
    {
        this.onAction = onAction;
        this.items = items;
        this.activity= activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(activity, view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((RVAdapter.BaseViewHolder)holder).bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Must return a BaseViewHolder subclass, because onBindViewHolder casts every holder to that
     * type.
     */
    protected abstract RecyclerView.ViewHolder createViewHolder(Activity activity, View view);

    protected abstract int getLayoutId(int viewType);

    public interface OnAction<T> {
        /**
         * The result is ignored for row clicks; JsonAdapter returns the other callbacks' results
         * from its popup-menu listener.
         */
        boolean onRowClicked(T item);

        boolean onEditClicked(T item);

        boolean onDeleteClicked(T item);

        boolean onCloneClicked(T item);
        boolean onCopyClicked(T item);
        boolean onMoveUpClicked(T item);
        boolean onMoveDownClicked(T item);
    }

    public List<T> getItems() {
        return items;
    }


    public class BaseViewHolder extends RecyclerView.ViewHolder {
        protected final Activity activity;
        protected final View view;
        public BaseViewHolder(Activity activity, View view) {
            super(view);
            this.activity = activity;
            this.view = view;
        }
        public void bind(final T item, int position) {
            view.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    onAction.onRowClicked(item);
                }
            });
        }
    }
}
