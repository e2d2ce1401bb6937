package com.zalnorex.robotwechat;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnCancelListener {
    private final RobotWeChatMainActivity activity;

    CancelListener(RobotWeChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppChangeObserver.refreshIfPending(activity);
    }
}
