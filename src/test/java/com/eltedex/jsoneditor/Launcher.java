package com.eltedex.jsoneditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;

/**
 * The app's start here: Robolectric plays the Android host. Starts MainActivity, answers the file
 * picker with the file named by -Djson=..., and prints what the screen shows.
 * mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false [-Djson=file.json]
 */
public class Launcher extends AppTestBase {
    @Test
    public void run() {
        String json = System.getProperty("json");
        if (json != null) {
            drawer(R.id.nav_open_file);
            // The picker is never shown; its intent is read back and answered with a file URI as
            // the user's choice.
            Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            System.out.println("[picker] " + picker.getAction() + " -> " + json);
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(json).getAbsoluteFile())));
            idle();
        }
        System.out.println("== " + activity.getTitle());
        for (int id : new int[]{R.id.text_filename, R.id.text_element_path, R.id.text_element_active, R.id.text_json_type, R.id.text_info, R.id.text_no_results, R.id.text_user_message}) {
            TextView view = activity.findViewById(id);
            // Only visible, non-empty labels are printed.
            if (view.isShown() && view.getText().length() > 0)
                System.out.println(activity.getResources().getResourceEntryName(id) + ": " + view.getText());
        }
        for (String row : rows(activity))
            System.out.println("  - " + row);
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null)
            System.out.println("toast: " + toast);
    }
}
