/*
 * Unit tests of the JSON model and AppHelper's small utilities, parsing strings through
 * AppHelper.loadJson with no context. They check how values, nesting and array membership come out
 * of parsing. They check that cloneObject copies every level and that sort orders object members
 * by name but keeps array order. They also check the null, default and fallback rules of the
 * helpers.
 */
package com.eltedex.jsoneditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.JsonToken;

import com.eltedex.jsoneditor.Objects.Base.JBase;
import com.eltedex.jsoneditor.Objects.JArray;
import com.eltedex.jsoneditor.Objects.JObject;
import com.eltedex.jsoneditor.Objects.JValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.StringReader;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {
    private static JBase parse(String json) throws IOException {
        // loadJson does not use its context, so null is passed.
        return AppHelper.loadJson(null, new StringReader(json));
    }

    private static String names(JBase element) {
        // Joins each child's name, adding =value for plain values, e.g. "s=t n=-25"; array
        // children print null as their name.
        StringBuilder sb = new StringBuilder();
        for (JBase item : element.items)
            sb.append(item.name).append(item instanceof JValue ? "=" + ((JValue) item).getValue() : "").append(' ');
        return sb.toString().trim();
    }

    @Test
    public void parsesNestedObjectsArraysAndValues() throws IOException {
        // The expected names lack z, so a null member is not kept as a child, and index 3 is o.
        // -2.5e1 is read as the number -25.0.
        JBase root = parse("{\"s\":\"t\",\"n\":-2.5e1,\"b\":true,\"z\":null,\"o\":{\"k\":[1,{\"q\":2}]},\"a\":[\"x\",false]}");
        assertTrue(root instanceof JObject);
        assertEquals("s=t n=-25 b=true o a", names(root));
        JValue n = (JValue) root.items.get(1);
        assertEquals(JsonToken.NUMBER, n.type);
        assertEquals(-25.0, n.value);
        JArray k = (JArray) root.items.get(3).items.get(0);
        assertEquals("k", k.name);
        // Children of an array are flagged isArrayItem.
        assertTrue(k.items.get(0).isArrayItem && k.items.get(1).isArrayItem);
        assertTrue(k.items.get(1) instanceof JObject);
        assertEquals("q=2", names(k.items.get(1)));
        assertEquals(Boolean.FALSE, ((JValue) root.items.get(4).items.get(1)).value);
        assertTrue(parse("[]") instanceof JArray);
    }

    @Test
    public void cloneIsIndependentOfTheOriginal() throws IOException {
        JBase root = parse("{\"o\":{\"v\":1,\"a\":[2]}}");
        JBase clone = root.cloneObject();
        JBase o = clone.items.get(0);
        // Renaming, changing a value and clearing a nested array in the clone must leave the
        // original as it was, so each level is copied.
        o.name = "renamed";
        ((JValue) o.items.get(0)).value = 5.0;
        o.items.get(1).items.clear();
        assertEquals("o", root.items.get(0).name);
        assertEquals("v=1 a", names(root.items.get(0)));
        assertEquals(1, root.items.get(0).items.get(1).items.size());
    }

    @Test
    public void sortOrdersNamesAndKeepsArrayOrder() throws IOException {
        JBase root = parse("{\"b\":[3,1,2],\"a\":{\"d\":1,\"c\":2}}");
        // Sorting reaches nested objects (c before d) but leaves the array's 3, 1, 2 order.
        root.sort();
        assertEquals("a b", names(root));
        assertEquals("c=2 d=1", names(root.items.get(0)));
        assertEquals("null=3 null=1 null=2", names(root.items.get(1)));
    }

    @Test
    public void helperRules() {
        assertTrue(AppHelper.compareTo(null, "a") < 0 && AppHelper.compareTo("a", null) > 0);
        assertEquals(0, AppHelper.compareTo(null, null));
        assertEquals(0, AppHelper.compareTo("a", "a"));
        assertEquals(1.5, AppHelper.convertToDouble(" 1.5 ", 0), 0);
        assertEquals(3, AppHelper.convertToDouble("abc", 3), 0);
        assertEquals(3, AppHelper.convertToDouble("", 3), 0);
        // The existing space is kept and three more reach length 4.
        assertEquals("    ", AppHelper.padRight(" ", 4, ' '));
        assertTrue(AppHelper.containsIgnoreCase("open (PERMISSION DENIED)", "(Permission denied)"));
        // An unknown id falls back to the default entry, and the light style is at index 0.
        assertSame(AppHelper.themes.get(AppSettings.THEME_DEFAULT), AppHelper.findTheme(-1));
        assertSame(AppHelper.themes.get(0), AppHelper.findTheme(R.style.AppTheme_Light));
    }
}
