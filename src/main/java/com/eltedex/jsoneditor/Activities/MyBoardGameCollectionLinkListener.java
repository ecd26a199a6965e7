/*
 * Handles a click on a settings entry by passing a fixed package id, together with the settings
 * activity, to AppHelper.openGooglePlay.
 */
package com.eltedex.jsoneditor.Activities;

import android.preference.Preference;

import com.eltedex.jsoneditor.AppHelper;

class MyBoardGameCollectionLinkListener implements Preference.OnPreferenceClickListener {
  final SettingsActivity activity;

  MyBoardGameCollectionLinkListener(SettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
      AppHelper.openGooglePlay(activity, "com.eltedex.myboardgamecollection");
      // Returning true marks the click as consumed.
      return true;
  }
}
