package com.obbetix.base;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    public static SharedPreferences getBasePrefs() {
        // Needs AppCore.init() to have run first, since the context comes from there.
        return AppCore.getContext().getSharedPreferences("base_sp", Context.MODE_PRIVATE);
    }

}
