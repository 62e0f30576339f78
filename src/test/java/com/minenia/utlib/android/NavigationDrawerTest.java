package com.minenia.utlib.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minenia.screenshot.android.MainActivity;
import com.minenia.screenshot.android.ScreenShotApp;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerTest {
	private final ScreenShotApp app = (ScreenShotApp) RuntimeEnvironment.getApplication();
	private final Locale locale = Locale.getDefault();
	private stubs.AppListServer server;

	@Before
	public void setUp() throws Exception {
		// Picasso's singleton outlives the test that made it, but not that test's threads.
		Field picasso = Picasso.class.getDeclaredField("singleton");
		picasso.setAccessible(true);
		picasso.set(null, null);
		Rect r = new Rect(0, 0, 10, 20);
		app.setPortraitLayout(r, r, null, null);
		app.setLandscapeLayout(r, r, null, null);
	}

	@After
	public void tearDown() {
		Locale.setDefault(locale);
		if (server != null) server.stop();
	}

	private static String app(int id, int order, String pkg, String update) {
		return "{'LUID':" + id + ",'ORDER':" + order + ",'NEW':0,'ICON':'utility.png','PACKAGE':'" + pkg
				+ "','VERSION':3,'UPDATE':'" + update + "'}";
	}

	private static String answer(String apps, String names, int alert, String link) {
		return ("{'APPLIST':[" + apps + "],'APPNAME':{'default':[" + names + "]},'MESSAGE':{'default':"
				+ "{'UPDATE':'2015-01-01 00:00:00','ALERT':" + alert + ",'TEXT':'Hello','LINK':'" + link + "'}}}").replace('\'', '"');
	}

	private static String names(String... names) {
		StringBuilder b = new StringBuilder();
		for (String n : names) b.append(b.length() == 0 ? "" : ",").append("{'NAME':'" + n + "','DESCRIPTION':'d'}");
		return b.toString();
	}

	private ListView list(MainActivity m) {
		return (ListView) m.findViewById(android.R.id.list);
	}

	private ImageView rowIcon(MainActivity m) {
		return (ImageView) list(m).getChildAt(0).findViewById(R.id.LutMenuIcon);
	}

	private String name(MainActivity m, int position) {
		return ((AppItem) list(m).getAdapter().getItem(position)).appName;
	}

	@Test
	public void savedAnswerListsAppsAndItemsOpenAppOrMarket() {
		PackageInfo pi = new PackageInfo();
		pi.packageName = "com.example.one";
		pi.versionCode = 1;
		shadowOf(app.getPackageManager()).installPackage(pi);
		ComponentName launcher = new ComponentName("com.example.one", "com.example.one.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
		app.sp.edit().putString("app_msg", answer(app(1, 2, "com.example.two", "2015-01-01 00:00:00") + ","
				+ app(2, 1, "com.example.one", "2015-01-01 00:00:00"), names("Two", "One"), 1, "http://x.example/")).commit();
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity m = c.get();
		assertEquals(2, list(m).getCount());
		assertEquals("One", name(m, 0));
		View row = list(m).getAdapter().getView(0, null, list(m));
		assertEquals(View.VISIBLE, row.findViewById(R.id.LutInstalled).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.LutBdgUp).getVisibility());
		assertEquals(View.VISIBLE, list(m).getAdapter().getView(1, null, list(m)).findViewById(R.id.LutNoInstall).getVisibility());
		assertEquals("Hello", ((TextView) m.findViewById(R.id.LutMsgText)).getText().toString());
		assertEquals(View.VISIBLE, m.findViewById(R.id.imgLink).getVisibility());
		// State kept across recreation.
		c.recreate();
		m = c.get();
		assertEquals("Two", name(m, 1));
		assertEquals(View.VISIBLE, m.findViewById(R.id.LutMsgBox).getVisibility());
		// Installed: launched; not installed: the market; no market: a toast; quit finishes.
		list(m).performItemClick(null, 0, 0);
		assertEquals(launcher, shadowOf(m).getNextStartedActivity().getComponent());
		list(m).performItemClick(null, 1, 0);
		assertEquals("market://details?id=com.example.two", shadowOf(m).getNextStartedActivity().getDataString());
		shadowOf(app).checkActivities(true);
		list(m).performItemClick(null, 1, 0);
		assertEquals(app.getString(R.string.lut_err_no_app), ShadowToast.getTextOfLatestToast());
		m.findViewById(R.id.menuQuit).performClick();
		assertTrue(m.isFinishing());
	}

	@Test
	public void alertLevelsColourTheBoxAndOpenTheDrawer() {
		String[] colours = { "#CC999999", "#CC0099CC", "#CC669900", "#CCFF8800", "#CCCC0000", "#CC999999" };
		for (int level = 0; level < colours.length; level++) {
			app.sp.edit().putString("app_msg", answer("", "", level, "")).commit();
			MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
			assertEquals(Color.parseColor(colours[level]), ((ColorDrawable) m.findViewById(R.id.LutMsgBox).getBackground()).getColor());
			assertEquals(View.GONE, m.findViewById(R.id.imgLink).getVisibility());
			DrawerLayout drawer = (DrawerLayout) m.findViewById(com.minenia.screenshot.android.R.id.drawer_layout);
			assertEquals(level > 1, drawer.isDrawerOpen(m.findViewById(com.minenia.screenshot.android.R.id.navigation_drawer)));
		}
	}

	@Test
	public void iconAskedForUnderTwoPathsIsSavedUnderBoth() throws Exception {
		File source = new File("stubs/data/utils/icon/utility.png").getAbsoluteFile();
		for (String name : new String[] { "a.png", "b.png" }) {
			File saved = new File(app.getFilesDir(), name);
			ImageView v = new ImageView(app);
			Picasso.with(app).load(source).transform(new PicassoFileSave(saved.getPath())).into(v);
			for (int i = 0; i < 200 && v.getDrawable() == null; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			}
			assertTrue(saved.exists());
		}
	}

	private void waitFor(MainActivity m, String first) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; !first.equals(name(m, 0)) && System.currentTimeMillis() < end; ) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void fetchedAnswerUpdatesTheSavedList() throws Exception {
		Locale.setDefault(Locale.JAPANESE);
		// The sample data, copied so that the answer can change for the reload below.
		File dir = Files.createTempDirectory("applist").toFile();
		for (String f : new String[] { "utils/app_list.txt", "utils/icon/utility.png" }) {
			new File(dir, f).getParentFile().mkdirs();
			Files.copy(new File("stubs/data", f).toPath(), new File(dir, f).toPath());
		}
		server = stubs.AppListServer.start(dir, 18326);
		// Saved: 101 older than the server's, 103 newer, 104 unknown to the server.
		app.sp.edit().putString("app_msg", answer(app(101, 2, "m", "2015-01-01 00:00:00") + "," + app(103, 3, "f", "2016-01-01 00:00:00")
				+ "," + app(104, 4, "x", "2015-01-01 00:00:00"), names("Old", "Kept", "Other"), 0, "")).commit();
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity m = c.get();
		waitFor(m, "シンプルタイマー");
		assertEquals(4, list(m).getCount());
		assertEquals("クイックメモ", name(m, 1));
		assertEquals("Kept", name(m, 2));
		assertEquals("Other", name(m, 3));
		assertEquals("New utility apps are available.", ((TextView) m.findViewById(R.id.LutMsgText)).getText().toString());
		assertTrue(app.sp.getString("app_msg", "").contains("シンプルタイマー"));
		// The icon is saved, and shown in its row once the clock has moved past Picasso's delivery.
		File icon = new File(app.getFilesDir(), "utilities/applist/icons/utility.png");
		for (int i = 0; i < 200 && rowIcon(m).getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue(icon.exists());
		assertEquals(BitmapFactory.decodeFile(icon.getPath()).getWidth(), ((BitmapDrawable) rowIcon(m).getDrawable()).getBitmap().getWidth());
		// Reload from the menu: order 0 removes 102.
		Files.writeString(new File(dir, "utils/app_list.txt").toPath(),
				answer(app(102, 0, "t", "2015-06-01 00:00:00"), names("Gone"), 0, ""));
		m.getFragmentManager().findFragmentById(com.minenia.screenshot.android.R.id.navigation_drawer)
				.onOptionsItemSelected(new RoboMenuItem(R.id.action_app_list_reload));
		waitFor(m, "クイックメモ");
		assertEquals(3, list(m).getCount());
	}
}
