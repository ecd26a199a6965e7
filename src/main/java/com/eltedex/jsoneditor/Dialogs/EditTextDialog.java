/*
 * Shows a single-field text input dialog and returns the entered string through its OnAction
 * callback when the apply button is pressed. The caller passes the starting text, hint, button
 * label, layout variant and callback to the constructor. onCreateDialog then inflates the layout
 * for that variant, binds the edit field, fills it and wraps it in an untitled AlertDialog.
 */
package com.eltedex.jsoneditor.Dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltedex.jsoneditor.AppHelper;
import com.eltedex.jsoneditor.R;

/**
 * Lint warns about fragments with non-default constructors. Here every value lives only in fields,
 * so an instance rebuilt with the no-argument constructor has none of them.
 */
@SuppressLint("ValidFragment")
public class EditTextDialog extends DialogFragment {

    @BindView(R.id.edit)
    public EditText edit;

    public enum Type {
        Text, URL
    }

    private OnAction onAction;
    private String text;
    private String text_hint;
    private String text_apply_button;
    private Type type;

    public EditTextDialog(){}

    public EditTextDialog(Context context, Type type, String text, String text_hint, String text_apply_button, OnAction onAction) {
        this.type = type;
        this.onAction = onAction;
        this.text = text;
        this.text_hint = text_hint;
        this.text_apply_button = text_apply_button;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null callback marks an instance made by the no-argument constructor, where type and
        // the texts are null too. It is handed to AppHelper.dismissRecreated instead of being
        // built.
        if (onAction == null)
            return AppHelper.dismissRecreated(this);
        int layout;
        // Only URL gets its own layout; Text uses the plain dialog_edittext layout.
        switch (type) {
            case URL:
                layout = R.layout.dialog_edittext_url;
                break;
            default:
                layout = R.layout.dialog_edittext;
                break;
        }

        View view = getActivity().getLayoutInflater().inflate(layout, null);
        ButterKnife.bind(this, view);
        edit.setText(text);
        edit.setHint(text_hint);

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), AppHelper.getDialogTheme(getActivity()));
        dialog.setView(view);
        dialog.setPositiveButton(text_apply_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The raw text goes to the caller before the dialog closes, untrimmed and possibly
                // empty.
                onAction.onSave(edit.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        final AlertDialog dlg = dialog.create();
        // The title feature is switched off after create() but before the dialog is shown.
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dlg;
    }

    public interface OnAction {
        void onSave(String text);
    }
}
