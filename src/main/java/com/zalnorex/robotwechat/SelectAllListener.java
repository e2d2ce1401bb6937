package com.zalnorex.robotwechat;

import android.view.View;

// The selected-count button: opens the app list
public class SelectAllListener implements View.OnClickListener {
    private final RobotWeChatMainActivity activity;

    SelectAllListener(RobotWeChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.show();
    }
}
