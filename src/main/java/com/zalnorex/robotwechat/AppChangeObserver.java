package com.zalnorex.robotwechat;

import android.database.ContentObserver;
import android.os.Handler;

// Shows the launch reports; while the app dialog is open, once it closes
public class AppChangeObserver extends ContentObserver {
    private final RobotWeChatMainActivity activity;

    AppChangeObserver(RobotWeChatMainActivity activity) {
        super(new Handler());
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        activity.pendingRefresh = true;
        if (activity.dialog == null || !activity.dialog.isShowing()) {
            refreshIfPending(activity);
        }
    }

    static void refreshIfPending(RobotWeChatMainActivity activity) {
        if (activity.pendingRefresh) {
            activity.pendingRefresh = false;
            activity.mergeLaunchStats();
            activity.appListAdapter.notifyDataSetChanged();
        }
    }
}
