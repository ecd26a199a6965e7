/*
 * Binds JSON tree nodes (JBase items) to rows of a single layout and fills three text fields
 * differently for plain values, arrays and objects. Each row also gets an overflow menu.
 * bind(JBase, int) first lets the base holder wire the row click, then stores the item as the
 * overflow icon's tag and dispatches by runtime type to a type-specific bind. The popup menu reads
 * that tag back to pass the chosen item to the adapter's OnAction callbacks, so the tag must be
 * set on every bind for a recycled row to act on its current item.
 */
package com.eltedex.jsoneditor.Adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.JsonToken;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltedex.jsoneditor.Adapters.Base.RVAdapter;
import com.eltedex.jsoneditor.AppHelper;
import com.eltedex.jsoneditor.Objects.Base.JBase;
import com.eltedex.jsoneditor.Objects.JArray;
import com.eltedex.jsoneditor.Objects.JObject;
import com.eltedex.jsoneditor.Objects.JValue;
import com.eltedex.jsoneditor.R;

import java.util.List;

public class JsonAdapter extends RVAdapter<JBase> {
    public JsonAdapter(Activity activity, List<JBase> items, OnAction onAction) {
        super(activity, items, onAction);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(Activity activity, View view) {
        return new ViewHolder(activity, view);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Every view type maps to this one layout, so all rows share the same four bound views.
        return R.layout.list_item_value;
    }

    protected class ViewHolder extends RVAdapter<JBase>.BaseViewHolder {
        @BindView(R.id.text1)
        public TextView text1 = null;
        @BindView(R.id.text2)
        public TextView text2 = null;
        @BindView(R.id.text3)
        public TextView text3 = null;
        @BindView(R.id.image_overflow)
        public ImageView image_overflow = null;
        public ViewHolder(Activity activity, View view) {
            super(activity, view);
            ButterKnife.bind(this, view);
        }
        /**
         * For a value, text1 shows the key only for named object members and is hidden for array
         * elements and unnamed values; text3 is always hidden.
         */
        private void bind(JValue item)
        {
            if (item.isArrayItem || AppHelper.isNullOrEmpty(item.name))
                text1.setVisibility(View.GONE);
            else {
                text1.setText(item.name);
                text1.setVisibility(View.VISIBLE);
            }
            // NUMBER values are expected to be stored as Double, since the cast below requires it.
            // Whole numbers print without a fraction, so 3.0 prints as "3" while 2.5 prints as
            // "2.5".
            if (item.type == JsonToken.NUMBER) {
                //убираем .00 в числах
                Double d = (Double) item.value;
                if (d == d.longValue())
                    text2.setText(String.format("%d", d.longValue()));
                else
                    text2.setText(String.format("%s", d));
            }
            else
                text2.setText(item != null && item.value != null ? item.value.toString() : null);
            text2.setVisibility(View.VISIBLE);
            text3.setVisibility(View.GONE);
        }
        private void bind(JArray item)
        {
            // Runs before the counts and the cached HTML below are read.
            item.processChanges();
            // Array elements show their index, e.g. "#2" for array_index 2, named members show
            // their name, and an unnamed non-element hides text1.
            if (item.isArrayItem || AppHelper.isNullOrEmpty(item.name))
                if (item.isArrayItem) {
                    text1.setText(String.format("#%s", item.array_index));
                    text1.setVisibility(View.VISIBLE);
                } else
                    text1.setVisibility(View.GONE);
            else {
                text1.setText(item.name);
                text1.setVisibility(View.VISIBLE);
            }
            // Each summary line is shown only when it has content: the object count goes in text2
            // and the value summary goes in text3.
            if (item.getItemObjectCount() > 0) {
                text2.setText(String.format("%s objects", item.getItemObjectCount()));
                text2.setVisibility(View.VISIBLE);
            } else
                text2.setVisibility(View.GONE);
            if (item.getItemValueCount() > 0) {
                text3.setText(item.cache_list_item_values_html);
                text3.setVisibility(View.VISIBLE);
            } else
                text3.setVisibility(View.GONE);
        }
        /**
         * Uses the same labelling as the array case, but both summary lines are always shown, even
         * when the cached strings are empty.
         */
        private void bind(JObject item)
        {
            item.processChanges();
            if (item.isArrayItem || AppHelper.isNullOrEmpty(item.name))
                if (item.isArrayItem) {
                    text1.setText(String.format("#%s", item.array_index));
                    text1.setVisibility(View.VISIBLE);
                } else
                    text1.setVisibility(View.GONE);
            else {
                text1.setText(item.name);
                text1.setVisibility(View.VISIBLE);
            }
            text2.setText(item.cache_list_item_sizes_string);
            text2.setVisibility(View.VISIBLE);
            text3.setText(item.cache_list_item_values_html);
            text3.setVisibility(View.VISIBLE);
        }
        /**
         * super.bind must run so the row-click listener is replaced with one for this item. The
         * tag is set before dispatch so the overflow menu finds the item bound here. An item of
         * none of the three types keeps the click listener and tag, but its text views are left as
         * the previous bind set them.
         */
        public void bind(JBase item, int position) {
            super.bind(item, position);
            image_overflow.setTag(item);
            if (item instanceof JValue)
                bind((JValue) item);
            else if (item instanceof JArray)
                bind((JArray) item);
            else if (item instanceof JObject)
                bind((JObject) item);

        }
        /**
         * Builds a new popup on each click. The listener maps each menu id to one OnAction call
         * with the tagged item and returns that call's result; unknown ids return false.
         */
        @OnClick(R.id.image_overflow)
        public void onOverflowClicked(final ImageView imageView)
        {
            PopupMenu popupMenu = new PopupMenu(imageView.getContext(), imageView);
            popupMenu.inflate(R.menu.popup_item);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch(item.getItemId())
                    {
                        case R.id.menu_delete:
                            return JsonAdapter.this.onAction.onDeleteClicked(imageView.getTag());
                        case R.id.menu_clone:
                            return JsonAdapter.this.onAction.onCloneClicked(imageView.getTag());
                        case R.id.menu_copy:
                            return JsonAdapter.this.onAction.onCopyClicked(imageView.getTag());
                        case R.id.menu_move_up:
                            return JsonAdapter.this.onAction.onMoveUpClicked(imageView.getTag());
                        case R.id.menu_move_down:
                            return JsonAdapter.this.onAction.onMoveDownClicked(imageView.getTag());
                        case R.id.menu_change_name:
                            return JsonAdapter.this.onAction.onEditClicked(imageView.getTag());
                        default:
                            return false;
                    }
                }
            });
            popupMenu.getMenu().findItem(R.id.menu_delete).setVisible(true);
            // Renaming is offered only for named object members that are arrays or objects, and is
            // hidden for array elements and for every JValue.
            popupMenu.getMenu().findItem(R.id.menu_change_name).setVisible(!(((JBase)imageView.getTag()).isArrayItem || imageView.getTag() instanceof  JValue));
            popupMenu.show();
        }
    }
}
