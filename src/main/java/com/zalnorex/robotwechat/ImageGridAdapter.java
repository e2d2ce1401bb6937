package com.zalnorex.robotwechat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageGridAdapter extends ArrayAdapter<ImageItem> {
    private final ImageLoader imageLoader;
    private final boolean square;

    ImageGridAdapter(Context context, ImageLoader imageLoader, boolean square) {
        super(context, 0);
        this.imageLoader = imageLoader;
        this.square = square;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ImageView imageView = (ImageView) view;
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (square) {
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ((GridView) parent).getColumnWidth()));
            }
        }
        imageLoader.displayImage("file://" + getItem(position).path, imageView);
        return imageView;
    }
}
