package com.zalnorex.leto;

import android.app.Application;

public abstract class LetoApplication extends Application {
    public abstract int[] getIconIds();

    public abstract Class getMainActivityClass();

    public abstract LetoSessionManager getLetoSessionManager();

    public abstract LetoAppConfig getLetoAppConfig();
}
