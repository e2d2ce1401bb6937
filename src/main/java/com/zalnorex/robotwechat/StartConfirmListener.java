package com.zalnorex.robotwechat;

import android.content.DialogInterface;
import android.content.Intent;

public class StartConfirmListener implements DialogInterface.OnClickListener {
    private final RobotWeChatMainActivity activity;
    private final TaskFragment fragment;

    StartConfirmListener(RobotWeChatMainActivity activity, TaskFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String[] texts = RobotWeChatSayhiTextsActivity.getSayhiTexts();
        for (TaskApp app : activity.appListAdapter.getSelectedApps()) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(app.packageName);
            if (intent != null) {
                intent.putExtras(fragment.task);
                intent.putExtra("sayhi_text", texts[(int) app.id - 1]);
                activity.startActivity(intent);
            }
        }
    }
}
