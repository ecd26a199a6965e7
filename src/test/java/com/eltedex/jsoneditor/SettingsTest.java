/*
 * Settings and navigation tests: picking a theme in the settings screen and its effect on the next
 * MainActivity, and the store and share links. They also cover the board-game banner and premium
 * entry, the back button's drawer closing and exit question, and hiding the add button on scroll.
 * The exit question and scroll hiding are each checked again with their setting turned off.
 */
package com.eltedex.jsoneditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltedex.jsoneditor.Activities.MainActivity;
import com.eltedex.jsoneditor.Activities.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class SettingsTest extends AppTestBase {
    /**
     * Calls the preference's click listener directly, as a tap would, then drains the looper.
     */
    private static void clickPreference(SettingsActivity settings, String key) {
        Preference preference = settings.findPreference(key);
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        idle();
    }

    /**
     * Data URI of the next activity the given one started; each call takes one started intent off
     * the queue.
     */
    private static String startedUri(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity().getData().toString();
    }

    @Test
    public void themeIsPickedSavedAndApplied() {
        drawer(R.id.nav_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        // Opening the picker and then recreating checks that the recreated theme dialog closes
        // itself; the title then reads the dark theme's name.
        clickPreference(settings.get(), AppSettings.THEME);
        recreate(settings);
        assertEquals("Ночная", settings.get().findPreference(AppSettings.THEME).getTitle());
        clickPreference(settings.get(), AppSettings.THEME);
        ListView themes = dialog().getListView();
        assertEquals(2, themes.getCount());
        // Tapping entry 0 saves the light style id as the THEME preference, and the title updates
        // without recreation.
        themes.performItemClick(themes.getAdapter().getView(0, null, themes), 0, 0);
        idle();
        assertEquals(R.style.AppTheme_Light, AppSettings.getPref(activity, AppSettings.THEME, 0));
        assertEquals("Дневная", settings.get().findPreference(AppSettings.THEME).getTitle());

        TypedValue isLight = new TypedValue();
        // A MainActivity built after the change resolves isLightTheme as true, so the saved theme
        // is applied at start.
        Robolectric.buildActivity(MainActivity.class).setup().get().getTheme().resolveAttribute(R.attr.isLightTheme, isLight, true);
        assertTrue(isLight.data != 0);
    }

    @Test
    public void linkRowsStartStoreAndShareIntents() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        String[] apps = {"mygamecollection", "myboardgamecollection", "mydisneyinfinitycollection"};
        // Each app preference key ends in the package suffix that the store URI opens.
        for (String app : apps) {
            clickPreference(settings, "preference_app_" + app);
            assertEquals("market://details?id=com.eltedex." + app, startedUri(settings));
        }
        clickPreference(settings, "preference_premium");
        assertEquals("market://details?id=com.eltedex.jsongenie.premium", startedUri(settings));
        clickPreference(settings, "preference_share_app");
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text ends with the store link built from the build's application id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.eltedex.jsongenie.premium"));
    }

    @Test
    public void boardGameLinkAndPremiumOpenGooglePlay() {
        // The banner opens the board-game app's store page.
        click(activity.findViewById(R.id.layout_boardgame));
        assertEquals("market://details?id=com.eltedex.myboardgamecollection", startedUri(activity));
        // The premium drawer item asks first; confirming opens the store.
        drawer(R.id.nav_premium);
        ok();
        assertEquals("market://details?id=com.eltedex.jsongenie.premium", startedUri(activity));
    }

    @Test
    public void backClosesDrawerThenAsksToExitWhenSet() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        // The drawer's close animation runs on posted frames, so the clock is advanced a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the frame Robolectric does not draw: the slide settles
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer closed, back asks before exiting, and the activity finishes only after
        // confirming.
        activity.onBackPressed();
        idle();
        assertEquals("Выйти из приложения?", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
        ok();
        assertTrue(activity.isFinishing());

        // Turning the ask-to-exit setting off through the settings screen makes a new MainActivity
        // finish on the first back press.
        CheckBoxPreference askToExit = (CheckBoxPreference) Robolectric.buildActivity(SettingsActivity.class).setup().get().findPreference(AppSettings.ASK_TO_EXIT);
        assertTrue(askToExit.isChecked());
        askToExit.setChecked(false);
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }

    private void scroll(RecyclerView list, int dy) {
        // Three scrolls and then a second of clock, so the scroll listener and the hide and show
        // animation settle.
        for (int i = 0; i < 3; i++)
            list.scrollBy(0, dy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void fabHidesOnScrollWhenSet() {
        // A hundred array items give the list room to scroll both ways.
        StringBuilder json = new StringBuilder("[0");
        for (int i = 1; i < 100; i++)
            json.append(',').append(i);
        paste(json.append(']').toString());
        RecyclerView list = (RecyclerView) row(0).getParent();
        View fab = activity.findViewById(R.id.fab_add);
        // Scrolling down hides the add button, and scrolling back up shows it.
        scroll(list, 200);
        assertEquals(View.GONE, fab.getVisibility());
        scroll(list, -2000);
        assertEquals(View.VISIBLE, fab.getVisibility());

        ((CheckBoxPreference) Robolectric.buildActivity(SettingsActivity.class).setup().get().findPreference(AppSettings.HIDE_FAB_ON_SCROLL)).setChecked(false);
        // With hide-on-scroll turned off above, scrolling down leaves the button visible without
        // restarting the activity.
        scroll(list, 200);
        assertEquals(View.VISIBLE, fab.getVisibility());
    }
}
