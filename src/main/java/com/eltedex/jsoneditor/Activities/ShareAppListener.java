/*
 * Handles the share entry in settings by calling AppHelper.shareApp with the settings activity,
 * then reports the click as handled.
 */
package com.eltedex.jsoneditor.Activities;

import android.preference.Preference;

import com.eltedex.jsoneditor.AppHelper;

class ShareAppListener implements Preference.OnPreferenceClickListener {
  final SettingsActivity activity;

  ShareAppListener(SettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    AppHelper.shareApp(activity);
    return true;
  }
}
