/*
 * Holds the preference keys and their defaults, and reads and writes them in the app's default
 * SharedPreferences. Every accessor goes through one cached SharedPreferences instance, created
 * from the first context passed in. Writes use apply, so later reads see the new value at once
 * while the disk write happens in the background. A string list is stored as a single string
 * joined with a separator and is split back into a list on read.
 */
package com.eltedex.jsoneditor;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class AppSettings {
    public static final String SETTINGS_RUNCOUNT = "SETTINGS_RUNCOUNT";

    public static final String SAVE_NUMBER_OF_SPACES = "SAVE_NUMBER_OF_SPACES";
    public static final int SAVE_NUMBER_OF_SPACES_DEFAULT = 3;

    public static final String SAVE_LOCATION_TYPE = "SAVE_LOCATION_TYPE";
    public static final String SAVE_LOCATION = "SAVE_LOCATION";
    public static final String SAVE_FILE = "SAVE_FILE";

    public static final String SAVE_SHOULD_OVERWRITE_ORIGINAL = "SAVE_SHOULD_OVERWRITE_ORIGINAL";
    public static final boolean SAVE_SHOULD_OVERWRITE_ORIGINAL_DEFAULT = true;

    public static final String SAVE_SHOULD_BACKUP_ORIGINAL = "SAVE_SHOULD_BACKUP_ORIGINAL";
    public static final boolean SAVE_SHOULD_BACKUP_ORIGINAL_DEFAULT = true;

    public static final String SAVE_SHOULD_SORT = "SAVE_SHOULD_SORT";
    public static final boolean SAVE_SHOULD_SORT_DEFAULT = true;

    public static final String SAVE_SHOULD_INDENT = "SAVE_SHOULD_INDENT";
    public static final boolean SAVE_SHOULD_INDENT_DEFAULT = false;

    public static final String URI_LAST_LOADED="URI_LAST_LOADED";
    public static final String TEXT_LAST_LOADED="TEXT_LAST_LOADED";

    public static final String PREVIOUS_URLS="PREVIOUS_URLS";

    public static final String SHARE_NUMBER_OF_SPACES = "SHARE_NUMBER_OF_SPACES";
    public static final int SHARE_NUMBER_OF_SPACES_DEFAULT = 3;


    public static final String SHARE_SHOULD_INDENT = "SHARE_SHOULD_INDENT";
    public static final boolean SHARE_SHOULD_INDENT_DEFAULT = true;

    public static final String SHARE_SHOULD_SORT = "SHARE_SHOULD_SORT";
    public static final boolean SHARE_SHOULD_SORT_DEFAULT = true;

    public static final String SEND_CRASH_REPORTS = "preference_send_crash_reports";
    public static final boolean SEND_CRASH_REPORTS_DEFAULT = true;

    public static final String ASK_TO_EXIT = "preference_ask_to_exit";
    public static final boolean ASK_TO_EXIT_DEFAULT = true;

    public static final String HIDE_FAB_ON_SCROLL = "preference_hide_fab";
    public static final boolean HIDE_FAB_ON_SCROLL_DEFAULT = true;

    public static final String THEME = "preference_theme";
    public static final int THEME_DEFAULT = 1;

    public static final String CONSENT_GIVEN = "CONSENT_GIVEN";



    /**
     * Cached for the life of the process; the context argument only matters while this is still
     * null.
     */
    private static SharedPreferences prefs;

    private static SharedPreferences getPrefs(final Context context) {
        if (prefs == null) {
            // These default preferences are the same ones a PreferenceActivity such as the
            // settings screen reads and writes, so the preference_* keys are shared with that
            // screen.
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }


    public static void savePref(final Context context, final String key, final int value) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putInt(key, value).apply();
    }

    public static void savePref(final Context context, final String key, final String value) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putString(key, value).apply();
    }

    public static void savePref(Context context, String key, List<String> urlList) {
        StringBuilder sb = new StringBuilder();
        for(String url : urlList){
            // The separator goes only between entries, never before the first one.
            if(sb.length() > 0){
                sb.append("@@@");
            }
            sb.append(url);
        }

        savePref(context, key, sb.toString());
    }

    public static void savePref(final Context context, final String key, final boolean value) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * After a key is removed, later getPref calls return the default they are given.
     */
    public static void clearPref(final Context context, final String key) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().remove(key).apply();
    }

    /**
     * getInt throws ClassCastException if the key holds a value that is not an int.
     */
    public static int getPref(final Context context, final String key, final int defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getInt(key, defaultValue);
    }

    public static String getPref(final Context context, final String key, final String defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString(key, defaultValue);
    }

    /**
     * The ArrayList parameter type is what separates this overload from the String one.
     */
    public static List<String> getPref(final Context context, final String key, final ArrayList<String> defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        String value = prefs.getString(key, null);
        // A missing key (null) and an empty string both return defaultValue, and that is the same
        // object the caller passed in.
        if(AppHelper.isNullOrEmpty(value)){
            return defaultValue;
        }

        List<String> urlList = new ArrayList<>();
        // String.split drops trailing empty strings, so "a@@@" returns ["a"]. An entry that itself
        // contains "@@@" comes back as several entries.
        for(String url: value.split("@@@")) {
            urlList.add(url);
        }

        return urlList;
    }


    public static boolean getPref(final Context context, final String key, final boolean defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getBoolean(key, defaultValue);
    }

}
