/*
 * Handles a click on a settings entry by giving AppHelper.openGooglePlay the settings activity and
 * a fixed package id.
 */
package com.eltedex.jsoneditor.Activities;

import android.preference.Preference;

import com.eltedex.jsoneditor.AppHelper;

class MyGameCollectionLinkListener implements Preference.OnPreferenceClickListener {
  final SettingsActivity activity;

  MyGameCollectionLinkListener(SettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
      AppHelper.openGooglePlay(activity, "com.eltedex.mygamecollection");
      // Returning true marks the click as consumed.
      return true;
  }
}
