/*
 * Dialog that collects save or share options. It fills the form from SaveOptions and the last file
 * name stored in AppSettings. On the positive button it writes the edited values back, persists
 * them and passes the options to the OnAction callback. The location spinner appears only for the
 * save type and offers overwriting only when a last-loaded URI is stored. An instance built by the
 * system without a callback is closed at once.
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
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltedex.jsoneditor.AppHelper;
import com.eltedex.jsoneditor.AppSettings;
import com.eltedex.jsoneditor.Objects.SaveOptions;
import com.eltedex.jsoneditor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("ValidFragment")
public class SaveDialog extends DialogFragment {

    /**
     * All five views are bound by ButterKnife.bind in onCreateDialog and are null until then.
     */
    @BindView(R.id.edit_file)
    public EditText edit_file;

    @BindView(R.id.check_indent)
    public CheckBox check_indent;

    @BindView(R.id.edit_spaces)
    public EditText edit_spaces;

    @BindView(R.id.check_sort)
    public CheckBox check_sort;

    @BindView(R.id.spinner_location)
    public Spinner spinner_location;

    public enum Type {
        Сохранить, Поделиться
    }

    private OnAction onAction;
    private Type type;

    public SaveDialog(){}

    /**
     * context is neither stored nor used; type also supplies the positive button's label.
     */
    public SaveDialog(Context context, Type type, OnAction onAction) {
        this.type = type;
        this.onAction = onAction;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A system-recreated instance came through the empty constructor, so it has no callback or
        // type and is closed instead of built.
        if (onAction == null)
            return AppHelper.dismissRecreated(this);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_save, null);
        ButterKnife.bind(this, view);

        final SaveOptions options = new SaveOptions(getActivity(), type);
        // The file name comes from its own preference, defaulting to "json", not from SaveOptions.
        edit_file.setText(AppSettings.getPref(getActivity(), AppSettings.SAVE_FILE, "json"));
        check_indent.setChecked(options.should_indent);
        edit_spaces.setText(String.valueOf(options.numberOfSpaces));
        check_sort.setChecked(options.should_sort);

        // 0: папка приложения, 1: выбрать место, 2: перезаписать загруженный файл
        List<String> locations = new ArrayList<>(Arrays.asList("В папку приложения", "Выбрать место"));
        // The third entry exists only when a last-loaded URI is stored, so index 2 is valid only
        // then.
        if (!AppHelper.isNullOrEmpty(AppSettings.getPref(getActivity(), AppSettings.URI_LAST_LOADED, (String) null)))
            locations.add("Перезаписать исходный файл");
        spinner_location.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_item_simple_1, locations));
        // Clamps the saved choice to the list: a saved 2 with no stored URI becomes 1, since only
        // two entries exist.
        spinner_location.setSelection(Math.min(options.save_location_type, locations.size() - 1));
        spinner_location.setVisibility(type == Type.Сохранить ? View.VISIBLE : View.GONE);

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), AppHelper.getDialogTheme(getActivity()));
        dialog.setView(view);
        // The enum constant's name is the button label.
        dialog.setPositiveButton(type.toString(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                options.save_file = edit_file.getText().toString().trim();
                options.should_indent = check_indent.isChecked();
                // The spaces text is parsed as a double and truncated, e.g. "2.9" gives 2; empty
                // or non-numeric text keeps the previous count.
                options.numberOfSpaces = (int) AppHelper.convertToDouble(edit_spaces.getText(), options.numberOfSpaces);
                options.should_sort = check_sort.isChecked();
                // The position is taken only for saving, because the spinner is hidden when
                // sharing.
                if (type == Type.Сохранить)
                    options.save_location_type = spinner_location.getSelectedItemPosition();
                // Options and file name are persisted before the callback runs, so the next dialog
                // shows these values.
                options.save();
                AppSettings.savePref(getActivity(), AppSettings.SAVE_FILE, options.save_file);

                onAction.onSave(options);
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        final AlertDialog dlg = dialog.create();
        // Drops the title bar so only the inflated layout shows.
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dlg;
    }

    public interface OnAction {
        void onSave(SaveOptions options);
    }
}
