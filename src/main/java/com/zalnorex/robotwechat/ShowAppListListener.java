package com.zalnorex.robotwechat;

import android.view.View;

// The selected-count button: opens the app list
public class ShowAppListListener implements View.OnClickListener {
    private final RobotWeChatMainActivity activity;

    ShowAppListListener(RobotWeChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.show();
    }
}
