/*
 * Downloads the resource at the first URL argument on a background thread into the app's download
 * location, then reports the outcome to an OnAction callback. onPreExecute calls pre() and shows
 * an indeterminate progress dialog. doInBackground then streams the HTTP response to the file in 4
 * KB chunks, publishing a percentage when the length is known. onPostExecute shows a toast on
 * failure, dismisses the dialog and hands the saved path (or null) and failureMessage to post().
 * failureMessage is written on the worker thread and read on the UI thread only after the work
 * finishes.
 */
package com.eltedex.jsoneditor.Async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.eltedex.jsoneditor.AppHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadAsync extends AsyncTask<String, Integer, String> {
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Set only on a non-200 response or an exception; it stays null on success or cancellation, so
     * onPostExecute toasts only real failures.
     */
    private String failureMessage;
    private OnAction onAction;

    public DownloadAsync(Context context, OnAction onAction) {
        this.context = context;
        this.onAction = onAction;
    }

    @Override
    protected String doInBackground(String... sUrl) {
        String path = AppHelper.getDownloadLocation();
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            // Only the first argument is used; an empty argument array throws inside the try and
            // is recorded as a failure.
            URL url = new URL(sUrl[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                failureMessage = "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
                return null;
            }

            // Returns -1 when the server sends no length, which disables progress reporting below.
            int fileLength = connection.getContentLength();
            input = connection.getInputStream();
            output = new FileOutputStream(path);

            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // Cancellation returns null without a failure message, so no toast is shown;
                // finally still closes both streams and disconnects.
                if (isCancelled()) {
                    input.close();
                    return null;
                }
                total += count;

                // total is a long, so total * 100 cannot overflow int; for example, 4096 of 10000
                // bytes gives 409600 / 10000 = 40 percent.
                if (fileLength > 0) // only if total length is known
                    publishProgress((int) (total * 100 / fileLength));

                output.write(data, 0, count);
            }
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            // toString includes the exception class name as well as its message.
            failureMessage = e.toString();
        } finally {
            // Errors while closing are ignored, so they never replace the result or the failure
            // message.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (!AppHelper.isNullOrEmpty(failureMessage)) {
            Toast.makeText(context, "Загрузка не удалась: " + failureMessage, Toast.LENGTH_LONG).show();
        }
        progressDialog.dismiss();
        onAction.post(result, failureMessage);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onAction.pre();
        // The third argument makes the dialog indeterminate; it shows no percentage.
        progressDialog = ProgressDialog.show(context, "", "Downloading file ...", true);
    }

    /**
     * pre() runs on the UI thread before the download starts; post() runs on the UI thread after
     * it, with a null filename on failure.
     */
    public interface OnAction {
        void pre();

        void post(String loadedFilename, String failureMessage);
    }
}
