package com.zalnorex.robotwechat;

import android.app.Fragment;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

// A task page: how many people to greet, and the start button
public class TaskFragment extends Fragment implements View.OnClickListener {
    EditText countEditor;
    Bundle task;

    static TaskFragment newInstance(int position) {
        TaskFragment fragment = new TaskFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task, container, false);
        countEditor = (EditText) view.findViewById(R.id.et_count);
        view.findViewById(R.id.btn_start).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        RobotWeChatMainActivity.startSelectedTasks((RobotWeChatMainActivity) getActivity());
    }

    boolean validate() {
        if (countEditor.getText().toString().trim().matches("[1-9][0-9]{0,3}")) {
            return true;
        }
        Toast.makeText(getActivity(), R.string.error_count, Toast.LENGTH_SHORT).show();
        return false;
    }

    void prepare() {
        task = new Bundle();
        task.putInt("task", getArguments().getInt("position"));
        task.putInt("count", Integer.parseInt(countEditor.getText().toString().trim()));
        task.putInt("pause", Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getString("pause", "2")));
    }
}
