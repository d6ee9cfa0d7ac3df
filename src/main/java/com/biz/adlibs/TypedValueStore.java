/*
 * Named container that keeps String, Boolean, Integer and Long values in four concurrent maps,
 * chosen by the runtime type of the value passed to put. The same key can therefore hold one value
 * of each type at once. Equality and hashing cover the name and all four maps, so two stores are
 * equal only when every typed value matches.
 */
package com.biz.adlibs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TypedValueStore {

    String key;
    Map<String, String> stringValues = new ConcurrentHashMap<String, String>();
    Map<String, Boolean> booleanValues = new ConcurrentHashMap<String, Boolean>();
    Map<String, Integer> intValues = new ConcurrentHashMap<String, Integer>();
    Map<String, Long> longValues = new ConcurrentHashMap<String, Long>();

    public TypedValueStore(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means an instance of a subclass never equals a TypedValueStore.
        if (o == null || TypedValueStore.class != o.getClass()) return false;

        TypedValueStore that = (TypedValueStore) o;

        if (stringValues != null ? !stringValues.equals(that.stringValues) : that.stringValues != null)
            return false;
        if (booleanValues != null ? !booleanValues.equals(that.booleanValues) : that.booleanValues != null)
            return false;
        if (intValues != null ? !intValues.equals(that.intValues) : that.intValues != null)
            return false;
        if (longValues != null ? !longValues.equals(that.longValues) : that.longValues != null)
            return false;
        // The double negation yields true when both keys are null or when they are equal.
        return !(key != null ? !key.equals(that.key) : that.key != null);

    }

    @Override
    public int hashCode() {
        int result = stringValues != null ? stringValues.hashCode() : 0;
        result = 31 * result + (booleanValues != null ? booleanValues.hashCode() : 0);
        result = 31 * result + (intValues != null ? intValues.hashCode() : 0);
        result = 31 * result + (longValues != null ? longValues.hashCode() : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        return result;
    }

    public Long getLong(String key) {
        // A missing key reads as 0L, so an absent value cannot be told apart from a stored zero.
        return longValues.get(key) != null ? longValues.get(key) : 0L;
    }

    /**
     * A null value matches no branch and throws IllegalArgumentException; a null key with a
     * supported value throws NullPointerException from ConcurrentHashMap.
     */
    public <T> void put(String key, T value) {
        if (value instanceof String) {
            stringValues.put(key, (String) value);
        } else if (value instanceof Boolean) {
            booleanValues.put(key, (Boolean) value);
        } else if (value instanceof Integer) {
            intValues.put(key, (Integer) value);
        } else if (value instanceof Long) {
            longValues.put(key, (Long) value);
        } else {
            throw new IllegalArgumentException("Value type is not supported!");
        }
    }

    public String getString(String key) {
        // Unlike getLong and getBoolean, a missing string comes back as null rather than a
        // default.
        return stringValues.get(key);
    }

    public Boolean getBoolean(String key) {
        return booleanValues.get(key) != null ? booleanValues.get(key) : false;
    }
    
}
