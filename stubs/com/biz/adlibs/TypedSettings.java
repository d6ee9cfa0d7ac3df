/* Stand-in for a typed settings interface of an SDK the app carries in com.biz.adlibs (SettingsBundle implements it). */
package com.biz.adlibs;

public interface TypedSettings {

    String getString(String key);

    void putString(String key, String value);

    boolean getBoolean(String key, boolean defValue);

    void putBoolean(String key, boolean value);

    Integer getInteger(String key, int defValue);

    void putInt(String key, int value);
}
