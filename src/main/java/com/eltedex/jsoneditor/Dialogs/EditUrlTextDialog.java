/*
 * Shows a URL input dialog with a dropdown of earlier entries and returns the entered text through
 * OnAction. The constructor stores the starting text, hint, button label, the list of previous
 * entries and the callback. onCreateDialog inflates dialog_edittext_url2, fills the field and its
 * adapter, and builds an untitled AlertDialog. Text is submitted either by the positive button or
 * by the keyboard action key, and both paths call onSave with the current text and then close the
 * dialog.
 */
package com.eltedex.jsoneditor.Dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltedex.jsoneditor.AppHelper;
import com.eltedex.jsoneditor.Controls.InstantAutoComplete;
import com.eltedex.jsoneditor.R;

import java.util.List;

@SuppressLint("ValidFragment")
public class EditUrlTextDialog extends DialogFragment {

    @BindView(R.id.edit)
    public InstantAutoComplete edit;

    private OnAction onAction;
    private String text;
    private String text_hint;
    private String text_apply_button;
    private List previous;

    public EditUrlTextDialog(){}

    public EditUrlTextDialog(Context context, String text, String text_hint, String text_apply_button, List previous, OnAction onAction) {
        this.onAction = onAction;
        this.text = text;
        this.text_hint = text_hint;
        this.text_apply_button = text_apply_button;
        this.previous = previous;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a callback the instance came from the no-argument constructor and every other
        // field is null, so it goes to AppHelper.dismissRecreated.
        if (onAction == null)
            return AppHelper.dismissRecreated(this);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_edittext_url2, null);
        ButterKnife.bind(this, view);
        edit.setText(text);
        edit.setHint(text_hint);
        edit.setThreshold(0);
        // previous must be non-null here, since toArray is called on it. ArrayAdapter shows each
        // element through its toString.
        edit.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_item_simple_1, previous.toArray()));

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), AppHelper.getDialogTheme(getActivity()));
        dialog.setView(view);

        // The keyboard action key gets this label and KEYCODE_ENTER as its action id.
        edit.setImeActionLabel("Загрузить", KeyEvent.KEYCODE_ENTER);
        edit.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // A null event, as sent for soft-keyboard actions, skips this check and
                        // submits. Returning true marks the action as handled.
                        if (event != null&& (event.getAction() != KeyEvent.KEYCODE_ENTER)) {
                            return false;
                        }

                        onAction.onSave(edit.getText().toString());
                        // This is the fragment's own dismiss, because the editor listener has no
                        // DialogInterface to close.
                        dismiss();
                        return true;
                    }
                });

        dialog.setPositiveButton(text_apply_button, new DialogInterface.OnClickListener() {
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
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dlg;
    }

    public interface OnAction {
        void onSave(String text);
    }
}
