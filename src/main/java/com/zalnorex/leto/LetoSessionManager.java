package com.zalnorex.leto;

import android.content.Context;
import android.content.SharedPreferences;

public class LetoSessionManager {
    public static Account account;
    public static Context context;

    public static class Account {
        public String user;
        public String token;
        public String uuid;
        public String udid;
    }

    public LetoSessionManager(Context context) {
        LetoSessionManager.context = context;
        SharedPreferences prefs = LetoPrefs.get(context);
        account = new Account();
        account.user = prefs.getString("user", null);
        account.token = prefs.getString("token", null);
        account.uuid = prefs.getString("uuid", null);
        account.udid = prefs.getString("udid", null);
    }
}
