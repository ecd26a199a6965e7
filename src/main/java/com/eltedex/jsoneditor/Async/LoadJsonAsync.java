/*
 * Reads a JSON document on a background thread and delivers the parsed JBase, or null, to an
 * OnAction callback. A non-null Uri is read through the content resolver with AppHelper.loadJson;
 * otherwise filename is opened as a file with AppHelper.loadFile. Failures leave the result null
 * and set failureMessage. Callers can also read the public permissionDenied flag to detect denied
 * file access.
 */
package com.eltedex.jsoneditor.Async;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.eltedex.jsoneditor.AppHelper;
import com.eltedex.jsoneditor.Objects.Base.JBase;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class LoadJsonAsync extends AsyncTask<Void, Void, JBase> {

    private Uri uri;
    private String filename;
    private Context context;
    private OnAction onAction;
    private String failureMessage;
    /**
     * Becomes true only when an IOException message contains "(Permission denied)"; the callback
     * can check it in post().
     */
    public boolean permissionDenied = false;

    public LoadJsonAsync(Context context, Uri uri, String filename, OnAction onAction) {
        this.context = context;
        this.filename = filename;
        this.uri = uri;
        this.onAction = onAction;
    }

    @Override
    protected JBase doInBackground(Void... arg0) {
        try {
            // uri takes precedence; filename is only opened when uri is null.
            if (uri != null) {
                Log.d("LoadJSON", uri.toString());
                JBase data = AppHelper.loadJson(context, new InputStreamReader(context.getContentResolver().openInputStream(uri)));
                // Only the Uri branch turns a null parse result into a message; a null from
                // loadFile leaves failureMessage unchanged.
                if (data == null) {
                    failureMessage = "Invalid file.";
                }
                return data;
            } else {
                return AppHelper.loadFile(context, new FileInputStream(filename));
            }
        } catch (IOException e) {
            failureMessage = e.getMessage();
            // The raw message is replaced by a fixed text so the callback gets a readable reason.
            if (AppHelper.containsIgnoreCase(failureMessage, "(Permission denied)")) {
                permissionDenied = true;
                failureMessage = "No permission to read file";
            }
            Log.e("LoadJsonAsync", String.format("Не удалось загрузить %s: %s", filename, e.getMessage()));
            e.printStackTrace();
        } catch (SecurityException e) {
            // A SecurityException yields a null result with a null message, so callers cannot tell
            // it apart from other silent failures.
            failureMessage = null;
            Log.e("LoadJsonAsync", String.format("Не удалось загрузить %s: %s", filename, e.getMessage()));
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(JBase result) {
        super.onPostExecute(result);
        // post() is called with whatever doInBackground returned; a null result signals failure.
        onAction.post(result, failureMessage);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onAction.pre();
    }

    public interface OnAction {
        void pre();

        void post(JBase loadedJson, String failureMessage);
    }
}
