package com.zalnorex.robotwechat;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalnorex.leto.LetoAppType;
import com.zalnorex.leto.LetoUtils;

// One row for each clone number of the package pattern, 01 to 99
public class BloomDbHelper extends SQLiteOpenHelper {
    BloomDbHelper(BloomProvider provider, Context context) {
        super(context, "bloom.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table apps (_id integer primary key, package_name text unique, account_name text,"
                + " launch_count integer default 0, launch_tstamp integer default 0, internal_version integer)");
        ContentValues values = new ContentValues();
        for (int id = 1; id <= 99; id++) {
            values.put("_id", id);
            values.put("package_name", LetoUtils.buildPackageName(LetoAppType.WECHAT.packagePattern, id));
            db.insert("apps", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
