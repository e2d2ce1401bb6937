package com.zalnorex.robotwechat;

import android.view.View;

public class SaveTextsListener implements View.OnClickListener {
    private final RobotWeChatSayhiTextsActivity activity;

    SaveTextsListener(RobotWeChatSayhiTextsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RobotWeChatSayhiTextsActivity.saveTexts(activity);
    }
}
