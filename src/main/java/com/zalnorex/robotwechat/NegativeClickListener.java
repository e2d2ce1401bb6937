package com.zalnorex.robotwechat;

import android.content.DialogInterface;

public class NegativeClickListener extends CancelListener implements DialogInterface.OnClickListener {
    NegativeClickListener(RobotWeChatMainActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        onCancel(dialog);
    }
}
