package com.zalnorex.robotwechat;

import android.app.ActionBar;
import android.support.v4.view.ViewPager;

public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final ActionBar actionBar;

    PageChangeListener(RobotWeChatMainActivity activity, ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onPageSelected(int position) {
        actionBar.setSelectedNavigationItem(position);
    }
}
