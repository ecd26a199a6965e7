/*
 * Shows the preference screen from R.xml.settings in the user's saved theme and connects its
 * entries to actions. The theme entry opens a ThemeDialog. Picking a theme saves its id and
 * recreates the activity, so onCreate runs again and applies the new theme. The link and share
 * entries each get a small listener class. getParent searches the preference tree for the group
 * that holds a given preference.
 */
package com.eltedex.jsoneditor.Activities;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;

import com.eltedex.jsoneditor.AppHelper;
import com.eltedex.jsoneditor.AppSettings;
import com.eltedex.jsoneditor.Dialogs.ThemeDialog;
import com.eltedex.jsoneditor.Objects.ThemeItem;
import com.eltedex.jsoneditor.R;

public class SettingsActivity extends PreferenceActivity {

    private PreferenceGroup getParent(Preference preference) {
        return getParent(getPreferenceScreen(), preference);
    }

    /**
     * Searches depth first and returns the group that directly contains the preference, matched by
     * identity. It descends into nested groups and returns null if the preference is not under
     * root.
     */
    private PreferenceGroup getParent(PreferenceGroup root, Preference preference) {
        for (int i = 0; i < root.getPreferenceCount(); i++) {
            Preference p = root.getPreference(i);
            if (p == preference)
                return root;
            if (PreferenceGroup.class.isInstance(p)) {
                PreferenceGroup parent = getParent((PreferenceGroup) p, preference);
                if (parent != null)
                    return parent;
            }
        }
        return null;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        int themeId = AppSettings.getPref(this, AppSettings.THEME, AppSettings.THEME_DEFAULT);
        ThemeItem theme = AppHelper.findTheme(themeId);

        // The theme must be set before super.onCreate so that the activity's views are inflated
        // with it.
        setTheme(theme.id);

        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);

        Preference pref;

        //settings.. theme
        pref = findPreference(AppSettings.THEME);
        // The title shows the current theme's name, and the summary shows a light or dark label.
        pref.setTitle(theme.name);
        pref.setSummary(theme.isLight?"Светлая":"Тёмная");
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                AppHelper.showDialog(SettingsActivity.this, new ThemeDialog(SettingsActivity.this, AppHelper.themes, new ThemeDialog.OnAction() {
                    @Override
                    public void onSelected(int position) {
                        // The position indexes AppHelper.themes, the same list that was passed to
                        // the dialog.
                        ThemeItem theme = AppHelper.themes.get(position);
                        AppSettings.savePref(SettingsActivity.this, AppSettings.THEME, theme.id);
                        // Recreating reruns onCreate, which reads the saved id and applies the
                        // chosen theme.
                        recreate();
                    }
                }));

                return true;
            }
        });

        //settings.. links
        findPreference("preference_app_mygamecollection").setOnPreferenceClickListener(new MyGameCollectionLinkListener(this));
        // Each key must exist in R.xml.settings; otherwise findPreference returns null and this
        // call throws.
        findPreference("preference_app_myboardgamecollection").setOnPreferenceClickListener(new MyBoardGameCollectionLinkListener(this));
        findPreference("preference_app_mydisneyinfinitycollection").setOnPreferenceClickListener(new MyDisneyInfinityCollectionLinkListener(this));
        findPreference("preference_share_app").setOnPreferenceClickListener(new ShareAppListener(this));
        findPreference("preference_premium").setOnPreferenceClickListener(new PremiumLinkListener(this));
    }
}
