/*
 * Measures wall-clock time since construction or the last reset, and logs the elapsed milliseconds
 * at debug level.
 */
package com.eltedex.jsoneditor.Objects;

import android.util.Log;

public class Stopwatch
{
    long startTime = 0;

    public Stopwatch()
    {
        reset();
    }

    public void reset()
    {
        startTime = System.currentTimeMillis();
    }

    /**
     * Does not reset the start, so repeated calls report cumulative time.
     */
    public void logTime(String tag)
    {
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        Log.d("Stopwatch_logTime", tag + " - took " + diff + " ms.");
    }
}
