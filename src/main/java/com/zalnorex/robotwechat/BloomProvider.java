/*
 * Serves an "apps" table from a BloomDbHelper database and records launches of listed apps, but
 * only for apps within a cached app count. query passes its arguments straight to that table.
 * delete removes nothing: it parses the selection string as the new app count, and the main
 * activity calls it on each resume. update checks the package's index against that count. Within
 * the count, it bumps the launch counter, version, timestamp and optional account, then notifies
 * observers. Beyond it, it opens an authorization notice.
 */
package com.zalnorex.robotwechat;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.zalnorex.leto.LetoNotifyActivity;
import com.zalnorex.leto.LetoUtils;

public class BloomProvider extends ContentProvider {
    public static String AUTHORITY = "com.android.bloom.b";
    public static Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/apps");
    /**
     * -1 means the count is not known yet; update loads it from AppConfig on first use, and delete
     * can overwrite it at any time.
     */
    private long appCount = -1L;
    private BloomDbHelper dbHelper;
    private SQLiteDatabase database;
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The selection must be a decimal number, since Integer.parseInt throws on anything else.
        // For example, delete(uri, "5", null) sets the count to 5 and returns 0.
        this.appCount = Integer.parseInt(selection);
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new BloomDbHelper(this, this.getContext());
        return (dbHelper != null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // The uri is not examined, so every query reads the apps table with the caller's
        // projection, selection and sort order, and no grouping.
        database = dbHelper.getWritableDatabase();
        return database.query("apps", projection, selection, selectionArgs, null,
                null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        final String packageName = values.getAsString("package_name");
        final String accountName = values.getAsString("account_name");
        final Integer internalVersion = values.getAsInteger("internal_version");

        // The lazy load runs only while no count has been set by delete or an earlier update.
        if (this.appCount == -1L) {
            AppConfig config = new AppConfig();
            config.load(this.getContext());
            this.appCount = config.appCount;
        }

        // The index comes from LetoUtils.getAppIndex. For example, with a count of 3, an index of
        // 4 opens the notice and returns 0, while an index of 3 is updated and returns 1.
        if (LetoUtils.getAppIndex(packageName) > this.appCount) {
            Context context = this.getContext();
            String title = this.getContext().getString(R.string.authorize_title);
            String message = this.getContext().getString(R.string.leto_required_message);
            Intent intent = new Intent(context, LetoNotifyActivity.class);
            // The provider's context is not an Activity, so the new-task flag is required to start
            // one from here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("title", title);
            intent.putExtra("message", message);
            intent.putExtra("login_required", false);
            context.startActivity(intent);
        } else {
            // The version and timestamp are written into the SQL text, so a null version becomes
            // SQL NULL. The account and package names are bound as ? arguments.
            String sql = "update apps set "
                    + "launch_count=launch_count+1, "
                    + "internal_version=" + internalVersion + ", "
                    + "launch_tstamp=" + System.currentTimeMillis();
            String[] sqlArgs;
            if (accountName != null) {
                sql += ", account_name=?";
                // The argument order follows the placeholder order: account_name=? comes before
                // the where clause's package_name=?.
                sqlArgs = new String[] {accountName, String.valueOf(packageName)};
            } else {
                sqlArgs = new String[] {String.valueOf(packageName)};
            }

            sql += " where package_name=?";

            database = dbHelper.getWritableDatabase();
            // Stepping the cursor with moveToFirst makes the statement execute, and close then
            // releases it.
            Cursor cursor = database.rawQuery(sql, sqlArgs);
            cursor.moveToFirst();
            cursor.close();

            // This notifies observers of the caller's uri, such as the main activity's observer
            // registered on CONTENT_URI.
            this.getContext().getContentResolver().notifyChange(uri, null);

            count = 1;
        }
        return count;
    }

    static {
        // Code 1 matches the whole apps collection and code 2 matches a single numeric row id.
        URI_MATCHER.addURI(AUTHORITY, "apps", 1);
        URI_MATCHER.addURI(AUTHORITY, "apps/#", 2);
    }
}
