/*
 * Lists the device's images from MediaStore in a grid. onCreate sets up the shared universal image
 * loader and starts loader 1 on this activity. It then wires the grid, adapter, empty placeholder
 * and refresh button. When the cursor arrives, onLoadFinished copies each row into an ImageItem,
 * orders the list newest first, and hands it to an ImageScanner thread together with the activity.
 * The listener objects and the static updateEmptyView reach the views through the activity's
 * fields.
 */
package com.zalnorex.robotwechat;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RobotWeChatGallery2Activity extends Activity implements LoaderManager.LoaderCallbacks {

    /**
     * These listeners are built when the object is constructed and hold the activity, but the
     * views they may touch are assigned later, in onCreate.
     */
    View.OnClickListener buttonClickListener = new GalleryButtonListener(this);
    AdapterView.OnItemClickListener itemClickListener = new GalleryItemClickListener(this);
    AdapterView.OnItemClickListener previewClickListener = new GalleryPreviewListener(this);

    ImageView emptyView;
    GridView gridView;
    Button refreshButton;
    LoaderManager loaderManager;
    Handler handler;
    ImageGridAdapter adapter;
    private ImageLoader imageLoader;

    // Shows the empty placeholder only while the adapter has no images
    static void updateEmptyView(RobotWeChatGallery2Activity activity) {
        // The adapter must already be set by onCreate before this is called.
        if (activity.adapter.isEmpty()) {
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        options.cacheInMemory(true);
        options.cacheOnDisk(true);
        options.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY);
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, which halves bitmap memory
        // at the cost of alpha.
        DisplayImageOptions defaultDisplayImageOptions = options.bitmapConfig(Bitmap.Config.RGB_565).build();

        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
        builder.defaultDisplayImageOptions(defaultDisplayImageOptions);
        // WeakMemoryCache lets the garbage collector reclaim cached bitmaps when memory runs
        // short.
        ImageLoaderConfiguration config = builder.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache()).build();

        // ImageLoader is a process-wide singleton, so this configuration applies to every user of
        // it.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

        loaderManager = getLoaderManager();
        // Loader id 1 is the only loader here, and its results arrive asynchronously in
        // onLoadFinished.
        loaderManager.initLoader(1, null, this);

        handler = new Handler();

        gridView = (GridView) findViewById(R.id.grid_images);
        gridView.setFastScrollEnabled(true);
        gridView.setOnItemClickListener(this.itemClickListener);

        adapter = new ImageGridAdapter(this.getApplicationContext(), this.imageLoader, true);
        gridView.setAdapter(adapter);

        emptyView = (ImageView) findViewById(R.id.iv_empty);
        refreshButton = (Button) findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(buttonClickListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
        // Only the file path and row id are read, sorted by _ID in ascending order.
        final String[] projection = new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};

        return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media._ID);
    }

    @Override
	public void onLoadFinished(Loader cursorLoader, Object data) {
		Cursor cursor = (Cursor) data;
		List<ImageItem> images = new ArrayList<ImageItem>();
		if (cursor != null) {
			try {
				// An empty cursor makes moveToFirst return false, which leaves the list empty. If
				// a row fails, the exception is printed and the rows read before it are kept.
				if (cursor.moveToFirst()) {
					do {
						ImageItem item = new ImageItem();
						item.path = cursor.getString(cursor
								.getColumnIndex(MediaStore.Images.Media.DATA));
						item.id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
						images.add(item);
					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// This turns ascending _ID order into newest first. For example, ids 10, 11, 12 become 12,
		// 11, 10.
		Collections.reverse(images);
		// The scanner is started even when the list is empty.
		new ImageScanner(this, images).start();
	}

	@Override
	public void onLoaderReset(Loader loader) {
	}
}
