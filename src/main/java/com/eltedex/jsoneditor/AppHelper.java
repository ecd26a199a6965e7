/*
 * Static helpers shared by the screens and dialogs: a fixed theme table with lookup, showing and
 * closing dialogs, store and share intents, string and number utilities that accept null, parsing
 * JSON into the JObject/JArray tree, and file paths under one folder on external storage.
 * getDialogTheme reads the saved theme id through AppSettings and resolves it with findTheme, so
 * an unknown id still gives a valid dialog style. loadFile wraps a stream and passes it to
 * loadJson, which picks the root type from the first token.
 */
package com.eltedex.jsoneditor;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.JsonReader;

import com.eltedex.jsoneditor.Objects.Base.JBase;
import com.eltedex.jsoneditor.Objects.JArray;
import com.eltedex.jsoneditor.Objects.JObject;
import com.eltedex.jsoneditor.Objects.ThemeItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.List;

public class AppHelper {
    /**
     * Order matters: AppSettings.THEME_DEFAULT is used as an index into this list, and the tests
     * expect the light theme at index 0.
     */
    public static final List<ThemeItem> themes = Arrays.asList(
            new ThemeItem(R.style.AppTheme_Light, "Дневная", true, R.drawable.theme_example_light),
            new ThemeItem(R.style.AppTheme_Dark, "Ночная", false, R.drawable.theme_example_dark));

    /**
     * Linear search by style resource id; an id with no match, e.g. -1, returns
     * themes.get(THEME_DEFAULT) rather than null, so callers can use the result directly.
     */
    public static ThemeItem findTheme(int id) {
        for (ThemeItem theme : themes) {
            if (theme.id == id)
                return theme;
        }
        return themes.get(AppSettings.THEME_DEFAULT);
    }

    public static int getDialogTheme(Context context) {
        // When the stored value matches no style id, findTheme falls back to the default entry, so
        // a light or dark alert style is always returned.
        boolean isLight = findTheme(AppSettings.getPref(context, AppSettings.THEME, AppSettings.THEME_DEFAULT)).isLight;
        return isLight ? R.style.Theme_AppCompat_Light_Dialog_Alert : R.style.Theme_AppCompat_Dialog_Alert;
    }

    public static void showDialog(Activity activity, DialogFragment dialog) {
        // The simple class name is the fragment tag, so each dialog class has one tag.
        dialog.show(activity.getFragmentManager(), dialog.getClass().getSimpleName());
    }

    // Диалог, воссозданный системой (поворот экрана) пустым конструктором, без своих данных: закрыть его
    public static Dialog dismissRecreated(DialogFragment dialog) {
        // Clearing showsDialog first keeps the fragment from treating the null returned below as a
        // dialog to show; dismiss then removes the fragment.
        dialog.setShowsDialog(false);
        dialog.dismiss();
        return null;
    }

    public static void openGooglePlay(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    public static void shareApp(Context context) {
        // A plain-text send intent wrapped in a chooser, so the user picks the target app each
        // time.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "JSON Genie: https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID);
        context.startActivity(Intent.createChooser(intent, "Поделиться"));
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean containsIgnoreCase(String text, String part) {
        // Both sides are lower-cased before the search, so the match ignores case; a null on
        // either side gives false.
        return text != null && part != null && text.toLowerCase().contains(part.toLowerCase());
    }

    /**
     * Null-tolerant ordering: null sorts before any string and two nulls compare equal, so it can
     * order names that may be missing.
     */
    public static int compareTo(String a, String b) {
        if (a == null)
            return b == null ? 0 : -1;
        if (b == null)
            return 1;
        return a.compareTo(b);
    }

    /**
     * Appends c until the length is reached; text already that long or longer comes back
     * unchanged, e.g. (" ", 4, ' ') gives four spaces.
     */
    public static String padRight(String text, int length, char c) {
        StringBuilder sb = new StringBuilder(text);
        while (sb.length() < length) {
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Trims before parsing, so " 1.5 " gives 1.5; null, empty or unparseable text such as "abc"
     * gives defaultValue.
     */
    public static double convertToDouble(CharSequence text, double defaultValue) {
        if (isNullOrEmpty(text))
            return defaultValue;
        try {
            return Double.parseDouble(text.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The first token decides the root: an object or array is read whole by the JObject or JArray
     * constructor with a null parent, and any other top-level token yields null. The context is
     * not used. Closing the JsonReader in finally also closes the Reader passed in.
     */
    public static JBase loadJson(Context context, Reader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            switch (jsonReader.peek()) {
                case BEGIN_OBJECT:
                    return new JObject(null, jsonReader);
                case BEGIN_ARRAY:
                    return new JArray(null, jsonReader);
                default:
                    return null;
            }
        } finally {
            jsonReader.close();
        }
    }

    public static JBase loadFile(Context context, FileInputStream stream) throws IOException {
        // No charset is given, so the stream is decoded with the platform default.
        return loadJson(context, new InputStreamReader(stream));
    }

    private static String getLocation(String folder, String filename) {
        // Each call creates the folder chain if it is missing, e.g. getSaveLocation("out.json")
        // gives the saved subfolder under the app's folder on external storage, plus out.json.
        File dir = new File(Environment.getExternalStorageDirectory(), "JSONGenie/" + folder);
        dir.mkdirs();
        return new File(dir, filename).getAbsolutePath();
    }

    public static String getDownloadLocation() {
        // Always the same path, so every call names the same download file.
        return getLocation("download", "download.json");
    }

    public static String getSaveLocation(String filename) {
        return getLocation("saved", filename);
    }

    public static String getTempLocation(String filename) {
        return getLocation("temp", filename);
    }
}
