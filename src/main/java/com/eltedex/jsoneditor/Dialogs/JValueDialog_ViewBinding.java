/*
 * Wires the views of a JValueDialog layout into the dialog's fields and routes clicks on its radio
 * buttons to the dialog's handlers. The constructor looks up three text fields, a boolean-value
 * layout and five radio buttons. The true and false buttons call onBooleanClicked, and the three
 * type buttons call onTypeClicked, each receiving the clicked RadioButton. unbind can run once; it
 * nulls the dialog's fields and detaches every listener set here.
 */
package com.eltedex.jsoneditor.Dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltedex.jsoneditor.R;

public class JValueDialog_ViewBinding implements Unbinder {
  private JValueDialog target;

  /**
   * The five clickable views are kept here, apart from the dialog's fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View rdoBooleanTrueView;

  private View rdoBooleanFalseView;

  private View rdoTypeBooleanView;

  private View rdoTypeTextView;

  private View rdoTypeNumberView;

  @UiThread
  public JValueDialog_ViewBinding(JValueDialog target, View source) {
    this.target = target;

    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_value_text = Utils.findRequiredViewAsType(source, R.id.edit_value_text, "field 'edit_value_text'", EditText.class);
    target.edit_value_number = Utils.findRequiredViewAsType(source, R.id.edit_value_number, "field 'edit_value_number'", EditText.class);
    View view;
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the raw
    // view is also needed to attach the listener; both calls throw if the id is missing or the
    // type is wrong.
    view = Utils.findRequiredView(source, R.id.rdo_boolean_true, "field 'rdo_value_true' and method 'onBooleanClicked'");
    target.rdo_value_true = Utils.castView(view, R.id.rdo_boolean_true, "field 'rdo_value_true'", RadioButton.class);
    rdoBooleanTrueView = view;
    // DebouncingOnClickListener suppresses repeat clicks delivered in quick succession, so a rapid
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam checks that the clicked view is a RadioButton before passing it on, naming
        // doClick and onBooleanClicked in the error if it is not.
        target.onBooleanClicked(Utils.castParam(clicked, "doClick", 0, "onBooleanClicked", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rdo_boolean_false, "field 'rdo_value_false' and method 'onBooleanClicked'");
    target.rdo_value_false = Utils.castView(view, R.id.rdo_boolean_false, "field 'rdo_value_false'", RadioButton.class);
    rdoBooleanFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBooleanClicked(Utils.castParam(clicked, "doClick", 0, "onBooleanClicked", 0, RadioButton.class));
      }
    });
    target.layout_value_boolean = Utils.findRequiredViewAsType(source, R.id.layout_value_boolean, "field 'layout_value_boolean'", LinearLayout.class);
    // The three type buttons share one handler; the dialog tells them apart by the RadioButton it
    // receives.
    view = Utils.findRequiredView(source, R.id.rdo_type_boolean, "field 'rdo_type_boolean' and method 'onTypeClicked'");
    target.rdo_type_boolean = Utils.castView(view, R.id.rdo_type_boolean, "field 'rdo_type_boolean'", RadioButton.class);
    rdoTypeBooleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTypeClicked(Utils.castParam(clicked, "doClick", 0, "onTypeClicked", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rdo_type_text, "field 'rdo_type_text' and method 'onTypeClicked'");
    target.rdo_type_text = Utils.castView(view, R.id.rdo_type_text, "field 'rdo_type_text'", RadioButton.class);
    rdoTypeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTypeClicked(Utils.castParam(clicked, "doClick", 0, "onTypeClicked", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rdo_type_number, "field 'rdo_type_number' and method 'onTypeClicked'");
    target.rdo_type_number = Utils.castView(view, R.id.rdo_type_number, "field 'rdo_type_number'", RadioButton.class);
    rdoTypeNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTypeClicked(Utils.castParam(clicked, "doClick", 0, "onTypeClicked", 0, RadioButton.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying this.target and then clearing it first makes a second unbind throw instead of
    // running twice.
    JValueDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_name = null;
    target.edit_value_text = null;
    target.edit_value_number = null;
    target.rdo_value_true = null;
    target.rdo_value_false = null;
    target.layout_value_boolean = null;
    target.rdo_type_boolean = null;
    target.rdo_type_text = null;
    target.rdo_type_number = null;

    // Removing the listeners means the views no longer hold anonymous listeners that reference the
    // dialog after unbinding.
    rdoBooleanTrueView.setOnClickListener(null);
    rdoBooleanTrueView = null;
    rdoBooleanFalseView.setOnClickListener(null);
    rdoBooleanFalseView = null;
    rdoTypeBooleanView.setOnClickListener(null);
    rdoTypeBooleanView = null;
    rdoTypeTextView.setOnClickListener(null);
    rdoTypeTextView = null;
    rdoTypeNumberView.setOnClickListener(null);
    rdoTypeNumberView = null;
  }
}
