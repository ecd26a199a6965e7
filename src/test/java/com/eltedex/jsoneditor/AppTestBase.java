/*
 * Base for the Robolectric UI tests: each test gets a freshly set-up MainActivity and helpers that
 * act like a user. The helpers open drawer items, fill and confirm the latest alert dialog, and
 * tap list rows and their overflow menus. They read results back from the screen or from the
 * document model. The action helpers drain the main looper through idle() so their effects are
 * visible to the next assertion. Async task bodies run synchronously.
 */
package com.eltedex.jsoneditor;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Looper;
import android.util.JsonWriter;
import android.support.v4.content.FileProvider;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.eltedex.jsoneditor.Activities.MainActivity;
import com.eltedex.jsoneditor.Objects.Base.JBase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Drives MainActivity as a user would; async tasks run in place of a thread pool. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void start() throws Exception {
        // Statics outlive each test's fresh app and storage folders: the app's prefs, FileProvider's roots
        Field prefs = AppSettings.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // FileProvider caches resolved roots in this static map; clearing it makes the next lookup
        // resolve them again against this test's folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Async task bodies run immediately on the calling thread instead of on a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup() takes the activity through create, start and resume until it is visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** The system rebuilds the screen, as on rotation: a dialog it brings back without its data closes. */
    protected static <T extends Activity> T recreate(ActivityController<T> controller) {
        // The controller destroys and rebuilds the activity. Once the looper drains, any
        // DialogFragment left in the fragment manager means a recreated dialog did not close
        // itself.
        T recreated = controller.recreate().get();
        idle();
        for (Fragment fragment : recreated.getFragmentManager().getFragments())
            assertFalse(fragment instanceof DialogFragment);
        return recreated;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fires the navigation item directly, as a drawer tap would, without opening the drawer.
     */
    protected void drawer(int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /**
     * The most recently created dialog, cast to the support AlertDialog.
     */
    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static void ok() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Runs the paste-JSON drawer item, fills the dialog's edit field and confirms, which makes
     * json the current document.
     */
    protected void paste(String json) {
        drawer(R.id.nav_paste_json);
        ((EditText) dialog().findViewById(R.id.edit)).setText(json);
        ok();
    }

    protected View row(int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list gets no real layout pass in tests, so it is measured and laid out at 480x4000
        // to create holders; a position that is not laid out gives a null holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected void menu(int position, int itemId) {
        // The popup is not rendered, so the item listener is called directly with the menu item.
        click(row(position).findViewById(R.id.image_overflow));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    /** The whole document as the app writes it. */
    @SuppressWarnings("unchecked")
    protected String json() throws Exception {
        // path is a private list in MainActivity. Its first element is taken as the document root
        // and written without indentation by its own save method.
        Field path = MainActivity.class.getDeclaredField("path");
        path.setAccessible(true);
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        ((List<JBase>) path.get(activity)).get(0).save(writer);
        writer.close();
        return out.toString();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The texts each row shows, its visible lines joined with " | ". */
    public static List<String> rows(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            StringBuilder row = new StringBuilder();
            for (int id : new int[]{R.id.text1, R.id.text2, R.id.text3}) {
                TextView text = holder.itemView.findViewById(id);
                if (text.getVisibility() == View.VISIBLE)
                    row.append(row.length() > 0 ? " | " : "").append(text.getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    protected List<String> rows() {
        return rows(activity);
    }
}
