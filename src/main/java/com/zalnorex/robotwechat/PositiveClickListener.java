package com.zalnorex.robotwechat;

import android.content.DialogInterface;
import android.view.View;

// Select all; as the button's listener it keeps the dialog open
public class PositiveClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    private final RobotWeChatMainActivity activity;
    private final boolean selected;

    PositiveClickListener(RobotWeChatMainActivity activity) {
        this(activity, true);
    }

    PositiveClickListener(RobotWeChatMainActivity activity, boolean selected) {
        this.activity = activity;
        this.selected = selected;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.appListAdapter.setAllSelected(selected);
    }

    @Override
    public void onClick(View view) {
        activity.appListAdapter.setAllSelected(selected);
    }
}
