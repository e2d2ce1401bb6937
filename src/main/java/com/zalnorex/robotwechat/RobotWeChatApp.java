/*
 * Holds the process-wide objects for the app. A static instance is set in onCreate, and a
 * SessionManager and an AppConfig are built lazily on first request. These objects, the icon ids
 * and the main activity class are handed to the LetoApplication hooks. isSetupComplete combines
 * login state, a positive app count and the config's readiness.
 */
package com.zalnorex.robotwechat;

import com.zalnorex.leto.LetoAppConfig;
import com.zalnorex.leto.LetoApplication;
import com.zalnorex.leto.LetoSessionManager;

public class RobotWeChatApp extends LetoApplication {
    /**
     * This stays null until onCreate runs, so getInstance called before then returns null.
     */
    private static RobotWeChatApp instance = null;
    private static SessionManager sessionManager;
    private static AppConfig appConfig = null;

    public static final String TAG = RobotWeChatApp.class.getSimpleName();

    public static RobotWeChatApp getInstance() {
        return instance;
    }

    @Override
	public final int[] getIconIds() {
		return new int[] { R.drawable.ic_launcher, R.drawable.ic_logo };
	}

	@Override
	public final Class getMainActivityClass() {
		return RobotWeChatMainActivity.class;
	}

    @Override
    public final LetoSessionManager getLetoSessionManager() {
        return getSessionManager();
    }

	@Override
	public final LetoAppConfig getLetoAppConfig() {
		return getAppConfig();
	}

    public final boolean isSetupComplete() {
    	// This call makes sure the SessionManager exists before the static isLoggedIn check reads
    	// its state.
    	getSessionManager();
    	return SessionManager.isLoggedIn() && getAppConfig().appCount > 0 && getAppConfig().isReady();
    }

    public final SessionManager getSessionManager() {
        if (sessionManager == null) {
            sessionManager = new SessionManager(this.getApplicationContext());
        }
        return sessionManager;
    }

    public final AppConfig getAppConfig() {
        if (appConfig == null) {
            // The config is loaded only once per process; later calls return the same object
            // without reloading it.
            appConfig = new AppConfig();
            appConfig.load(this.getApplicationContext());
        }
        return appConfig;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
