package com.zalnorex.robotwechat;

import android.app.AlertDialog;
import android.content.DialogInterface;

// Select all and Select none act without closing the dialog
public class DialogShowListener implements DialogInterface.OnShowListener {
    private final RobotWeChatMainActivity activity;

    DialogShowListener(RobotWeChatMainActivity activity, AlertDialog dialog) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new PositiveClickListener(activity));
        alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new NeutralClickListener(activity));
    }
}
