/*
 * Save and share tests: saving to the app folder with indent and sort and checking the file,
 * picking a location, and sharing through a FileProvider content URI whose content is read back.
 * They also cover the toasts shown when nothing is loaded or the target cannot be written.
 */
package com.eltedex.jsoneditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SaveTest extends AppTestBase {
    private <T extends View> T field(int id) {
        return dialog().findViewById(id);
    }

    /**
     * Checks that the next started activity is a chooser wrapping a send intent that grants read
     * permission, and returns the stream URI it shares.
     */
    private Uri sharedUri() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotEquals(0, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void savesToAppFolderWithIndentAndSort() throws Exception {
        paste("{\"b\":1.0,\"c\":2.5,\"a\":[true,\"x\"]}");
        drawer(R.id.nav_save);
        ((EditText) field(R.id.edit_file)).setText("out");
        ((CheckBox) field(R.id.check_indent)).setChecked(true);
        ((EditText) field(R.id.edit_spaces)).setText("2");
        ((CheckBox) field(R.id.check_sort)).setChecked(true);
        ((Spinner) field(R.id.spinner_location)).setSelection(0);
        ok();
        File file = new File(AppHelper.getSaveLocation("out.json"));
        // Sorted keys give a, b, c; 1.0 is written as 1; the indent is the two spaces typed above.
        assertEquals("{\n  \"a\": [\n    true,\n    \"x\"\n  ],\n  \"b\": 1,\n  \"c\": 2.5\n}",
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals("Сохранено: " + Uri.fromFile(file), ShadowToast.getTextOfLatestToast());
        assertEquals("a | true, x", rows().get(0));

        drawer(R.id.nav_save);
        // The file name typed last time is restored.
        assertEquals("out", ((EditText) field(R.id.edit_file)).getText().toString());
        ((Spinner) field(R.id.spinner_location)).setSelection(1);
        // With location 1 the test expects a content URI handed out through the chooser.
        ok();
        assertEquals("content", sharedUri().getScheme());
    }

    @Test
    public void sharesThroughFileProvider() throws Exception {
        paste("[1,{\"k\":\"v\"}]");
        drawer(R.id.nav_share);
        // The location spinner is hidden when sharing.
        assertEquals(View.GONE, field(R.id.spinner_location).getVisibility());
        ok();
        Uri uri = sharedUri();
        assertEquals("com.eltedex.jsoneditor.com.eltedex.jsongenie.provider", uri.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // With the stored defaults, the shared text uses a three-space indent.
            assertEquals("[\n   1,\n   {\n      \"k\": \"v\"\n   }\n]", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        drawer(R.id.nav_share);
        activity = recreate(controller);
    }

    @Test
    public void failuresAreShown() throws Exception {
        drawer(R.id.nav_share);
        assertEquals("Нет загруженного JSON", ShadowToast.getTextOfLatestToast());
        paste("{}");
        // A plain file used as a folder, so x.json under it cannot be opened and overwriting
        // fails.
        File plainFile = File.createTempFile("plain", ".txt");
        AppSettings.savePref(activity, AppSettings.URI_LAST_LOADED, Uri.fromFile(new File(plainFile, "x.json")).toString());
        drawer(R.id.nav_save);
        Spinner location = field(R.id.spinner_location);
        // The stored last-loaded URI adds the third, overwrite entry.
        assertEquals(3, location.getCount());
        location.setSelection(2);
        ok();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Не удалось сохранить: "));
    }
}
