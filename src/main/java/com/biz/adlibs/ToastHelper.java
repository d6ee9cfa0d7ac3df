/*
 * Hands out one shared Toast and patches it so exceptions in its internal message dispatch are
 * swallowed. The static block locates Toast's private mTN field and that object's mHandler by
 * reflection. hookToast runs only when the toast is first created and swaps that handler for a
 * SafeHandler wrapping the original. Later calls reuse the cached toast and change only its text
 * and duration.
 */
package com.biz.adlibs;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastHelper {
    private static Field toastTnField;
    private static Field toastHandlerField;
    private static Toast cachedToast;

    static {
        // If either lookup fails, the field stays null. hookToast then hits a NullPointerException
        // inside its own try, and the toast is left unpatched.
        try {
            toastTnField = Toast.class.getDeclaredField("mTN");
            toastTnField.setAccessible(true);
            toastHandlerField = toastTnField.getType().getDeclaredField("mHandler");
            toastHandlerField.setAccessible(true);
        } catch (Exception ignored) {
        }
    }

    // Delegates to the original handler but swallows exceptions thrown while dispatching
    private static class SafeHandler extends Handler {
        private Handler wrappedHandler;

        public SafeHandler(Handler wrappedHandler) {
            this.wrappedHandler = wrappedHandler;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // super.dispatchMessage ends in handleMessage, which delegates to the wrapped
                // handler, so exceptions from the original handling are caught here.
                super.dispatchMessage(msg);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            wrappedHandler.handleMessage(msg);
        }
    }

    public static Toast makeToast(Context context, int resId, int duration) {
        if (cachedToast == null) {
            // The application context keeps this static toast from holding an Activity.
            cachedToast = Toast.makeText(context.getApplicationContext(), resId, duration);
            hookToast(cachedToast);
        } else {
            cachedToast.setDuration(duration);
            cachedToast.setText(context.getString(resId));
        }
        return cachedToast;
    }

    public static Toast makeToastText(Context context, CharSequence text, int duration) {
        if (cachedToast == null) {
            cachedToast = Toast.makeText(context.getApplicationContext(), text, duration);
            hookToast(cachedToast);
        } else {
            cachedToast.setDuration(duration);
            cachedToast.setText(text);
        }
        return cachedToast;
    }

    // Replaces the toast's internal handler with a SafeHandler via reflection
    private static void hookToast(Toast toast) {
        try {
            Object tn = toastTnField.get(toast);
            Handler preHandler = (Handler) toastHandlerField.get(tn);
            // The no-arg Handler constructor binds the SafeHandler to the Looper of the first
            // caller's thread.
            toastHandlerField.set(tn, new SafeHandler(preHandler));
        } catch (Exception ignored) {
        }
    }
}
