package com.zalnorex.robotwechat;

public class GalleryItemClickListener extends GalleryPreviewListener {
    GalleryItemClickListener(RobotWeChatGallery2Activity activity) {
        super(activity);
    }
}
