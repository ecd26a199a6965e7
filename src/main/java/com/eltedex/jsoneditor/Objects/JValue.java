/*
 * Leaf node holding one scalar of type Boolean, String or Double, plus the token type it came
 * from. getValue formats the value for display, and save writes it back as JSON. Both turn whole
 * doubles into longs, so 5.0 appears as 5.
 */
package com.eltedex.jsoneditor.Objects;

import android.util.JsonToken;
import android.util.JsonWriter;

import com.eltedex.jsoneditor.AppHelper;
import com.eltedex.jsoneditor.Objects.Base.JBase;

import java.io.IOException;

public class JValue extends JBase
{
    public Object value;
    /**
     * Only stored; save chooses its output from the runtime class of value.
     */
    public JsonToken type = JsonToken.STRING;

    @Override
    public Type getJType()
    {
        return Type.Value;
    }

    public JValue(){}

    /**
     * Marks the node as not being an array item.
     */
    public JValue(String name, Object value, JsonToken type){ this(name, value, type, false); }
    public JValue(String name, Object value, JsonToken type, boolean is_array_item)
    {
        this.name = name;
        this.value = value;
        this.type = type;
        this.isArrayItem = is_array_item;
    }

    @Override
    public void clearCache(){}

    public Object getValue()
    {
        // Null displays as an empty string. 2.5 stays a Double, while 7.0 becomes the long 7
        // because casting it to long loses nothing.
        if(value == null) return "";
        if(value instanceof Double)
        {
            double dd_value = (Double)value;
            long ll_value = (long)(dd_value);

            if(dd_value == ll_value) return ll_value;
        }

        return value;
    }

    @Override
    public void save(JsonWriter writer) throws IOException
    {
        // Unnamed values, such as array elements, are written without a key.
        if(!AppHelper.isNullOrEmpty(this.name)) writer.name(this.name);

        if(value == null) writer.nullValue();
        else if(value instanceof Boolean) writer.value((Boolean)value);
        else if(value instanceof String) writer.value((String)value);
        else if(value instanceof Double)
        {
            double dd_value = (Double)value;
            long ll_value = (long)(dd_value);

            if(dd_value == ll_value) writer.value(ll_value);
            else writer.value(dd_value);
        }
    }

    public JValue cloneObject()
    {
        JValue obj = new JValue();

        obj.name = this.name;
        obj.isArrayItem = this.isArrayItem;
        obj.value = this.value;
        obj.type = this.type;

        return obj;
    }

    public void sort(){}
}
