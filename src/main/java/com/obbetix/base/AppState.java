/*
 * Static holder for shared app state: a context, a channel string, an extra object, a counter and
 * ready and running flags, set and read through static accessors. ready and running are
 * AtomicBoolean, so a set on one thread is seen by a get on another; the other fields are plain
 * statics.
 */
package com.obbetix.base;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public class AppState
{
    /**
     * Package-private fields can also be read and written directly by classes in com.obbetix.base,
     * bypassing the accessors.
     */
    static Context context;

    public static String getChannel()
    {
        return channel;
    }

    static String channel;

    static AtomicBoolean ready = new AtomicBoolean();
    static AtomicBoolean running = new AtomicBoolean();

    public static boolean enabled;

    public static Object getExtra()
    {
        return extra;
    }

    static Object extra;

    public static Context getContext()
    {
        return context;
    }

    public static boolean isReady()
    {
        return ready.get();
    }

    public static void setCounter(int counter)
    {
        AppState.counter = counter;
    }

    static int counter;

    public static void setExtra(Object extra)
    {
        AppState.extra = extra;
    }

    public static void setRunning(boolean running)
    {
        AppState.running.set(running);
    }

    public static void setReady(boolean ready)
    {
        AppState.ready.set(ready);
    }

    public static void setChannel(String channel)
    {
        AppState.channel = channel;
    }

    public static void setContext(Context context)
    {
        AppState.context = context;
    }

    public static int getCounter()
    {
        return counter;
    }

    public static void trace(String position)
    {

    }
}
