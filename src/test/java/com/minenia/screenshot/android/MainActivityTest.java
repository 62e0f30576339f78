/*
 * Robolectric tests of the main screen, display measuring, settings and the shot observer. They
 * all share one ScreenShotApp, whose fields and preferences the activities read and write. If
 * measured layouts are not stored when MainActivity starts, it first asks DisplaySetupActivity for
 * them; runDisplaySetup plays that exchange by running the requested activity and handing its
 * result back. Settings results return to MainActivity through receiveResult. Saved shots reach it
 * from ShotObserver, which the last two tests drive by feeding it file events directly.
 */
package com.minenia.screenshot.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.minenia.utlib.android.NavigationDrawerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDisplay;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final ScreenShotApp app = (ScreenShotApp) RuntimeEnvironment.getApplication();

	private MainActivity startMain() {
		Rect r = new Rect(0, 0, 10, 20);
		// Storing both layouts beforehand keeps MainActivity from asking for display setup when it
		// starts.
		app.setPortraitLayout(r, r, null, null);
		app.setLandscapeLayout(r, r, null, null);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void mainScreenStartsStopsAndOpensGalleryAndSettings() {
		app.themeId = R.style.ShotSeaTheme;
		MainActivity m = startMain();
		assertNull(shadowOf(m).getNextStartedActivityForResult());
		// The activity is created with the theme held in themeId.
		assertEquals(R.style.ShotSeaTheme, (int) shadowOf(m).callGetThemeResId());
		assertTrue(m.getFragmentManager().findFragmentById(R.id.navigation_drawer) instanceof NavigationDrawerFragment);
		TextView msg = (TextView) m.findViewById(R.id.txtTopMsg);
		m.findViewById(R.id.btnStart).performClick();
		// Start and Stop each replace the top message.
		assertEquals(m.getString(R.string.top_msg_start), msg.getText().toString());
		m.findViewById(R.id.btnStop).performClick();
		assertEquals(m.getString(R.string.top_msg_stop), msg.getText().toString());
		m.findViewById(R.id.btnGallery).performClick();
		assertEquals(GalleryActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		shadowOf(m).clickMenuItem(R.id.action_settings);
		IntentForResult f = shadowOf(m).getNextStartedActivityForResult();
		assertEquals(SettingActivity.class.getName(), f.intent.getComponent().getClassName());
		// Settings are opened for a result, so the theme choice can come back.
		assertTrue(f.requestCode > 0);
	}

	// DisplaySetupActivity run for the intent MainActivity asked for; returns its result code.
	private int runDisplaySetup(Activity caller, int orientation) {
		IntentForResult f = shadowOf(caller).getNextStartedActivityForResult();
		// The default of -9 makes a missing Orientation extra fail the check.
		assertEquals(orientation, f.intent.getIntExtra("Orientation", -9));
		ActivityController<DisplaySetupActivity> c = Robolectric.buildActivity(DisplaySetupActivity.class, f.intent).setup();
		// Window focus is when the setup activity measures and sets its result.
		c.windowFocusChanged(true);
		int code = shadowOf(c.get()).getResultCode();
		// Handing the result back makes the caller request the next orientation, if any remains.
		shadowOf(caller).receiveResult(f.intent, code, null);
		return code;
	}

	@Test
	public void firstStartMeasuresBothLayoutsAndFormatRule() {
		ShadowDisplay d = shadowOf(ShadowDisplay.getDefaultDisplay());
		// The real size is 1080x1920 but the usable size is 1080x1794, so the missing 126 pixels
		// at the bottom become the portrait navigation bar (0,1794,1080,1920).
		d.setRealWidth(1080); d.setRealHeight(1920); d.setWidth(1080); d.setHeight(1794);
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		app.outputFormat = -1;
		assertEquals(Activity.RESULT_OK, runDisplaySetup(m, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
		assertEquals(Activity.RESULT_OK, runDisplaySetup(m, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
		// After portrait and landscape, nothing more is requested.
		assertNull(shadowOf(m).getNextStartedActivityForResult());
		assertEquals(1920, app.hardLongSide);
		assertEquals(1080, app.hardShortSide);
		assertEquals(new Rect(0, 1794, 1080, 1920), app.portraitNavigationRect);
		assertEquals(new Rect(0, 0, 1080, 1794), app.portraitContentRect);
		assertEquals(new Rect(0, 0, 1080, 25), app.portraitStatusBarRect);
		assertNotNull(app.landscapeContentRect);
		assertEquals(0, app.outputFormat); // stored -1 becomes 0 with a navigation bar
		// Kept in the preferences: a new start of the application reads them back.
		app.portraitNavigationRect = app.landscapeContentRect = null;
		app.onCreate();
		assertEquals(new Rect(0, 1794, 1080, 1920), app.portraitNavigationRect);
		assertNotNull(app.landscapeContentRect);
		// Another format stays; without a navigation bar the format is -1.
		app.outputFormat = 2;
		Intent portrait = new Intent(app, DisplaySetupActivity.class).putExtra("Orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Running portrait setup again keeps format 2.
		Robolectric.buildActivity(DisplaySetupActivity.class, portrait).setup().windowFocusChanged(true);
		assertEquals(2, app.outputFormat);
		// When the usable height equals the real height there is no bar: the rectangle becomes
		// null and the format -1, while the status bar is still measured.
		d.setHeight(1920);
		Robolectric.buildActivity(DisplaySetupActivity.class, portrait).setup().windowFocusChanged(true);
		assertNull(app.portraitNavigationRect);
		assertEquals(new Rect(0, 0, 1080, 25), app.portraitStatusBarRect);
		assertEquals(-1, app.outputFormat);
	}

	private SettingActivity startSettings(Intent intent) {
		return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
	}

	private ListPreference list(SettingActivity s, String key) {
		return (ListPreference) ((PreferenceFragment) s.getFragmentManager().findFragmentById(android.R.id.content)).findPreference(key);
	}

	@Test
	public void themePickedInSettingsComesBack() {
		// startMain here only stores the layouts and its activity goes unused; the controller c is
		// what later shows the recreated instance.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
		startMain();
		MainActivity m = c.setup().get();
		shadowOf(m).clickMenuItem(R.id.action_settings);
		IntentForResult f = shadowOf(m).getNextStartedActivityForResult();
		SettingActivity s = startSettings(f.intent);
		// The settings screen sends its screen view.
		assertEquals("PrefFragment", app.getTracker(ScreenShotApp.TrackerName.APP_TRACKER).sentHits.get(0).get(Tracker.SCREEN_NAME));
		// Picking a value in the cool list finishes settings at once with RESULT_OK and the theme
		// name under pref_theme, and updates themeId.
		list(s, "pref_theme_cool").setValue("Sea");
		assertTrue(s.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
		assertEquals("Sea", shadowOf(s).getResultIntent().getStringExtra("pref_theme"));
		assertEquals(R.style.ShotSeaTheme, app.themeId);
		shadowOf(m).receiveResult(f.intent, Activity.RESULT_OK, shadowOf(s).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		// The OK result recreates MainActivity, so the controller now holds a new instance with
		// the picked theme.
		assertNotSame(m, c.get());
		assertEquals(R.style.ShotSeaTheme, (int) shadowOf(c.get()).callGetThemeResId());
	}

	@Test
	public void settingsRules() {
		SettingActivity s = startSettings(null);
		// Each pick uses a fresh SettingActivity, since settings finish right after a pick.
		list(s, "pref_theme_cute").setValue("CheckPink");
		s = startSettings(null);
		list(s, "pref_theme_cool").setValue("Choco");
		// Picking in one list stores an empty string in the other, so only one list holds a
		// choice, while pref_theme keeps the chosen name.
		assertEquals("", app.sp.getString("pref_theme_cute", null));
		assertEquals(R.style.ShotChocoTheme, app.themeId);
		s = startSettings(null);
		list(s, "pref_theme_cute").setValue("CheckGreen");
		assertEquals("", app.sp.getString("pref_theme_cool", null));
		assertEquals("CheckGreen", app.sp.getString("pref_theme", null));
		// The default entry clears both lists.
		s = startSettings(null);
		android.preference.Preference p = ((PreferenceFragment) s.getFragmentManager().findFragmentById(android.R.id.content)).findPreference("pref_theme_default");
		p.getOnPreferenceClickListener().onPreferenceClick(p);
		assertEquals("", app.sp.getString("pref_theme_cute", null));
		assertEquals(R.style.ShotDefaultTheme, app.themeId);
		// An empty key sets the result but puts no extra.
		s = startSettings(null);
		s.setChanged(true, "", "x");
		assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
		assertNull(shadowOf(s).getResultIntent().getExtras());
	}

	@Test
	public void pickedFolderBecomesShotDir() throws Exception {
		Robolectric.setupContentProvider(stubs.MediaStoreProvider.class, "media");
		SettingShotDirActivity s = Robolectric.buildActivity(SettingShotDirActivity.class).setup().get();
		s.findViewById(R.id.btnChangeFolder).performClick();
		IntentForResult f = shadowOf(s).getNextStartedActivityForResult();
		// The change button asks for any image under request code 3001, and the picked picture is
		// turned into its folder.
		assertEquals(3001, f.requestCode);
		assertEquals(Intent.ACTION_GET_CONTENT, f.intent.getAction());
		assertEquals("image/*", f.intent.getType());
		// A file URI gives its parent folder directly.
		shadowOf(s).receiveResult(f.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/A/x.png")));
		assertEquals("/sdcard/A", app.shotDir);
		File shot = write(new File(Environment.getExternalStorageDirectory(), "B/y.png"));
		Uri media = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		// Finds the row the provider holds for y.png, so it can be picked as a content URI.
		android.database.Cursor c = s.getContentResolver().query(media, new String[] { "_id" }, "_data=?", new String[] { shot.getPath() }, null);
		assertTrue(c.moveToFirst());
		Uri picked = android.content.ContentUris.withAppendedId(media, c.getLong(0));
		c.close();
		// A content URI is resolved to its file path through the media store and then to the
		// folder, which is shown on screen and saved under PREF_SHOT_DIR.
		shadowOf(s).receiveResult(f.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(shot.getParent(), app.shotDir);
		assertEquals(shot.getParent(), ((TextView) s.findViewById(R.id.txtDirPath)).getText().toString());
		assertEquals(shot.getParent(), app.sp.getString(Constants.PREF_SHOT_DIR, null));
	}

	private static File write(File f) throws Exception {
		// Writes a four-byte file, not a picture that can be decoded, making its folder first.
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		}
		return f;
	}

	// Robolectric's FileObserver (a WatchService) delivers CREATE and MODIFY but no CLOSE_WRITE:
	// the test sends the close, as the system would, until the shot is reported.
	private static Intent closeUntilStarted(MainActivity m, String dir, String name, long millis) throws Exception {
		Intent next = null;
		// Each 50 ms round sends a close for the name, runs main-thread work and checks for a
		// started activity; the method returns null if none starts before the deadline.
		for (long end = System.currentTimeMillis() + millis; next == null && System.currentTimeMillis() < end; ) {
			Thread.sleep(50);
			ShotObserver.newInstance(dir, m).onEvent(FileObserver.CLOSE_WRITE, name);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(m).getNextStartedActivity();
		}
		return next;
	}

	@Test
	public void savedShotOpensPreviewUntilStop() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "Shots");
		dir.mkdirs();
		app.shotDir = dir.getPath();
		MainActivity m = startMain();
		m.findViewById(R.id.btnStart).performClick();
		File png = write(new File(dir, "a.png"));
		// The folder carries a trailing slash because the observer joins folder and name directly,
		// as the last test's /x/d.png shows.
		Intent next = closeUntilStarted(m, dir + "/", "a.png", 5000);
		assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(Uri.fromFile(png), next.getData());
		m.findViewById(R.id.btnStop).performClick();
		write(new File(dir, "b.png"));
		// After Stop, no preview starts within half a second.
		assertNull(closeUntilStarted(m, dir + "/", "b.png", 500));
	}

	@Test
	public void shotObserverReportsOnlyCreateModifyCloseOfOneName() {
		List<String> got = new ArrayList<>();
		// The test's own list is the listener and collects the reported paths.
		ShotObserver o = ShotObserver.newInstance("/x/", got::add);
		// a.png lacks MODIFY, b.png gets no close of its own (that close is for c.png), and c.png
		// has only a close, so none of them is reported.
		o.onEvent(FileObserver.CREATE, "a.png");
		o.onEvent(FileObserver.CLOSE_WRITE, "a.png");
		o.onEvent(FileObserver.CREATE, "b.png");
		o.onEvent(FileObserver.MODIFY, "b.png");
		o.onEvent(FileObserver.CLOSE_WRITE, "c.png");
		// b.r.png goes through all three events and is still not reported, while d.png is.
		for (String name : new String[] { "b.r.png", "d.png" }) {
			o.onEvent(FileObserver.CREATE, name);
			o.onEvent(FileObserver.MODIFY, name);
			o.onEvent(FileObserver.CLOSE_WRITE, name);
		}
		assertEquals(List.of("/x/d.png"), got);
	}
}
