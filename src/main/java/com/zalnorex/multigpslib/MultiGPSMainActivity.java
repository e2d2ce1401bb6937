package com.zalnorex.multigpslib;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnorex.leto.LetoApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiGPSMainActivity extends Activity implements View.OnClickListener {
    public final List<EditText[]> editors = new ArrayList<EditText[]>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        JSONObject locations = MultiGpsState.getLocations(this);
        int appCount = ((LetoApplication) getApplication()).getLetoAppConfig().appCount;
        for (int id = 1; id <= appCount; id++) {
            LinearLayout row = new LinearLayout(this);
            TextView label = new TextView(this);
            label.setText(String.format("%02d", id));
            row.addView(label);
            JSONArray location = locations.optJSONArray(String.valueOf(id));
            EditText[] fields = new EditText[2];
            for (int i = 0; i < 2; i++) {
                fields[i] = new EditText(this);
                fields[i].setHint(i == 0 ? R.string.gps_latitude : R.string.gps_longitude);
                fields[i].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                        | InputType.TYPE_NUMBER_FLAG_SIGNED);
                if (location != null) {
                    fields[i].setText(location.optString(i));
                }
                row.addView(fields[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            editors.add(fields);
            layout.addView(row);
        }
        Button saveButton = new Button(this);
        saveButton.setText(R.string.gps_save);
        saveButton.setOnClickListener(this);
        layout.addView(saveButton);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);
        setContentView(scrollView);
    }

    // Stores each app's location; an app whose fields are not both numbers keeps none
    @Override
    public void onClick(View view) {
        JSONObject locations = MultiGpsState.getLocations(this);
        for (int id = 1; id <= editors.size(); id++) {
            EditText[] fields = editors.get(id - 1);
            try {
                locations.put(String.valueOf(id), new JSONArray()
                        .put(Double.parseDouble(fields[0].getText().toString()))
                        .put(Double.parseDouble(fields[1].getText().toString())));
            } catch (NumberFormatException | JSONException e) {
                locations.remove(String.valueOf(id));
            }
        }
        MultiGpsState.save(this);
        Toast.makeText(this, R.string.gps_saved, Toast.LENGTH_SHORT).show();
    }
}
