/*
 * Edits one JValue in place: its name, unless it is an array item, and its value as text, number
 * or boolean. onCreateDialog copies the JValue into the bound widgets and checks the radio button
 * for its current type. onTypeClicked and onBooleanClicked keep each radio group to one checked
 * button, and setValueVisibility shows only the editor that matches the chosen type. On save the
 * widgets are written back into the same JValue object, which is then passed to OnAction.onSave.
 */
package com.eltedex.jsoneditor.Dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.JsonToken;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltedex.jsoneditor.AppHelper;
import com.eltedex.jsoneditor.Objects.JValue;
import com.eltedex.jsoneditor.R;

@SuppressLint("ValidFragment")
public class JValueDialog extends DialogFragment {

    @BindView(R.id.rdo_type_text)
    public RadioButton rdo_type_text;

    @BindView(R.id.rdo_type_boolean)
    public RadioButton rdo_type_boolean;

    @BindView(R.id.rdo_type_number)
    public RadioButton rdo_type_number;

    @BindView(R.id.layout_value_boolean)
    public LinearLayout layout_value_boolean;

    @BindView(R.id.rdo_boolean_true)
    public RadioButton rdo_value_true;

    @BindView(R.id.rdo_boolean_false)
    public RadioButton rdo_value_false;

    @BindView(R.id.edit_value_text)
    public EditText edit_value_text;

    @BindView(R.id.edit_value_number)
    public EditText edit_value_number;

    @BindView(R.id.edit_name)
    public EditText edit_name;

    private OnAction onAction;
    /**
     * The caller's object itself, changed directly on save.
     */
    private JValue jValue;

    public JValueDialog(){}

    public JValueDialog(Context context, JValue jValue, OnAction onAction) {
        this.onAction = onAction;
        this.jValue = jValue;
    }

    /**
     * When exactly one type button is checked, exactly one value editor is visible. With none
     * checked, all three are hidden.
     */
    private void setValueVisibility(){
        layout_value_boolean.setVisibility(rdo_type_boolean.isChecked() ? View.VISIBLE : View.GONE);
        edit_value_number.setVisibility(rdo_type_number.isChecked() ? View.VISIBLE : View.GONE);
        edit_value_text.setVisibility(rdo_type_text.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * The two boolean buttons are kept as a pair by hand: the clicked one, if now checked,
     * unchecks the other. Clicking true, for example, leaves true checked and clears false.
     */
    @OnClick({R.id.rdo_boolean_true, R.id.rdo_boolean_false})
    protected void onBooleanClicked(RadioButton rdo) {
        if (rdo != rdo_value_false && rdo.isChecked()) {
            rdo_value_false.setChecked(false);
        }

        if (rdo != rdo_value_true && rdo.isChecked()) {
            rdo_value_true.setChecked(false);
        }
    }

    /**
     * Applies the same one-of-three rule to the type buttons, then refreshes visibility so the
     * editor for the new type appears.
     */
    @OnClick({R.id.rdo_type_text, R.id.rdo_type_number, R.id.rdo_type_boolean})
    protected void onTypeClicked(RadioButton rdo) {
        if (rdo != rdo_type_boolean && rdo.isChecked()) {
            rdo_type_boolean.setChecked(false);
        }

        if (rdo != rdo_type_number && rdo.isChecked()) {
            rdo_type_number.setChecked(false);
        }

        if (rdo != rdo_type_text && rdo.isChecked()) {
            rdo_type_text.setChecked(false);
        }

        setValueVisibility();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (onAction == null)
            return AppHelper.dismissRecreated(this);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_jvalue, null);
        ButterKnife.bind(this, view);

        // Array items carry no name, so the field is hidden and the name is left untouched on
        // save.
        if (!jValue.isArrayItem) {
            edit_name.setText(jValue.name);
            edit_name.setVisibility(View.VISIBLE);
        } else {
            edit_name.setVisibility(View.GONE);
        }

        switch (jValue.type) {
            case STRING:
                rdo_type_text.setChecked(true);
                edit_value_text.setText((String) jValue.value);
                break;
            case NUMBER:
                rdo_type_number.setChecked(true);
                // These are unboxing casts: value must be a Double for NUMBER and a Boolean for
                // BOOLEAN, or a ClassCastException is thrown.
                double dv = (double) jValue.value;
                long lv = (long) dv;

                // Whole numbers drop the trailing .0: 3.0 gives lv 3 and shows "3", while 2.5
                // gives lv 2, fails the test and shows "2.5". Values beyond the long range also
                // fail it, so 1e20 shows as "1.0E20".
                if (dv == lv) {
                    edit_value_number.setText(String.format("%d", lv));
                }else{
                    edit_value_number.setText(String.format("%s", dv));
                }

                break;
            case BOOLEAN:
                rdo_type_boolean.setChecked(true);
                rdo_value_false.setChecked(!(boolean)jValue.value);
                rdo_value_true.setChecked((boolean)jValue.value);
                break;
            // Any other type leaves all type buttons unchecked, so no value editor is shown.
            default: break;
        }

        setValueVisibility();

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), AppHelper.getDialogTheme(getActivity()));
        dialog.setView(view);
        dialog.setPositiveButton("Сохранить", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (!jValue.isArrayItem) {
                    // An empty name stops the save: a toast is shown and the dialog closes without
                    // changing jValue or calling onSave.
                    if(AppHelper.isNullOrEmpty(edit_name.getText())) {
                        Toast.makeText(getActivity(), "Имя не может быть пустым", Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                        return;
                    }

                    jValue.name = edit_name.getText().toString();
                }
                // With no type button checked, the final else applies and the value is saved as a
                // trimmed STRING.
                if(rdo_type_boolean.isChecked()){
                    jValue.value = rdo_value_true.isChecked();
                    jValue.type = JsonToken.BOOLEAN;
                } else if(rdo_type_number.isChecked()){
                    jValue.type = JsonToken.NUMBER;
                    // The number text is converted by AppHelper.convertToDouble, with 0.0 passed
                    // as the second argument.
                    jValue.value = AppHelper.convertToDouble(edit_value_number.getText(), 0.0);
                } else {
                    jValue.type = JsonToken.STRING;
                    jValue.value = edit_value_text.getText().toString().trim();
                }

                onAction.onSave(jValue);
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        final AlertDialog dlg = dialog.create();
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dlg;
    }

    public interface OnAction {
        void onSave(JValue jValue);
    }
}
