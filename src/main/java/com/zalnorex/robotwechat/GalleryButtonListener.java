package com.zalnorex.robotwechat;

import android.view.View;

public class GalleryButtonListener implements View.OnClickListener {
    private final RobotWeChatGallery2Activity activity;

    GalleryButtonListener(RobotWeChatGallery2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loaderManager.restartLoader(1, null, activity);
    }
}
