package com.zalnorex.robotwechat;

import android.content.DialogInterface;
import android.content.Intent;

import com.zalnorex.leto.LetoContactActivity;

public class ContactPromptListener implements DialogInterface.OnClickListener {
    private final RobotWeChatMainActivity activity;

    ContactPromptListener(RobotWeChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, LetoContactActivity.class));
    }
}
