package com.zalnorex.robotwechat;

import android.content.Context;

import com.zalnorex.leto.LetoSessionManager;

public class SessionManager extends LetoSessionManager {
    public SessionManager(Context context) {
        super(context);
    }

    public static boolean isLoggedIn() {
        return account != null && account.token != null;
    }
}
