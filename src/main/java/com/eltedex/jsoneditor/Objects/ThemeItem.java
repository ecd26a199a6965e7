/*
 * Public data holder for one theme entry: its id, name, light flag and example drawable, all set
 * by the constructor.
 */
package com.eltedex.jsoneditor.Objects;

public class ThemeItem
{
    public int id;
    public String name;
    public boolean isLight;
    public int exampleDrawable;

    public ThemeItem(int id, String name, boolean isLight, int exampleDrawable)
    {
        this.id = id;
        this.name = name;
        this.isLight = isLight;
        this.exampleDrawable = exampleDrawable;
    }
}
