/*
 * A dialog fragment that inflates the premium-info layout into an AlertDialog with two buttons:
 * one passes a package name to AppHelper.openGooglePlay, and the other dismisses the dialog.
 */
package com.eltedex.jsoneditor.Dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;

import com.eltedex.jsoneditor.AppHelper;
import com.eltedex.jsoneditor.R;

public class GoPremiumDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The parent is null because the AlertDialog supplies the container, so layout params on
        // the inflated root are not applied.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_go_premium, null);

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle("Why Premium?");
        dialog.setView(view);
        dialog.setPositiveButton("GO PREMIUM", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                AppHelper.openGooglePlay(getActivity(), "com.eltedex.jsongenie.premium");
            }
        });
        dialog.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        final AlertDialog dlg = dialog.create();
        // requestWindowFeature must come before the dialog's content is installed, which for an
        // AlertDialog happens when it is first shown, so it is called right after create.
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dlg;
    }
}
