/*
 * Runs the main screen. A ViewPager of task pages is synced with action-bar tabs, a button shows
 * how many apps are selected and opens a selection dialog, and a clear button sits beside it.
 * loadApps builds one TaskApp per app id from 1 to the configured count, keeping only installed
 * packages. mergeLaunchStats then copies account names and launch times from BloomProvider onto
 * them. onCreate registers an observer on the provider's uri, and onDestroy removes it. onResume
 * pushes the app count to the provider through delete and rebuilds the list and dialog when setup
 * status changes. It also shows a tutorial while the "showcase" flag is unset.
 */
package com.zalnorex.robotwechat;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.github.amlcurran.showcaseview.targets.ActionViewTarget;
import com.test.service.LogUtils;
import com.zalnorex.leto.CancelClickListener;
import com.zalnorex.leto.LetoActivity;
import com.zalnorex.leto.LetoAppType;
import com.zalnorex.leto.LetoContactActivity;
import com.zalnorex.leto.LetoFeatures;
import com.zalnorex.leto.LetoPrefs;
import com.zalnorex.leto.LetoSessionManager;
import com.zalnorex.leto.LetoUtils;
import com.zalnorex.multigpslib.MultiGPSMainActivity;
import com.zalnorex.multigpslib.MultiGpsState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RobotWeChatMainActivity extends LetoActivity implements ActionBar.TabListener {
    SectionsPagerAdapter pagerAdapter;
    ViewPager pager;
    List apps;
    Button clearButton;
    Button selectedCountButton;
    AppChangeObserver appChangeObserver;
    AppListAdapter appListAdapter;
    AlertDialog dialog;
    boolean pendingRefresh;
    /**
     * This ensures the session-data block in onResume runs at most once per activity instance.
     */
    private boolean loginPromptShown = false;
    /**
     * This is a snapshot of setup status; onResume compares it with the current status to decide
     * whether to rebuild the app list.
     */
    private boolean lastSetupComplete = false;

    final void updateSelectedCount() {
        int selectedCount = 0;
        // The adapter's items are TaskApp objects. For example, three items with two selected give
        // the text formatted with 2.
        for (TaskApp app : (List<TaskApp>) this.appListAdapter.items) {
            if (app.selected) {
                selectedCount++;
            }
        }

        selectedCountButton.setText(getString(R.string.text_selected_count, selectedCount));
    }

    // Asks the current page's fragment to confirm and start the tasks for the selected apps
    static void startSelectedTasks(RobotWeChatMainActivity activity) {
        int currentItem = activity.pager.getCurrentItem();
        // This looks up the fragment by the tag the pager adapter gives each page
        // (android:switcher:viewId:position), so the current page's TaskFragment must already be
        // attached.
        TaskFragment fragment = (TaskFragment) activity.getFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + currentItem);
        if (fragment.validate()) {
            if (activity.appListAdapter.getSelectedApps().size() == 0) {
                Toast.makeText(activity, R.string.toast_no_app_selected, Toast.LENGTH_SHORT).show();
            } else {
                // prepare runs before the dialog is built, so the confirm listener starts tasks on
                // an already prepared fragment.
                fragment.prepare();
                StartConfirmListener confirmListener = new StartConfirmListener(activity, fragment);
                // The dialog cannot be cancelled, so the user must choose confirm or cancel.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle(R.string.dialog_title_start)
                        .setPositiveButton(com.zalnorex.leto.R.string.leto_confirm, confirmListener);
                builder.setNegativeButton(com.zalnorex.leto.R.string.leto_cancel, new CancelClickListener());
                builder.create().show();
            }
        }
    }

    final List loadApps() {
        // Clearing keeps the same list object across reloads instead of allocating a new one.
        if (apps == null) {
            apps = new ArrayList();
        } else {
            apps.clear();
        }

        AppConfig config = RobotWeChatApp.getInstance().getAppConfig();

        // App ids run from 1 to appCount inclusive, so a count of 0 yields an empty list.
        for (int id = 1; id <= config.appCount; id++) {
            LetoAppType type = LetoAppType.WECHAT;
            long appId = id;
            TaskApp app = new TaskApp();
            String name = getString(type.nameResId);
            String packageName = LetoUtils.buildPackageName(type.packagePattern, appId);
            long versionCode = 0L;
            // A null result is treated as not installed, leaving version code 0 and an empty
            // version name.
            PackageInfo info = LetoUtils.getSignedPackageInfo(this, packageName);
            String versionName;
            boolean installed;
            if (info != null) {
                versionCode = info.versionCode;
                versionName = info.versionName;
                installed = true;
            } else {
                versionName = "";
                installed = false;
            }
            app.id = appId;
            app.rowId = appId;
            app.name = name;
            app.packageName = packageName;
            app.versionName = versionName;
            app.versionCode = versionCode;
            app.installed = installed;
            if (installed) {
                // Only the first signature of the package is recorded, as a string.
                Signature signature = info.signatures[0];
                LogUtils.printCallStack();
                app.signature = LetoUtils.signatureToString(signature);
            }
            // Only installed apps are listed
            if (app.installed) {
                apps.add(app);
            }
        }

        // The merge needs the finished list, since it keys rows by each listed app's rowId.
        mergeLaunchStats();
        return apps;
    }

    static void promptContact(RobotWeChatMainActivity activity) {
        LogUtils.printCallStack();
        // A feature flag chooses between the contact activity and a plain confirm dialog.
        if (LetoFeatures.useContactActivity()) {
            Intent intent = new Intent(activity, LetoContactActivity.class);
            intent.putExtra("prompt", true);
            intent.putExtra("prompt_title", activity.getString(R.string.prompt_title_contact));
            intent.putExtra("prompt_message", activity.getString(R.string.prompt_message_contact));
            activity.startActivity(intent);
        } else {
            LetoUtils.showConfirmDialog(activity, R.string.prompt_title_contact, R.string.prompt_message_contact, new ContactPromptListener(activity), null);
        }
    }

    final void mergeLaunchStats() {
        // Apps are keyed by rowId cast to int, so provider rows can be matched in constant time.
        SparseArray<TaskApp> appsById = new SparseArray<TaskApp>();
        for (TaskApp app : (List<TaskApp>) this.apps) {
            appsById.put((int) app.rowId, app);
        }

        // For example, an app count of 5 gives "_id<=5", which BloomProvider passes through as the
        // query's selection.
        String filter = "_id<=" + String.valueOf(RobotWeChatApp.getInstance().getAppConfig().appCount);
        Cursor cursor = this.getContentResolver().query(BloomProvider.CONTENT_URI, null, filter, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            // Column indices are looked up once, before the row loop.
            final int[] columnIndices = new int[] {
                    cursor.getColumnIndex("_id"),
                    cursor.getColumnIndex("account_name"),
                    cursor.getColumnIndex("launch_count"),
                    cursor.getColumnIndex("launch_tstamp"),
                    cursor.getColumnIndex("internal_version")
            };

            do {
                // Rows whose id has no listed app, such as uninstalled ones, are skipped.
                TaskApp app = appsById.get((int) cursor.getLong(columnIndices[0]));
                if (app != null) {
                    app.accountName = cursor.getString(columnIndices[1]);
                    app.launchTimestamp = cursor.getLong(columnIndices[3]);
                }
            } while (cursor.moveToNext());
        }
        // The provider can return null, so the cursor is closed only when one was returned.
        if (cursor != null) {
            cursor.close();
        }
    }

    private AlertDialog buildAppDialog() {
        LinearLayout dialogLayout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.dialog_app_list, null);

        ListView appListView = (ListView) dialogLayout.findViewById(R.id.lv_apps);
        boolean setupComplete = RobotWeChatApp.getInstance().isSetupComplete();
        // The footer appears when setup is incomplete or when fewer apps are installed than the
        // count. For example, 3 installed out of 5 shows the "more apps" text.
        if (!setupComplete || this.apps.size() < RobotWeChatApp.getInstance().getAppConfig().appCount) {
            LinearLayout footerView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.list_item_footer, null);
            TextView textView = (TextView) footerView.findViewById(R.id.tv_info);
            textView.setText(setupComplete ? R.string.text_more_apps : R.string.text_setup_required);
            footerView.setOnClickListener(new FooterClickListener(this));
            appListView.addFooterView(footerView);
        }
        appListView.setAdapter(this.appListAdapter);
        appListView.setOnItemClickListener(new AppItemClickListener(this));

        AlertDialog alertDialog = new AlertDialog.Builder(this)
        .setTitle(R.string.dialog_title_app_list)
        .setView(dialogLayout)
        .setNegativeButton(R.string.btn_cancel, new NegativeClickListener(this))
        .setNeutralButton(R.string.btn_select_none, new NeutralClickListener(this))
        .setPositiveButton(R.string.btn_select_all, new PositiveClickListener(this))
        .setOnCancelListener(new CancelListener(this))
        .create();

        // Add some custom stuff to the alert dialog
        alertDialog.setOnShowListener(new DialogShowListener(this, alertDialog));
        // The dialog is only built here; the selected-count button's listener decides when it is
        // shown.
        return alertDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// This snapshot is taken before super.onCreate, so the first onResume compares against the
    	// status at launch.
    	lastSetupComplete = RobotWeChatApp.getInstance().isSetupComplete();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final ActionBar actionBar = this.getActionBar();

        // Enable tabs for switching between different pages via the action bar
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        pagerAdapter = new SectionsPagerAdapter(this, this.getFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(this.pagerAdapter);
        // The listener receives the action bar so that swiping pages can select the matching tab,
        // while onTabSelected handles the opposite direction.
        pager.setOnPageChangeListener(new PageChangeListener(this, actionBar));

        // For each of the sections in the app, add a tab to the action bar.
        for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
            // Create a tab with text corresponding to the page title defined by the adapter.
            // Also specify this Activity object, which implements the TabListener interface, as the
            // listener for when this tab is selected.
            actionBar.addTab(
                    actionBar
                            .newTab()
                            .setText(this.pagerAdapter.getPageTitle(i))
                            .setTabListener(this));
        }

        selectedCountButton = (Button) findViewById(R.id.btn_selected_count);
        selectedCountButton.setOnClickListener(new ShowAppListListener(this));
        clearButton = (Button) findViewById(R.id.btn_cancel_all);
        clearButton.setOnClickListener(new ClearAllListener(this));

        // The observer is registered before the first loadApps, so provider changes after that
        // point reach it.
        this.appChangeObserver = new AppChangeObserver(this);
        this.getContentResolver().registerContentObserver(BloomProvider.CONTENT_URI, false, this.appChangeObserver);
        // The adapter must exist before updateSelectedCount and buildAppDialog, which both read
        // it.
        this.appListAdapter = new AppListAdapter(loadApps(), this);
        this.updateSelectedCount();
        this.dialog = this.buildAppDialog();
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // When the given tab is selected, switch to the corresponding page in
        // the ViewPager.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getSupportMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the registration in onCreate; without it the resolver would keep a
        // reference to the finished activity.
        this.getContentResolver().unregisterContentObserver(this.appChangeObserver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_gps:
                startActivity(new Intent(this, MultiGPSMainActivity.class));
                break;
            case R.id.action_settings:
                startActivity(new Intent(this, RobotWeChatSettingsActivity.class));
                break;
        }
        // Every item, including unhandled ones, is reported as handled.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This delete only hands the current app count to BloomProvider, which stores it for its
        // update checks and returns 0.
        this.getContentResolver().delete(BloomProvider.CONTENT_URI, String.valueOf(RobotWeChatApp.getInstance().getAppConfig().appCount), null);

        // This builds a JSON object from the static session account fields and version codes. A
        // package that is not found gives a version_code of 0.
        if (!this.loginPromptShown && RobotWeChatApp.getInstance().isSetupComplete()) {
            this.loginPromptShown = true;
            RobotWeChatApp.getInstance().getSessionManager();

            JSONObject data = new JSONObject();
            try {
                data.put("user", LetoSessionManager.account.user);
                data.put("token", LetoSessionManager.account.token);
                data.put("uuid", LetoSessionManager.account.uuid);
                data.put("udid", LetoSessionManager.account.udid);
                data.put("package_name", "com.androidupdate.now");
                PackageInfo info = LetoUtils.getPackageInfo(LetoSessionManager.context, "com.androidupdate.now");
                data.put("version_code", info == null ? 0 : info.versionCode);
                data.put("main_version_code", LetoUtils.getVersionCode(LetoSessionManager.context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The app list, selected count and dialog are rebuilt, and MultiGpsState is reset, only
        // when setup status has flipped since the last check.
        if (this.lastSetupComplete != RobotWeChatApp.getInstance().isSetupComplete()) {
            this.lastSetupComplete = RobotWeChatApp.getInstance().isSetupComplete();
            MultiGpsState.reset();
            // A new adapter and dialog replace the old ones, so the dialog built in onCreate is no
            // longer used.
            this.appListAdapter = new AppListAdapter(this.loadApps(), this);
            this.updateSelectedCount();
            this.dialog = this.buildAppDialog();
        }

        SharedPreferences prefs = getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // The flag defaults to true, so the tutorial shows on first run. It is cleared through
        // LetoPrefs before the tutorial is built.
        if (prefs.getBoolean("showcase", true)) {
            LetoPrefs.putBoolean(this, "showcase", false);

            // The pager is darkened behind the tutorial overlay; TutorialListener receives the
            // activity for when the overlay ends.
            pager.setBackgroundColor(Color.DKGRAY);

            new com.github.amlcurran.showcaseview.ShowcaseView.Builder(this)
                .setTarget(new ActionViewTarget(this, ActionViewTarget.Type.HOME))
                .setContentTitle(R.string.tutorial_title)
                .setContentText(R.string.tutorial_desc)
                .setShowcaseEventListener(new TutorialListener(this))
                .build();
        }
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
