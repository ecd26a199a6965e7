/*
 * Holds the formatting and location choices for one SaveDialog type, loaded from AppSettings
 * preferences in the constructor and written back by save(). The Поделиться type reads and writes
 * the SHARE_ keys, every other type the SAVE_ keys, so both methods branch the same way and must
 * stay in step.
 */
package com.eltedex.jsoneditor.Objects;

import android.content.Context;

import com.eltedex.jsoneditor.AppSettings;
import com.eltedex.jsoneditor.Dialogs.SaveDialog;

public class SaveOptions
{
    public boolean should_indent;
    public int numberOfSpaces;
    /**
     * is_temp and save_file are never loaded or saved here; they keep Java defaults (false, null)
     * until a caller sets them.
     */
    public boolean is_temp;
    public int save_location_type;
    public String save_file;
    public boolean should_sort;
    public SaveDialog.Type type;

    /**
     * Kept so save() writes to the same preferences the constructor read from.
     */
    private Context context;

    public SaveOptions(Context context, SaveDialog.Type type)
    {
        this.type = type;
        this.context = context;

        if(type == SaveDialog.Type.Поделиться)
        {
            should_indent = AppSettings.getPref(context, AppSettings.SHARE_SHOULD_INDENT, AppSettings.SHARE_SHOULD_INDENT_DEFAULT);
            numberOfSpaces = AppSettings.getPref(context, AppSettings.SHARE_NUMBER_OF_SPACES, AppSettings.SHARE_NUMBER_OF_SPACES_DEFAULT);
            should_sort = AppSettings.getPref(context, AppSettings.SHARE_SHOULD_SORT, AppSettings.SHARE_SHOULD_SORT_DEFAULT);
        }
        else
        {
            should_indent = AppSettings.getPref(context, AppSettings.SAVE_SHOULD_INDENT, AppSettings.SAVE_SHOULD_INDENT_DEFAULT);
            numberOfSpaces = AppSettings.getPref(context, AppSettings.SAVE_NUMBER_OF_SPACES, AppSettings.SAVE_NUMBER_OF_SPACES_DEFAULT);
            should_sort = AppSettings.getPref(context, AppSettings.SAVE_SHOULD_SORT, AppSettings.SAVE_SHOULD_SORT_DEFAULT);
            // Only non-Поделиться types load this, falling back to 0; for Поделиться it stays 0
            // and is never stored.
            save_location_type = AppSettings.getPref(context, AppSettings.SAVE_LOCATION_TYPE, 0);
        }
    }

    /**
     * Writes the current fields under the keys the constructor read, so a later SaveOptions of the
     * same type starts from these values.
     */
    public void save()
    {
        if(type == SaveDialog.Type.Поделиться)
        {
            AppSettings.savePref(context, AppSettings.SHARE_SHOULD_INDENT, should_indent);
            AppSettings.savePref(context, AppSettings.SHARE_NUMBER_OF_SPACES, numberOfSpaces);
            AppSettings.savePref(context, AppSettings.SHARE_SHOULD_SORT, should_sort);
        }
        else
        {
            AppSettings.savePref(context, AppSettings.SAVE_SHOULD_INDENT, should_indent);
            AppSettings.savePref(context, AppSettings.SAVE_NUMBER_OF_SPACES, numberOfSpaces);
            AppSettings.savePref(context, AppSettings.SAVE_SHOULD_SORT, should_sort);
            AppSettings.savePref(context, AppSettings.SAVE_LOCATION_TYPE, save_location_type);
        }
    }
}
