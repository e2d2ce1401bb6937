package com.zalnorex.leto;

import android.content.Context;

// The licensed configuration as the maker's sign-in service stored it
public class LetoAppConfig {
    public int appCount;

    public void load(Context context) {
        appCount = LetoPrefs.get(context).getInt("app_count", 0);
    }

    public boolean isReady() {
        return appCount > 0;
    }
}
