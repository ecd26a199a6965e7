/*
 * Binds a JsonAdapter.ViewHolder to one row's views: three text views and the overflow image are
 * looked up by id and stored in the holder, and clicks on the image call onOverflowClicked. unbind
 * reverses this once, clearing the holder's fields and detaching the listener; a second call
 * throws.
 */
package com.eltedex.jsoneditor.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltedex.jsoneditor.R;

public class JsonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JsonAdapter.ViewHolder target;

  private View imageOverflowView;

  @UiThread
  public JsonAdapter$ViewHolder_ViewBinding(final JsonAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    // The image is fetched untyped once so that one view is both cast into the field and given the
    // click listener; the label names both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.image_overflow, "field 'image_overflow' and method 'onOverflowClicked'");
    target.image_overflow = Utils.castView(view, R.id.image_overflow, "field 'image_overflow'", ImageView.class);
    imageOverflowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOverflowClicked(Utils.<ImageView>castParam(clicked, "doClick", 0, "onOverflowClicked", 0, ImageView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JsonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.image_overflow = null;

    // Removing the listener drops the anonymous class's reference to the holder, which otherwise
    // stays reachable from the view.
    imageOverflowView.setOnClickListener(null);
    imageOverflowView = null;
  }
}
