package com.zalnorex.leto;

import android.content.Context;
import android.content.SharedPreferences;

public class LetoPrefs {
    static SharedPreferences get(Context context) {
        return context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return get(context).getString(key, null);
    }
}
