/*
 * Abstract node of a JSON tree: each node keeps its children in items, and the three count methods
 * scan that list by concrete subclass. Subclasses supply the node kind, sorting, cache clearing,
 * output through an Android JsonWriter, and copying.
 */
package com.eltedex.jsoneditor.Objects.Base;

import android.util.JsonWriter;

import com.eltedex.jsoneditor.Objects.JArray;
import com.eltedex.jsoneditor.Objects.JObject;
import com.eltedex.jsoneditor.Objects.JValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class JBase
{
    public List<JBase> items = new ArrayList<JBase>();
    public boolean isArrayItem = false;
    public int array_index;
    public String name;

    /**
     * Counts only direct children and does not look inside nested items, so an empty list gives 0.
     */
    public int getItemArrayCount()
    {
        int cnt = 0;
        for (JBase jb : items)
        {
            if (jb instanceof JArray)
                cnt++;
        }
        return cnt;
    }

    public int getItemObjectCount()
    {
        int cnt = 0;
        for (JBase jb : items)
        {
            if (jb instanceof JObject)
                cnt++;
        }
        return cnt;
    }

    public int getItemValueCount()
    {
        int cnt = 0;
        for (JBase jb : items)
        {
            if (jb instanceof JValue)
                cnt++;
        }
        return cnt;
    }

    public abstract Type getJType();

    public abstract void sort();

    public abstract void clearCache();

    public abstract void save(JsonWriter writer) throws IOException;

    public abstract JBase cloneObject();

    /**
     * Node kinds that getJType reports.
     */
    public enum Type
    {
        Object, Array, Value
    }
}
