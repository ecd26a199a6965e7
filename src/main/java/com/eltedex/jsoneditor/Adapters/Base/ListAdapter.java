/*
 * Base ArrayAdapter that inflates its row layout only when no recycled view is given and passes
 * each row's item and view to the subclass's refreshView; the constructor keeps the list and a raw
 * selection list for subclasses, then calls the initialize hook.
 */
package com.eltedex.jsoneditor.Adapters.Base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public abstract class ListAdapter<T> extends ArrayAdapter<T> {
    protected final List<T> items;
    protected final List selectedItems;
    private final int itemLayout;
    protected LayoutInflater inflater;
    public ListAdapter(Context context, int resource, List<T> items, List selectedItems)
    {
        super(context, resource, items);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemLayout = resource;
        this.items = items;
        this.selectedItems = selectedItems;
        initialize(items);
    }
    /**
     * Runs inside the base constructor, before subclass field initializers, so overrides can rely
     * only on the arguments and base fields.
     */
    protected void initialize(List<T> items)
    {
    }
    protected abstract void refreshView(T item, View view);

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = view;
        if (convertView == null)
            convertView = inflater.inflate(itemLayout, null, false);

        // A recycled view still shows its previous item, so refreshView must reset everything it
        // sets.
        refreshView(items.get(i), convertView);
        return convertView;
    }
}
