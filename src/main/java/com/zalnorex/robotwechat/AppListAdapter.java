package com.zalnorex.robotwechat;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends ArrayAdapter<TaskApp> {
    List items;
    private final RobotWeChatMainActivity activity;

    AppListAdapter(List items, RobotWeChatMainActivity activity) {
        super(activity, 0, items);
        this.items = items;
        this.activity = activity;
    }

    List<TaskApp> getSelectedApps() {
        List<TaskApp> selected = new ArrayList<TaskApp>();
        for (TaskApp app : (List<TaskApp>) items) {
            if (app.selected) {
                selected.add(app);
            }
        }
        return selected;
    }

    void setAllSelected(boolean selected) {
        for (TaskApp app : (List<TaskApp>) items) {
            app.selected = selected;
        }
        notifyDataSetChanged();
        activity.updateSelectedCount();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.list_item_app, parent, false);
        }
        TaskApp app = getItem(position);
        ((CheckBox) view.findViewById(R.id.cb_selected)).setChecked(app.selected);
        String launch = app.launchTimestamp == 0 ? "" : DateUtils.formatDateTime(activity, app.launchTimestamp,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
        ((TextView) view.findViewById(R.id.tv_app)).setText(activity.getString(R.string.text_app_row,
                app.id, app.name, app.accountName == null ? "" : app.accountName, launch));
        return view;
    }
}
