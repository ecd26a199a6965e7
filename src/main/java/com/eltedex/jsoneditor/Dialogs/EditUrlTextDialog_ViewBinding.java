/*
 * Binds the InstantAutoComplete with id edit from the given view into EditUrlTextDialog's edit
 * field, and nulls that field again on unbind; each binding instance can be unbound once.
 */
package com.eltedex.jsoneditor.Dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltedex.jsoneditor.Controls.InstantAutoComplete;
import com.eltedex.jsoneditor.R;

public class EditUrlTextDialog_ViewBinding implements Unbinder {
  private EditUrlTextDialog target;

  @UiThread
  public EditUrlTextDialog_ViewBinding(EditUrlTextDialog target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an InstantAutoComplete, naming the field in the
    // message.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", InstantAutoComplete.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUrlTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
  }
}
