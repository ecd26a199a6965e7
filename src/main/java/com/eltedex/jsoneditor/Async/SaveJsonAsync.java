/*
 * Writes a JSON tree to a file or content URI on a background thread and shows a progress dialog
 * while it works. onPreExecute shows the dialog, doInBackground picks the target URI, optionally
 * sorts the tree and streams it through a JsonWriter, and onPostExecute passes the URI and any
 * failure text to the callback, then dismisses the dialog. The fields carry the URI, failure text
 * and dialog between these three steps.
 */
package com.eltedex.jsoneditor.Async;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;
import android.util.JsonWriter;
import android.util.Log;

import com.eltedex.jsoneditor.AppHelper;
import com.eltedex.jsoneditor.AppSettings;
import com.eltedex.jsoneditor.Dialogs.SaveDialog;
import com.eltedex.jsoneditor.Objects.Base.JBase;
import com.eltedex.jsoneditor.Objects.SaveOptions;
import com.eltedex.jsoneditor.Objects.Stopwatch;

import java.io.BufferedWriter;
import java.io.File;
import java.io.OutputStreamWriter;

public class SaveJsonAsync extends AsyncTask<Void, Void, Boolean> {

    private final SaveOptions saveOptions;
    private JBase jBase;
    private Uri uri = null;
    /**
     * Stays null when the save succeeds, so the callback can treat a non-null value as an error.
     */
    private String failureMessage;
    private Context context;
    private ProgressDialog progressDialog;
    private OnAction onAction;

    public SaveJsonAsync(Context context, JBase jBase, SaveOptions saveOptions, OnAction onAction) {
        this.context = context;
        this.jBase = jBase;
        this.saveOptions = saveOptions;
        this.onAction = onAction;
    }

    @Override
    protected Boolean doInBackground(Void... arg0) {
        try {
            Stopwatch sw = new Stopwatch();

            // Sharing always writes to the temporary location behind the FileProvider, whatever
            // save_location_type says. Location type 1 does the same.
            if (saveOptions.type == SaveDialog.Type.Поделиться || saveOptions.save_location_type == 1) {
                uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".com.eltedex.jsongenie.provider", new File(AppHelper.getTempLocation(saveOptions.save_file + ".json")));
            } else if (saveOptions.type != SaveDialog.Type.Поделиться && saveOptions.save_location_type == 0) {
                uri = Uri.fromFile(new File(AppHelper.getSaveLocation(saveOptions.save_file + ".json")));
            } else if (saveOptions.save_location_type == 2) {
                // Only reached for a non-share save with location type 2. It rewrites the URI most
                // recently stored under URI_LAST_LOADED.
                uri = Uri.parse(AppSettings.getPref(context, AppSettings.URI_LAST_LOADED, (String) null));
            }

            // Sorting changes the in-memory tree itself, not just the written output.
            if (saveOptions.should_sort) {
                jBase.sort();
            }
            Log.d("SaveJSON", uri.toString());
            JsonWriter writer = new JsonWriter(new BufferedWriter(new OutputStreamWriter(context.getContentResolver().openOutputStream(uri))));
            // An empty indent makes JsonWriter write compact output on one line. This happens when
            // indenting is off or numberOfSpaces is zero.
            if (saveOptions.should_indent && saveOptions.numberOfSpaces > 0) {
                writer.setIndent(AppHelper.padRight(" ", saveOptions.numberOfSpaces, ' '));
            } else {
                writer.setIndent("");
            }
            jBase.save(writer);
            // Closing flushes the BufferedWriter; without it the end of the document may never
            // reach the stream.
            writer.close();

            sw.logTime("Saved");
            return true;
        } catch (SecurityException e) {
            // A permission denial gets a guidance message in place of the raw exception text.
            if (AppHelper.containsIgnoreCase(e.getMessage(), "Permission Denial")) {
                failureMessage = String.format("В доступе отказано: Android очень строг в разрешениях, и приложениям не разрешено записывать в определенные места. Пожалуйста, используйте «Выбрать место после нажатия «Сохранить», для сохранения по данному пути.");
                e.printStackTrace();
                return false;
            }
            failureMessage = e.getMessage();
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            failureMessage = e.getMessage();
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (onAction != null) {
            // The URI is passed even after a failure, so callers must check failureString.
            onAction.onPost(uri, failureMessage);
        }
        progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground; onPostExecute relies on this dialog
        // existing.
        progressDialog = ProgressDialog.show(context, "", "Saving ...", true);
    }

    public interface OnAction {
        void onPost(Uri uri, String failureString);
    }
}
