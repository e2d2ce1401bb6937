package com.zalnorex.robotwechat;

import android.view.View;
import android.widget.AdapterView;

public class AppItemClickListener implements AdapterView.OnItemClickListener {
    private final RobotWeChatMainActivity activity;

    AppItemClickListener(RobotWeChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TaskApp app = (TaskApp) parent.getItemAtPosition(position);
        app.selected = !app.selected;
        activity.appListAdapter.notifyDataSetChanged();
        activity.updateSelectedCount();
    }
}
