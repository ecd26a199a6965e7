/*
 * Checks the first screen with no document: the toolbar and a user message are shown, the add
 * button is hidden and the list is empty.
 */
package com.eltedex.jsoneditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {
    @Test
    public void startsWithToolbarDrawerAndEmptyState() {
        assertTrue(shown(R.id.toolbar));
        assertTrue(shown(R.id.text_user_message));
        assertFalse(shown(R.id.fab_add));
        assertEquals(0, rows().size());
    }
}
