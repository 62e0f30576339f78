package stubs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minenia.screenshot.android.GalleryActivity;
import com.minenia.screenshot.android.MainActivity;
import com.minenia.screenshot.android.PreviewActivity;
import com.minenia.screenshot.android.R;
import com.minenia.screenshot.android.SettingActivity;
import com.minenia.screenshot.android.SettingShotDirActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part for the app under Robolectric. It serves the app list from
 * stubs/data (the proxy settings send the app's URLs here), registers the media store stand-in,
 * opens one screen, lets its looper run, writes a PNG of the screen to target/ and prints the
 * texts that show. -Dlaunch=main (default), gallery, settings, folder or preview:FILE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void launch() throws Exception {
		final String launch = System.getProperty("launch", "main");
		final AppListServer server = AppListServer.start(new File("stubs/data"), Integer.getInteger("https.proxyPort"));
		try {
			Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
			Class<? extends Activity> screen = MainActivity.class;
			final Intent intent = new Intent();
			if (launch.equals("gallery")) {
				screen = GalleryActivity.class;
			} else if (launch.equals("settings")) {
				screen = SettingActivity.class;
			} else if (launch.equals("folder")) {
				screen = SettingShotDirActivity.class;
			} else if (launch.startsWith("preview:")) {
				screen = PreviewActivity.class;
				intent.setData(Uri.fromFile(new File(launch.substring(8))));
			}
			final Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			run(3000);
			show(activity, launch.startsWith("preview:") ? "preview" : launch);
			final View drawer = activity.findViewById(R.id.drawer_layout);
			if (drawer != null) {
				((DrawerLayout) drawer).openDrawer(GravityCompat.START, false);
				run(1500);
				show(activity, "main-drawer");
			}
		} finally {
			server.stop();
		}
	}

	// The looper's clock moves with each step, so delayed and animated work (Picasso's delivery
	// and fade) is done by the time a screen is drawn.
	private static void run(long millis) throws InterruptedException {
		final long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
	}

	private static void show(Activity activity, String name) throws Exception {
		final View decor = activity.getWindow().getDecorView();
		final Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		final File png = new File("target", "screen-" + name + ".png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== " + activity.getClass().getSimpleName() + " (" + png + ")");
		System.out.println("   title: " + activity.getTitle());
		print(decor);
	}

	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
