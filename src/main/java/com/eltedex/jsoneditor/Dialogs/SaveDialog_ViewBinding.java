/*
 * Looks up the save dialog's file name, indent, spaces, sort and location widgets in the given
 * view and stores them on the dialog; unbind nulls all five and releases the dialog.
 */
package com.eltedex.jsoneditor.Dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltedex.jsoneditor.R;

public class SaveDialog_ViewBinding implements Unbinder {
  private SaveDialog target;

  @UiThread
  public SaveDialog_ViewBinding(SaveDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another widget type, naming the field in the
    // message, so a layout mismatch fails when the dialog binds rather than on first use.
    target.edit_file = Utils.findRequiredViewAsType(source, R.id.edit_file, "field 'edit_file'", EditText.class);
    target.check_indent = Utils.findRequiredViewAsType(source, R.id.check_indent, "field 'check_indent'", CheckBox.class);
    target.edit_spaces = Utils.findRequiredViewAsType(source, R.id.edit_spaces, "field 'edit_spaces'", EditText.class);
    target.check_sort = Utils.findRequiredViewAsType(source, R.id.check_sort, "field 'check_sort'", CheckBox.class);
    target.spinner_location = Utils.findRequiredViewAsType(source, R.id.spinner_location, "field 'spinner_location'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before its fields, so a repeated unbind throws instead of touching a
    // released dialog.
    SaveDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_file = null;
    target.check_indent = null;
    target.edit_spaces = null;
    target.check_sort = null;
    target.spinner_location = null;
  }
}
