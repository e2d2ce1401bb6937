package com.zalnorex.leto;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class LetoNotifyActivity extends Activity {
    String titleKey = "title";
    String messageKey = "message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(titleKey));
        TextView messageView = new TextView(this);
        messageView.setText(getIntent().getStringExtra(messageKey));
        setContentView(messageView);
    }
}
