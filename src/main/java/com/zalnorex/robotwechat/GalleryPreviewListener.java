package com.zalnorex.robotwechat;

import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

public class GalleryPreviewListener implements AdapterView.OnItemClickListener {
    private final RobotWeChatGallery2Activity activity;

    GalleryPreviewListener(RobotWeChatGallery2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageItem item = (ImageItem) parent.getItemAtPosition(position);
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.id), "image/*"));
    }
}
