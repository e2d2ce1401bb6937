package com.zalnorex.robotwechat;

import android.graphics.Color;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;

public class TutorialListener extends SimpleShowcaseEventListener {
    private final RobotWeChatMainActivity activity;

    TutorialListener(RobotWeChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowcaseViewHide(ShowcaseView showcaseView) {
        activity.pager.setBackgroundColor(Color.TRANSPARENT);
    }
}
