/*
 * Edits one greeting text per app id, from 1 to the configured count. All texts are stored as a
 * JSON array string under the "sayhi_texts" preference, with each text at the index equal to its
 * app id, so index 0 is never used. onCreate builds a labelled row per id, fills it with the saved
 * text and tags its editor with the id. saveTexts writes every editor back at its tagged index.
 * getSayhiTexts returns an array whose element i-1 holds app i's text.
 */
package com.zalnorex.robotwechat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnorex.leto.LetoPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class RobotWeChatSayhiTextsActivity extends Activity {

    Button saveButton;
    LinearLayout container;
    /**
     * Editors are added in id order, and each carries its id as a String tag.
     */
    List editors = new ArrayList();
    /**
     * Loaded in onCreate and updated in place by saveTexts, so texts at indices this screen does
     * not show are kept.
     */
    JSONArray texts;

    // Stores every editor's text at the index kept in its tag
    static void saveTexts(RobotWeChatSayhiTextsActivity activity) {
        for (EditText editor : (List<EditText>) activity.editors) {
            String text = editor.getText().toString();
            try {
                // The tag "3" writes index 3. JSONArray.put pads any gap below that index.
                activity.texts.put(Integer.parseInt((String) editor.getTag()), text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The whole array, including unedited entries, is saved under the application context.
        LetoPrefs.putString(RobotWeChatApp.getInstance().getApplicationContext(), "sayhi_texts", activity.texts.toString());
        Toast.makeText(activity, R.string.toast_texts_saved, Toast.LENGTH_SHORT).show();
    }

    public static String[] getSayhiTexts() {
        final List<String> list = new ArrayList<String>();
        final long appCount = RobotWeChatApp.getInstance().getAppConfig().appCount;

        JSONArray texts = loadSavedTexts();

        // optString returns an empty string for an index past the array's end. For example, with a
        // count of 3 and a saved ["", "hi"], the result is ["hi", "", ""].
        for (int i=1; i<=appCount; i++) {
            list.add(texts.optString(i));
        }

        return list.toArray(new String[list.size()]);
    }

    private static JSONArray loadSavedTexts() {
        Context context = RobotWeChatApp.getInstance().getApplicationContext();
        String texts = LetoPrefs.getString(context, "sayhi_texts");
        JSONArray obj = null;
        try {
            // A missing preference, or text that fails to parse, falls back to an empty array.
            if (texts != null) {
                obj = new JSONArray(texts);
            }
        } catch (JSONException e) {
        }
        if (obj == null) {
            obj = new JSONArray();
        }
        return obj;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sayhi_texts);
        saveButton = (Button) findViewById(R.id.btn_save_click);
        saveButton.setOnClickListener(new SaveTextsListener(this));

        container = (LinearLayout) findViewById(R.id.sayhi_container);
        texts = loadSavedTexts();
        final AppConfig config = RobotWeChatApp.getInstance().getAppConfig();

        final String format = getString(R.string.row_item_title);
        for (int id = 1; id <= config.appCount; id++) {
            // The id is padded to two digits, so 7 becomes "07" and 12 stays "12".
            String title = format + String.format("%02d", id);
            LinearLayout editorLayout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.sayhi_row_item, null);
            TextView label = (TextView) editorLayout.findViewById(R.id.sayhi_label);
            label.setText(title);

            EditText editor = (EditText) editorLayout.findViewById(R.id.sayhi_text);

            String savedText = texts.optString(id);
            // Blank or whitespace-only saved texts leave the editor empty.
            if (savedText != null && savedText.trim().length() != 0) {
                editor.setText(savedText);
            }

            // The tag links the editor to its array index for saveTexts.
            editor.setTag(String.valueOf(id));
            editors.add(editor);

            container.addView(editorLayout);
        }
        boolean setupComplete = RobotWeChatApp.getInstance().isSetupComplete();
        // The setup prompt is shown only while setup is incomplete.
        findViewById(R.id.setup_prompt).setVisibility(setupComplete ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
