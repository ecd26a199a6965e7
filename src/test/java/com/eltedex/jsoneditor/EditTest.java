/*
 * End-to-end editing tests on a pasted document with a string, an object and an array. They cover
 * editing a value and changing its type, renaming, adding values, objects and arrays, and
 * deleting, cloning, moving, copying and pasting elements. Each is checked against the displayed
 * rows and the serialized JSON. Two tests end by recreating the activity with a dialog open, so
 * recreate can check that the restored dialog closes.
 */
package com.eltedex.jsoneditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class EditTest extends AppTestBase {
    private static final String DOC = "{\"s\":\"a\",\"o\":{\"x\":1},\"arr\":[1]}";

    private View field(int id) {
        return dialog().findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) field(id)).setText(text);
    }

    /**
     * Taps the add button and picks the kind-th entry of the chooser; these tests use 0 for a
     * value, 1 for an object and 2 for an array.
     */
    private void add(int kind) {
        click(activity.findViewById(R.id.fab_add));
        ListView choices = dialog().getListView();
        choices.performItemClick(choices.getAdapter().getView(kind, null, choices), kind, kind);
        idle();
    }

    @Test
    public void editsValueAndRefreshesParents() throws Exception {
        paste(DOC);
        // Row 1 is o; opening it and then its only property x gives the value editor, whose text
        // field is hidden for a number.
        click(row(1));
        click(row(0));
        assertEquals(View.GONE, field(R.id.edit_value_text).getVisibility());
        // Switching to boolean shows the boolean group and unchecks number.
        click(field(R.id.rdo_type_boolean));
        assertEquals(View.VISIBLE, field(R.id.layout_value_boolean).getVisibility());
        assertFalse(((android.widget.RadioButton) field(R.id.rdo_type_number)).isChecked());
        click(field(R.id.rdo_boolean_true));
        ok();
        assertEquals(Arrays.asList("x | true"), rows());
        // Back returns to the root, where the object's row summary now shows the new value.
        activity.onBackPressed();
        idle();
        assertEquals("o | 1 свойство | x: true", rows().get(1));

        click(row(0));
        // An empty name is rejected with a toast, and the JSON below still has x true, so 2.5 was
        // not applied.
        type(R.id.edit_name, "");
        click(field(R.id.rdo_type_number));
        type(R.id.edit_value_number, "2.5");
        ok();
        assertEquals("Имя не может быть пустым", ShadowToast.getTextOfLatestToast());
        assertEquals("{\"s\":\"a\",\"o\":{\"x\":true},\"arr\":[1]}", json());
        // Reopens the editor and recreates with it open.
        click(row(0));
        activity = recreate(controller);
    }

    @Test
    public void renamesObject() throws Exception {
        paste(DOC);
        menu(1, R.id.menu_change_name);
        type(R.id.edit, "obj");
        ok();
        assertEquals("obj | 1 свойство | x: 1", rows().get(1));
        assertEquals("{\"s\":\"a\",\"obj\":{\"x\":1},\"arr\":[1]}", json());
        menu(1, R.id.menu_change_name);
        activity = recreate(controller);
    }

    @Test
    public void addsValueObjectAndArray() throws Exception {
        paste(DOC);
        add(0);
        type(R.id.edit_name, "n");
        // The JSON below has "v", so the value is trimmed when saved.
        type(R.id.edit_value_text, " v ");
        ok();
        add(1);
        type(R.id.edit, "child");
        ok();
        // Row 2 is arr. Inside an array the value editor asks for no name, and new items go after
        // the existing 1.
        click(row(2));
        add(2);
        add(0);
        assertEquals(View.GONE, field(R.id.edit_name).getVisibility());
        click(field(R.id.rdo_type_number));
        type(R.id.edit_value_number, "7");
        ok();
        // Array items show no name; the nested array shows as #1, its index.
        assertEquals(Arrays.asList("1", "#1", "7"), rows());
        assertEquals("{\"s\":\"a\",\"o\":{\"x\":1},\"arr\":[1,[],7],\"n\":\"v\",\"child\":{}}", json());
    }

    @Test
    public void deletesClonesAndMoves() throws Exception {
        // Cloning row 0 gives a, a, b, c; moving row 3 (c) down changes nothing; moving row 2 (b)
        // up gives a, b, a, c; deleting row 0 gives b, a, c; moving the first row up changes
        // nothing.
        paste("[{\"a\":1},{\"b\":2},{\"c\":3}]");
        menu(0, R.id.menu_clone);
        menu(3, R.id.menu_move_down);
        menu(2, R.id.menu_move_up);
        menu(0, R.id.menu_delete);
        menu(0, R.id.menu_move_up);
        assertEquals("[{\"b\":2},{\"a\":1},{\"c\":3}]", json());
        assertEquals("#1 | 1 свойство | a: 1", rows().get(1));
    }

    @Test
    public void copiesAndPastesIntoArray() throws Exception {
        paste(DOC);
        // Copying s shows the clipboard bar; pasting inside arr appends "a" as a nameless item,
        // and clearing hides the bar.
        menu(0, R.id.menu_copy);
        assertTrue(shown(R.id.layout_clipboard));
        click(row(2));
        click(activity.findViewById(R.id.action_clipboard_paste));
        assertEquals(Arrays.asList("1", "a"), rows());
        click(activity.findViewById(R.id.action_clipboard_clear));
        assertFalse(shown(R.id.layout_clipboard));
        assertEquals("{\"s\":\"a\",\"o\":{\"x\":1},\"arr\":[1,\"a\"]}", json());
    }
}
