package com.zalnorex.multigpslib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.zalnorex.leto.LetoApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// One fake location per app, typed as "latitude, longitude"
public class MultiGPSMainActivity extends Activity implements View.OnClickListener {
    public final List<EditText> editors = new ArrayList<EditText>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        JSONObject locations = MultiGpsState.getLocations(this);
        int appCount = ((LetoApplication) getApplication()).getLetoAppConfig().appCount;
        for (int id = 1; id <= appCount; id++) {
            EditText editor = new EditText(this);
            editor.setHint(getString(R.string.gps_hint, id));
            JSONArray location = locations.optJSONArray(String.valueOf(id));
            if (location != null) {
                editor.setText(location.optString(0) + ", " + location.optString(1));
            }
            editors.add(editor);
            layout.addView(editor);
        }
        Button saveButton = new Button(this);
        saveButton.setText(R.string.gps_save);
        saveButton.setOnClickListener(this);
        layout.addView(saveButton);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);
        setContentView(scrollView);
    }

    // An app whose field is not two numbers keeps no location
    @Override
    public void onClick(View view) {
        JSONObject locations = MultiGpsState.getLocations(this);
        for (int id = 1; id <= editors.size(); id++) {
            String[] parts = editors.get(id - 1).getText().toString().split(",");
            try {
                locations.put(String.valueOf(id), new JSONArray().put(Double.parseDouble(parts[0]))
                        .put(Double.parseDouble(parts[1])));
            } catch (RuntimeException | JSONException e) {
                locations.remove(String.valueOf(id));
            }
        }
        MultiGpsState.save(this);
        Toast.makeText(this, R.string.gps_saved, Toast.LENGTH_SHORT).show();
    }
}
