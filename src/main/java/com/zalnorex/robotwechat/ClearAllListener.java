package com.zalnorex.robotwechat;

import android.view.View;

public class ClearAllListener implements View.OnClickListener {
    private final RobotWeChatMainActivity activity;

    ClearAllListener(RobotWeChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.appListAdapter.setAllSelected(false);
    }
}
