/*
 * Lists the given themes through ThemeAdapter and reports the tapped row's position to OnAction.
 * The dialog's colours follow the current theme through getDialogTheme. An instance recreated by
 * the system without its list and callback is closed at once.
 */
package com.eltedex.jsoneditor.Dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.eltedex.jsoneditor.Adapters.ThemeAdapter;
import com.eltedex.jsoneditor.AppHelper;
import com.eltedex.jsoneditor.Objects.ThemeItem;

import java.util.List;

@SuppressLint("ValidFragment")
public class ThemeDialog extends DialogFragment {

    private OnAction onAction;
    private List<ThemeItem> themes;

    public ThemeDialog(){}

    /**
     * context is not kept; themes is held by reference and read only when the dialog is created.
     */
    public ThemeDialog(Context context, List<ThemeItem> themes, OnAction onAction) {
        this.themes = themes;
        this.onAction = onAction;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (onAction == null)
            return AppHelper.dismissRecreated(this);
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), AppHelper.getDialogTheme(getActivity()));
        dialog.setTitle("Тема");
        dialog.setAdapter(new ThemeAdapter(getActivity(), themes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the callback runs. The position passed is the index
                // into themes, e.g. 0 is the first entry.
                dialog.dismiss();
                onAction.onSelected(which);
            }
        });
        dialog.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        return dialog.create();
    }

    public interface OnAction {
        void onSelected(int position);
    }
}
