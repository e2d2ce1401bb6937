package com.zalnorex.robotwechat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Keeps the images whose files exist, off the main thread
public class ImageScanner extends Thread {
    private final RobotWeChatGallery2Activity activity;
    private final List<ImageItem> images;

    ImageScanner(RobotWeChatGallery2Activity activity, List<ImageItem> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void run() {
        final List<ImageItem> found = new ArrayList<ImageItem>();
        for (ImageItem item : images) {
            if (item.path != null && new File(item.path).isFile()) {
                found.add(item);
            }
        }
        activity.handler.post(() -> {
            activity.adapter.clear();
            activity.adapter.addAll(found);
            RobotWeChatGallery2Activity.updateEmptyView(activity);
        });
    }
}
