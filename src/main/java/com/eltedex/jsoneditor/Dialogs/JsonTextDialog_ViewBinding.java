/*
 * Attaches the JSON paste dialog's text field to its view and detaches it again on unbind.
 */
package com.eltedex.jsoneditor.Dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltedex.jsoneditor.R;

public class JsonTextDialog_ViewBinding implements Unbinder {
  private JsonTextDialog target;

  @UiThread
  public JsonTextDialog_ViewBinding(JsonTextDialog target, View source) {
    this.target = target;

    // Throws if the view has no child with id edit or that child is not an EditText, naming the
    // field in the error.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JsonTextDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
  }
}
