/*
 * Shows a list of theme choices. Each row displays the theme's name, a light or dark label and a
 * sample drawable set as the background of an image.
 */
package com.eltedex.jsoneditor.Adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltedex.jsoneditor.Adapters.Base.ListAdapter;
import com.eltedex.jsoneditor.Objects.ThemeItem;
import com.eltedex.jsoneditor.R;

import java.util.List;

public class ThemeAdapter extends ListAdapter<ThemeItem> {

    public ThemeAdapter(Context context, List<ThemeItem> items)
    {
        // All rows use list_item_theme.
        super(context, R.layout.list_item_theme, items, null);
    }

    @Override
    protected void refreshView(ThemeItem item, View convertView) {
        // The holder is stored in the row view's tag and created only the first time that view is
        // seen, so reused views skip the id lookups.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.text1.setText(item.name);
        // The label depends only on isLight: a light-theme word when true and a dark-theme word
        // otherwise.
        holder.text2.setText(item.isLight ? "светлая" : "тёмная");
        holder.image_example.setBackgroundResource(item.exampleDrawable);
    }
    protected class ViewHolder {
        @BindView(R.id.text1)
        public TextView text1;
        @BindView(R.id.text2)
        public TextView text2;
        @BindView(R.id.image_example)
        public ImageView image_example;
        protected ViewHolder(View view) {
            super();
            ButterKnife.bind(this, view);
        }
    }
}
