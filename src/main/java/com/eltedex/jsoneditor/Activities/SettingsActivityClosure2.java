package com.eltedex.jsoneditor.Activities;

import android.preference.Preference;

import com.eltedex.jsoneditor.AppHelper;

class SettingsActivityClosure2 implements Preference.OnPreferenceClickListener {
  final SettingsActivity activity;

  SettingsActivityClosure2(SettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
      AppHelper.openGooglePlay(activity, "com.eltedex.mygamecollection");
      return true;
  }
}
