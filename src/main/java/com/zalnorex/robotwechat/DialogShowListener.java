package com.zalnorex.robotwechat;

import android.app.AlertDialog;
import android.content.DialogInterface;

// Select all and Select none act without closing the dialog
public class DialogShowListener implements DialogInterface.OnShowListener {
    private final RobotWeChatMainActivity activity;
    private final AlertDialog dialog;

    DialogShowListener(RobotWeChatMainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface d) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new PositiveClickListener(activity));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new NeutralClickListener(activity));
    }
}
