package com.zalnorex.robotwechat;

import android.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The start: the launcher screen as a user first sees it, printed (not a test)
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void show() {
        RobotWeChatMainActivity activity = RobotWeChatTest.start();
        ActionBar actionBar = activity.getActionBar();
        System.out.println("Title: " + actionBar.getTitle());
        System.out.println("Tabs: " + actionBar.getTabAt(0).getText() + " | " + actionBar.getTabAt(1).getText());
        System.out.println("Buttons: " + RobotWeChatTest.selected(activity) + " | " + activity.clearButton.getText());
        if (activity.findViewById(R.id.showcase_button) != null) {
            System.out.println("Overlay: " + activity.getString(R.string.tutorial_title) + " - "
                    + activity.getString(R.string.tutorial_desc));
        }
    }
}
