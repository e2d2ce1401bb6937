package com.zalnorex.leto;

import com.actionbarsherlock.app.SherlockActivity;

public class LetoActivity extends SherlockActivity {
}
