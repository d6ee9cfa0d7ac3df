/*
 * Stores settings in three separate maps by type and carries them across a Parcel. Each type is
 * its own namespace, so one key can hold a string, a boolean and an int at once. writeToParcel
 * writes the integer, string and then boolean maps, each as a count followed by key/value pairs.
 * The Parcel constructor reads them back in exactly that order, so both must change together.
 */
package com.biz.adlibs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class SettingsBundle implements TypedSettings, Parcelable {

    private Map<String, String> stringMap = new HashMap<>();
    private Map<String, Boolean> booleanMap = new HashMap<>();
    private Map<String, Integer> integerMap = new HashMap<>();

    public SettingsBundle() {
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        // putBoolean stores a primitive, so a null lookup means only that the key is absent.
        Boolean value = booleanMap.get(key);
        if (value == null) {
            return defValue;
        } else {
            return value;
        }
    }

    @Override
    public String getString(String key) {
        // Unlike the other getters, there is no default here, so a missing key yields null.
        return stringMap.get(key);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        booleanMap.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        integerMap.put(key, value);
    }

    @Override
    public Integer getInteger(String key, int defValue) {
        // The return type is boxed, yet the result is never null because a missing key falls back
        // to the auto-boxed defValue.
        Integer value = integerMap.get(key);
        if (value == null) {
            return defValue;
        } else {
            return value;
        }
    }

    @Override
    public void putString(String key, String value) {
        stringMap.put(key, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(integerMap.size());
        for (Map.Entry<String, Integer> entry : integerMap.entrySet()) {
            dest.writeString(entry.getKey());
            // writeValue records each value's type, so readValue restores an Integer, String or
            // Boolean for the casts in the constructor.
            dest.writeValue(entry.getValue());
        }
        dest.writeInt(stringMap.size());
        for (Map.Entry<String, String> entry : stringMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }
        dest.writeInt(booleanMap.size());
        for (Map.Entry<String, Boolean> entry : booleanMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }
    }

    protected SettingsBundle(Parcel in) {
        int integerSize = in.readInt();
        for (int i = 0; i < integerSize; i++) {
            integerMap.put(in.readString(), (Integer) in.readValue(String.class.getClassLoader()));
        }
        int stringSize = in.readInt();
        for (int i = 0; i < stringSize; i++) {
            stringMap.put(in.readString(), (String) in.readValue(String.class.getClassLoader()));
        }
        int booleanSize = in.readInt();
        for (int i = 0; i < booleanSize; i++) {
            booleanMap.put(in.readString(), (Boolean) in.readValue(Boolean.class.getClassLoader()));
        }
    }

    /**
     * Android finds this public static field by name to rebuild instances; createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<SettingsBundle> CREATOR = new Creator<SettingsBundle>() {
        @Override
        public SettingsBundle[] newArray(int size) {
            return new SettingsBundle[size];
        }

        @Override
        public SettingsBundle createFromParcel(Parcel in) {
            return new SettingsBundle(in);
        }
    };
}
