/* Stand-in for the AppLovin SDK (com.applovin.impl.sdk), with the names the app's pieces call: the SDK core and its settings. */
package com.applovin.impl.sdk;

public class SdkCore {

    /** The value of a setting: its default, since no settings are fetched on this host. */
    public int getSetting(Setting setting) {
        return setting.defaultValue;
    }

    public static final class Setting {

        final String name;
        final int defaultValue;

        public Setting(String name, int defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }
    }
}
