package com.zalnorex.robotwechat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AppGridAdapter extends BaseAdapter {
    List<ImageItem> items = new ArrayList<ImageItem>();
    private final ImageLoader imageLoader;
    private final boolean square;

    AppGridAdapter(Context context, ImageLoader imageLoader, boolean square) {
        this.imageLoader = imageLoader;
        this.square = square;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ImageView imageView = (ImageView) view;
        if (imageView == null) {
            imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (square) {
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ((GridView) parent).getColumnWidth()));
            }
        }
        imageLoader.displayImage("file://" + items.get(position).path, imageView);
        return imageView;
    }
}
