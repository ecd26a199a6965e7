/*
 * Models a JSON object as a list of child nodes, each carrying its member key as its name. It is
 * parsed recursively from a JsonReader and written back through a JsonWriter. processChanges
 * caches two summaries of the direct children. The first is an HTML list of the scalar values, and
 * the second is a text count of values, arrays and objects. The has_changes flag guards both, and
 * clearCache and cloneObject reset it. sort and cloneObject recurse through each child.
 */
package com.eltedex.jsoneditor.Objects;

import android.text.Html;
import android.text.Spanned;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;

import com.eltedex.jsoneditor.AppHelper;
import com.eltedex.jsoneditor.Objects.Base.JBase;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;

public class JObject extends JBase
{
    public boolean has_changes = true;

    public Spanned cache_list_item_values_html = null;
    /**
     * Count text; null until processChanges runs, and null again after clearCache.
     */
    public String cache_list_item_sizes_string = null;

    @Override
    public Type getJType()
    {
        return Type.Object;
    }

    public JObject(){}

    public JObject(String name, JsonReader reader) throws IOException
    {
        // The object's own name is stored first, because the name parameter is then reused as the
        // latest key; each NAME token overwrites it, and the next child is created with it.
        this.name = name;
        reader.beginObject();

        while(reader.peek() != JsonToken.END_OBJECT)
        {
            switch (reader.peek())
            {
                case STRING:
                case NUMBER:
                case BOOLEAN:
                    // Unlike in JArray, strings here are kept untrimmed; numbers are always stored
                    // as Double.
                    JValue jvalue = new JValue(name, null, reader.peek());

                    switch (reader.peek())
                    {
                        case STRING:
                            jvalue.value = reader.nextString();
                            break;
                        case NUMBER:
                            jvalue.value = reader.nextDouble();
                            break;
                        case BOOLEAN:
                            jvalue.value = reader.nextBoolean();
                            break;
                    }

                    this.items.add(jvalue);
                    break;
                case BEGIN_ARRAY:
                    this.items.add(new JArray(name, reader));
                    break;
                case BEGIN_OBJECT:
                    this.items.add(new JObject(name, reader));
                    break;
                case NAME:
                    name = reader.nextName();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        // Consuming the closing brace leaves the reader at the parent's next token.
        reader.endObject();
    }

    @Override
    public void save(JsonWriter writer) throws IOException
    {
        // An object inside an array is written without a key, since JSON arrays hold no member
        // names.
        if(!AppHelper.isNullOrEmpty(this.name) && this.isArrayItem == false) writer.name(this.name);

        writer.beginObject();

        for(JBase item : items)
        {
            item.save(writer);
        }

        writer.endObject();
    }

    @Override
    public void clearCache()
    {
        has_changes = true;

        cache_list_item_sizes_string = null;
        cache_list_item_values_html = null;
    }

    /**
     * One pass over the direct children counts each kind and builds the same value list as JArray;
     * arrays and objects are only counted.
     */
    public void processChanges()
    {
        if(!has_changes) return;

        int count_values = 0;
        int count_arrays = 0;
        int count_objects = 0;

        StringBuilder values_list_data = new StringBuilder();

        for(int c = 0; c<items.size(); c++)
        {
            if (items.get(c) instanceof JValue)
            {
                count_values++;

                JValue jval = (JValue) items.get(c);

                if (values_list_data.length() > 0) values_list_data.append(", ");

                if (AppHelper.isNullOrEmpty(jval.name))
                    values_list_data.append(String.format("%s", jval.getValue()));
                else
                    values_list_data.append(String.format("<u>%s</u>: %s", jval.name, jval.getValue()));
            }
            else if (items.get(c) instanceof JArray)
                count_arrays++;
            else if (items.get(c) instanceof JObject)
                count_objects++;
        }

        cache_list_item_values_html = Html.fromHtml(values_list_data.toString());


        StringBuilder sizes_list_data = new StringBuilder();

        // The value count is always written, even as "0 свойств", and only a count of exactly 1
        // takes the singular word. For example, 1 value, 2 arrays and no objects give "1 свойство,
        // 2 массивов".
        if(count_values == 1) sizes_list_data.append(String.format("1 свойство"));
        else sizes_list_data.append(String.format("%s свойств", count_values));

        if(count_arrays > 0)
        {
            if(sizes_list_data.length() > 0) sizes_list_data.append(", ");
            if(count_arrays == 1) sizes_list_data.append(String.format("1 массив"));
            else sizes_list_data.append(String.format("%s массивов", count_arrays));
        }

        if(count_objects > 0)
        {
            if(sizes_list_data.length() > 0) sizes_list_data.append(", ");
            if(count_objects == 1) sizes_list_data.append(String.format("1 объект"));
            else sizes_list_data.append(String.format("%s объектов", count_objects));
        }

        cache_list_item_sizes_string = sizes_list_data.toString();

        has_changes = false;
    }

    public JObject cloneObject()
    {
        JObject obj = new JObject();

        obj.name = this.name;
        obj.isArrayItem = this.isArrayItem;
        // The copy has no cached strings, so it starts flagged.
        obj.has_changes = true;

        for(JBase item : this.items)
        {
            JBase clone = item.cloneObject();
            obj.items.add(clone);
        }

        return obj;
    }

    /**
     * Same stable, recursive sort by name as in JArray; saved member order follows it.
     */
    public void sort()
    {
        Collections.sort(this.items, new Comparator<JBase>()
        {
            @Override
            public int compare(JBase o1, JBase o2)
            {
                return AppHelper.compareTo(o1.name, o2.name);
            }
        });
        for(JBase item : this.items)
        {
            item.sort();
        }
    }
}
