/*
 * Int-keyed object store with at most one listener per key. That listener runs when remove takes
 * out a non-null value for its key.
 */
package com.biz.adlibs;

import java.util.HashMap;
import java.util.Map;

public class ObjectCache<T> {
    private Map<Integer, T> objects = new HashMap<>();
    private Map<Integer, OnCacheEmptyListener> emptyListeners = new HashMap<>();

    public void put(int key, T value) {
        this.objects.put(key, value);
    }

    public void fireEmptyListener(int key) {
        OnCacheEmptyListener listener = this.emptyListeners.get(key);
        if (listener != null) {
            listener.onCacheEmpty();
        }

    }

    public boolean contains(int key) {
        return this.objects.containsKey(key);
    }

    /**
     * Only a removed non-null value fires the listener; removing an absent key returns null and
     * notifies no one.
     */
    public T remove(int key) {
        T value = this.objects.remove(key);
        if (value != null) {
            this.fireEmptyListener(key);
        }

        return value;
    }

    /**
     * Null is rejected. The first listener registered for a key stays, and later ones for the same
     * key are silently ignored.
     */
    public void setOnCacheEmptyListener(int key, ObjectCache.OnCacheEmptyListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("OnCacheEmptyListener should not be null");
        } else {
            if (!this.emptyListeners.containsKey(key)) {
                this.emptyListeners.put(key, listener);
            }

        }
    }

    public interface OnCacheEmptyListener {
        void onCacheEmpty();
    }
}
