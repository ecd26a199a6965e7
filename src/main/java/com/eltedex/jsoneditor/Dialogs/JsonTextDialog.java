/*
 * Shows a dialog with one field where the user types or pastes JSON text. When the load button is
 * pressed, that text is returned unparsed and untrimmed through OnAction.onSave; cancel just
 * closes the dialog.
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
 * The callback lives only in a field, so the no-argument constructor leaves it null. Hence the
 * lint suppression and the null check in onCreateDialog.
 */
@SuppressLint("ValidFragment")
public class JsonTextDialog extends DialogFragment {

    @BindView(R.id.edit)
    public EditText edit;

    private OnAction onAction;

    public JsonTextDialog(){}

    public JsonTextDialog(Context context, OnAction onAction) {
        this.onAction = onAction;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An instance rebuilt without a callback goes to AppHelper.dismissRecreated instead of
        // building the dialog.
        if (onAction == null)
            return AppHelper.dismissRecreated(this);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_json_text, null);
        ButterKnife.bind(this, view);
        edit.setHint("Введите (или вставьте) JSON текст");

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), AppHelper.getDialogTheme(getActivity()));
        dialog.setView(view);

        dialog.setPositiveButton("Загрузить", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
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
        // The title feature is turned off after create() but before the dialog is shown.
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dlg;
    }

    public interface OnAction {
        void onSave(String text);
    }
}
