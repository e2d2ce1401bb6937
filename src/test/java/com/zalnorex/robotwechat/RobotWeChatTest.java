package com.zalnorex.robotwechat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.database.*;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.*;
import android.view.View;
import android.widget.*;

import com.zalnorex.leto.*;
import com.zalnorex.multigpslib.*;

import java.io.File;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

// Each test is a fresh process; the sign-in and the clone apps are what the device would have
@RunWith(RobolectricTestRunner.class)
public class RobotWeChatTest {
    @Before
    public void restart() {
        ReflectionHelpers.setStaticField(RobotWeChatApp.class, "appConfig", null);
        ReflectionHelpers.setStaticField(RobotWeChatApp.class, "sessionManager", null);
        MultiGpsState.reset();
    }

    // What the maker's sign-in service stores, then a new start
    void signIn(int appCount) {
        RuntimeEnvironment.getApplication().getSharedPreferences("userdata", 0).edit().putString("token", "t")
                .putInt("app_count", appCount).commit();
        restart();
    }

    static void install(int... ids) throws Exception {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (int id : ids) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.tencent.mm0" + id;
            info.signatures = new Signature[] {new Signature("0a0b")};
            packageManager.installPackage(info);
            ComponentName main = new ComponentName(info.packageName, "Main");
            packageManager.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packageManager.addIntentFilterForActivity(main, filter);
        }
    }

    RobotWeChatMainActivity startWithTwoApps() throws Exception {
        signIn(2);
        install(1, 2);
        return start();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RobotWeChatMainActivity start() {
        return Robolectric.buildActivity(RobotWeChatMainActivity.class).setup().get();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent fromMenu(int itemId) {
        RobotWeChatMainActivity activity = start();
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(itemId));
        return shadowOf(activity).getNextStartedActivity();
    }

    static String selected(RobotWeChatMainActivity activity) {
        return activity.selectedCountButton.getText().toString();
    }

    static int dim(RobotWeChatMainActivity activity) {
        return ((ColorDrawable) activity.pager.getBackground()).getColor();
    }

    @Test
    public void setupIsCompleteOnlyOnceSignedIn() {
        assertFalse(RobotWeChatApp.getInstance().isSetupComplete());
        signIn(2);
        assertTrue(RobotWeChatApp.getInstance().isSetupComplete());
    }

    @Test
    public void startShowsTabsButtonsAndTheTutorialOnce() {
        RobotWeChatMainActivity activity = start();
        ActionBar actionBar = activity.getActionBar();
        actionBar.selectTab(actionBar.getTabAt(1));
        assertEquals(1, activity.pager.getCurrentItem());
        assertEquals("0 selected", selected(activity));
        assertEquals(Color.DKGRAY, dim(activity));
        activity.findViewById(R.id.showcase_button).performClick();
        assertEquals(Color.TRANSPARENT, dim(activity));
        assertNull(start().findViewById(R.id.showcase_button));
        Robolectric.setupContentProvider(Media.class, BloomProvider.AUTHORITY);
        Media.rows = new MatrixCursor(new String[0]); // no launches before sign-in
        start();
        assertTrue(Media.rows.isClosed());
    }

    @Test
    public void appListTogglesSelectsAllOrNoneAndLeadsToContact() throws Exception {
        signIn(3);
        install(1, 2);
        RobotWeChatMainActivity activity = start();
        activity.selectedCountButton.performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = (ListView) dialog.findViewById(R.id.lv_apps);
        list.performItemClick(null, 1, 2);
        assertEquals("1 selected", selected(activity));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("2 selected", selected(activity));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals("0 selected", selected(activity));
        list.performItemClick(null, 0, 1);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("1 selected", selected(activity));
        activity.clearButton.performClick();
        assertEquals("0 selected", selected(activity));

        list.getAdapter().getView(2, null, list).performClick();
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(LetoContactActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals("Contact us", contact.getStringExtra("prompt_title"));
    }

    static void startFirstPage(RobotWeChatMainActivity activity, String count) {
        TaskFragment page = (TaskFragment) activity.getFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        page.countEditor.setText(count);
        page.getView().findViewById(R.id.btn_start).performClick();
    }

    @Test
    public void confirmStartsEachSelectedAppWithItsTask() throws Exception {
        LetoPrefs.putString(RuntimeEnvironment.getApplication(), "sayhi_texts", "[null,\"hi 1\",\"hi 2\"]");
        RobotWeChatMainActivity activity = startWithTwoApps();
        activity.appListAdapter.setAllSelected(true);
        startFirstPage(activity, "5");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        for (int id = 2; id >= 1; id--) { // the newest first
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.tencent.mm0" + id, intent.getComponent().getPackageName());
            assertEquals(0, intent.getIntExtra("task", -1));
            assertEquals(2, intent.getIntExtra("pause", 0));
            assertEquals("hi " + id, intent.getStringExtra("sayhi_text"));
        }
    }

    @Test
    public void noSelectionOrBadInputIsRefused() throws Exception {
        RobotWeChatMainActivity activity = startWithTwoApps();
        startFirstPage(activity, "5");
        assertEquals("Select at least one app", ShadowToast.getTextOfLatestToast());
        activity.appListAdapter.setAllSelected(true);
        startFirstPage(activity, "");
        assertEquals("Enter a number from 1 to 9999", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    static Intent report(RobotWeChatMainActivity activity, int id) {
        ContentValues values = new ContentValues();
        values.put("package_name", "com.tencent.mm0" + id);
        values.put("account_name", "bob");
        activity.getContentResolver().update(BloomProvider.CONTENT_URI, values, null, null);
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void cloneReportShowsInTheListAndOneAboveTheCountGetsTheNotice() throws Exception {
        RobotWeChatMainActivity activity = startWithTwoApps();
        assertNull(report(activity, 2));
        TaskApp app = activity.appListAdapter.getItem(1);
        assertEquals("bob", app.accountName);
        assertTrue(app.launchTimestamp > 0);
        assertEquals(LetoNotifyActivity.class.getName(), report(activity, 3).getComponent().getClassName());
        assertEquals(1, activity.getContentResolver()
                .query(BloomProvider.CONTENT_URI, null, "launch_count>0", null, null).getCount());
    }

    @Test
    public void settingsOpenTheScreensAndShowThePause() {
        Activity settings = open(RobotWeChatSettingsActivity.class, fromMenu(R.id.action_settings));
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(android.R.id.content);
        for (String key : new String[] {"sayhi_texts", "gallery"}) {
            assertNotNull(fragment.findPreference(key).getIntent().resolveActivity(settings.getPackageManager()));
        }
        ListPreference pause = (ListPreference) fragment.findPreference("pause");
        pause.getOnPreferenceChangeListener().onPreferenceChange(pause, "5");
        assertEquals("5 seconds", pause.getSummary());
    }

    static EditText editor(RobotWeChatSayhiTextsActivity texts, int index) {
        return (EditText) texts.editors.get(index);
    }

    @Test
    public void sayhiTextsAreSavedAndShownAgain() {
        signIn(2);
        RobotWeChatSayhiTextsActivity texts = open(RobotWeChatSayhiTextsActivity.class, null);
        assertEquals(View.GONE, texts.findViewById(R.id.setup_prompt).getVisibility());
        editor(texts, 0).setText("hi 1");
        editor(texts, 1).setText("hi 2");
        texts.saveButton.performClick();
        assertEquals("Texts saved", ShadowToast.getTextOfLatestToast());
        texts = open(RobotWeChatSayhiTextsActivity.class, null);
        assertEquals("hi 2", editor(texts, 1).getText().toString());
        assertArrayEquals(new String[] {"hi 1", "hi 2"}, RobotWeChatSayhiTextsActivity.getSayhiTexts());
    }

    @Test
    public void gpsLocationsAreSavedAndShownAgain() {
        signIn(2);
        MultiGPSMainActivity gps = open(MultiGPSMainActivity.class, fromMenu(R.id.menu_gps));
        gps.editors.get(0).setText("31.25, 121.5");
        gps.editors.get(1).setText("30");
        gps.onClick(null);
        MultiGpsState.reset();
        gps = open(MultiGPSMainActivity.class, null);
        assertEquals("31.25, 121.5", gps.editors.get(0).getText().toString());
        assertEquals("", gps.editors.get(1).getText().toString());
    }

    // MediaStore's images (paths and ids); a provider whose query alone is used
    public static class Media extends BloomProvider {
        static MatrixCursor rows;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return rows;
        }
    }

    static void waitFor(RobotWeChatGallery2Activity gallery, int count) throws Exception {
        for (int i = 0; i < 500 && gallery.adapter.getCount() != count; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(count, gallery.adapter.getCount());
    }

    @Test
    public void galleryShowsImagesNewestFirst() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        Media.rows = new MatrixCursor(new String[] {"_data", "_id"});
        RobotWeChatGallery2Activity gallery = null;
        for (int id = 1; id <= 4; id++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), id + ".jpg");
            if (id != 2) {
                file.createNewFile();
            }
            Media.rows.addRow(new Object[] {file.getPath(), id});
            if (id == 3) {
                gallery = open(RobotWeChatGallery2Activity.class, null);
                waitFor(gallery, 2);
            }
        }
        gallery.refreshButton.performClick();
        waitFor(gallery, 3);
        assertEquals(View.GONE, gallery.emptyView.getVisibility());
        assertEquals("4.jpg", new File(gallery.adapter.getItem(0).path).getName());
        assertEquals("1.jpg", new File(gallery.adapter.getItem(2).path).getName());
        gallery.gridView.performItemClick(null, 0, 0);
        assertEquals("content://media/external/images/media/4",
                shadowOf(gallery).getNextStartedActivity().getData().toString());
        Media.rows = new MatrixCursor(Media.rows.getColumnNames());
        gallery.refreshButton.performClick();
        waitFor(gallery, 0);
        assertEquals(View.VISIBLE, gallery.emptyView.getVisibility());
    }
}
