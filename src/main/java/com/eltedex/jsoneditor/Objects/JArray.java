/*
 * Models a JSON array as an ordered list of child nodes, read by recursive descent from a
 * JsonReader and written back through a JsonWriter. processChanges caches an HTML summary of the
 * direct scalar children. The has_changes flag guards that summary, and clearCache and cloneObject
 * reset it. sort and cloneObject walk the whole subtree through each child's own method.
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

public class JArray extends JBase
{
    public boolean has_changes = true;

    /**
     * Null until processChanges runs, and null again after clearCache.
     */
    public Spanned cache_list_item_values_html = null;

    @Override
    public Type getJType() { return Type.Array; }

    public JArray(){}

    /**
     * The reader must sit at an opening bracket; nested containers consume their own tokens, and
     * on return the closing bracket is consumed too.
     */
    public JArray(String name, JsonReader reader) throws IOException
    {
        this.name = name;
        reader.beginArray();

        // Name for the next item; cleared after each item is read
        String item_name = null;

        while(reader.peek() != JsonToken.END_ARRAY)
        {
            switch (reader.peek())
            {
                case STRING:
                case NUMBER:
                case BOOLEAN:
                    JValue jvalue = new JValue(item_name, null, reader.peek(), true);

                    switch (reader.peek())
                    {
                        case STRING:
                            // Array strings are trimmed, so "  a " becomes "a"; numbers are always
                            // held as Double.
                            jvalue.value = reader.nextString().trim();
                            break;
                        case NUMBER:
                            jvalue.value = reader.nextDouble();
                            break;
                        case BOOLEAN:
                            jvalue.value = reader.nextBoolean();
                            break;
                    }

                    this.items.add(jvalue);
                    item_name = null;
                    break;
                case BEGIN_ARRAY:
                    JArray jarray = new JArray(item_name, reader);
                    jarray.isArrayItem = true;
                    this.items.add(jarray);
                    item_name = null;
                    break;
                case BEGIN_OBJECT:
                    JObject jobject = new JObject(item_name, reader);
                    jobject.isArrayItem = true;
                    this.items.add(jobject);
                    item_name = null;
                    break;
                case NAME:
                    item_name = reader.nextName();
                    break;
                default:
                    // Other tokens, such as a JSON null, are consumed and dropped, so [1, null]
                    // yields one item.
                    reader.skipValue();
                    break;
            }
        }
        reader.endArray();
    }

    @Override
    public void save(JsonWriter writer) throws IOException
    {
        if(AppHelper.isNullOrEmpty(this.name) == false) writer.name(this.name);

        writer.beginArray();
        for(JBase item : items)
        {
            item.save(writer);
        }
        writer.endArray();
    }

    @Override
    public void clearCache()
    {
        has_changes = true;
        cache_list_item_values_html = null;
    }

    /**
     * Rebuilds only when flagged, and lists only direct JValue children.
     */
    public void processChanges()
    {
        if(!has_changes) return;

        StringBuilder values_list_data = new StringBuilder();

        for(int c = 0; c<items.size(); c++)
        {
            if(items.get(c) instanceof JValue)
            {
                JValue jval = (JValue)items.get(c);

                if(values_list_data.length() > 0) values_list_data.append(", ");

                // Children a=2.0 and unnamed "x" give "<u>a</u>: 2, x", since getValue turns whole
                // doubles into longs.
                if(AppHelper.isNullOrEmpty(jval.name)) values_list_data.append(String.format("%s", jval.getValue()));
                else values_list_data.append(String.format("<u>%s</u>: %s", jval.name, jval.getValue()));
            }
        }

        cache_list_item_values_html = Html.fromHtml(values_list_data.toString());

        has_changes = false;
    }

    public JArray cloneObject()
    {
        JArray obj = new JArray();

        obj.name = this.name;
        obj.isArrayItem = this.isArrayItem;
        // The copy's cache fields stay null, so it must be flagged for a rebuild.
        obj.has_changes = true;

        for(JBase item : this.items)
        {
            JBase clone = item.cloneObject();
            obj.items.add(clone);
        }

        return obj;
    }

    /**
     * Orders children by AppHelper.compareTo on names, then sorts each subtree; Collections.sort
     * is stable, so children comparing equal keep their order.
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
