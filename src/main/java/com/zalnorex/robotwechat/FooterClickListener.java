package com.zalnorex.robotwechat;

import android.view.View;

public class FooterClickListener implements View.OnClickListener {
    private final RobotWeChatMainActivity activity;

    FooterClickListener(RobotWeChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RobotWeChatMainActivity.promptContact(activity);
    }
}
