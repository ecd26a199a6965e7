package com.eltedex.jsoneditor.Objects;

import android.content.Context;

import com.eltedex.jsoneditor.AppSettings;
import com.eltedex.jsoneditor.Dialogs.SaveDialog;

public class SaveOptions
{
    public boolean should_indent;
    public int numberOfSpaces;
    public boolean is_temp;
    public int save_location_type;
    public String save_file;
    public boolean should_sort;
    public SaveDialog.Type type;

    private Context context;

    public SaveOptions(Context context, SaveDialog.Type type)
    {
        this.type = type;
        this.context = context;

        if(type == SaveDialog.Type.Поделиться)
        {
            should_indent = AppSettings.getPref(context, "SHARE_SHOULD_INDENT", true);
            numberOfSpaces = AppSettings.getPref(context, "SHARE_NUMBER_OF_SPACES", 3);
            should_sort = AppSettings.getPref(context, "SHARE_SHOULD_SORT", true);
        }
        else
        {
            should_indent = AppSettings.getPref(context, "SAVE_SHOULD_INDENT", false);
            numberOfSpaces = AppSettings.getPref(context, "SAVE_NUMBER_OF_SPACES", 3);
            should_sort = AppSettings.getPref(context, "SAVE_SHOULD_SORT", true);
            save_location_type = AppSettings.getPref(context, "SAVE_LOCATION_TYPE", 0);
        }
    }

    public void save()
    {
        if(type == SaveDialog.Type.Поделиться)
        {
            AppSettings.savePref(context, "SHARE_SHOULD_INDENT", should_indent);
            AppSettings.savePref(context, "SHARE_NUMBER_OF_SPACES", numberOfSpaces);
            AppSettings.savePref(context, "SHARE_SHOULD_SORT", should_sort);
        }
        else
        {
            AppSettings.savePref(context, "SAVE_SHOULD_INDENT", should_indent);
            AppSettings.savePref(context, "SAVE_NUMBER_OF_SPACES", numberOfSpaces);
            AppSettings.savePref(context, "SAVE_SHOULD_SORT", should_sort);
            AppSettings.savePref(context, "SAVE_LOCATION_TYPE", save_location_type);
        }
    }
}
