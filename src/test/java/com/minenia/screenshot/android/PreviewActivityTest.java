package com.minenia.screenshot.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.evrofen.lib.base.MediaUtils326;
import com.minenia.utlib.android.LutConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
	private File png;

	@Before
	public void setUp() throws Exception {
		Robolectric.setupContentProvider(stubs.MediaStoreProvider.class, "media");
		png = picture("shot.png", 40, 20, Bitmap.CompressFormat.PNG);
	}

	/** A blue picture with a red top-left corner, so that a turn shows by pixel. */
	private static File picture(String name, int width, int height, Bitmap.CompressFormat format) throws Exception {
		File f = new File(Environment.getExternalStorageDirectory(), "Shots/" + name);
		f.getParentFile().mkdirs();
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.BLUE);
		Paint red = new Paint();
		red.setColor(Color.RED);
		new Canvas(b).drawRect(0, 0, 10, 10, red);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(format, 100, out);
		}
		return f;
	}

	private ActivityController<PreviewActivity> open() {
		return open(png);
	}

	private ActivityController<PreviewActivity> open(File file) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).setClassName("com.minenia.screenshot.android", PreviewActivity.class.getName());
		return Robolectric.buildActivity(PreviewActivity.class, i).setup();
	}

	private static Bitmap shown(Activity a) {
		return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.imgPreView)).getDrawable()).getBitmap();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void rotateRightAndSaveWritesRotatedPng() {
		ActivityController<PreviewActivity> c = open();
		PreviewActivity a = c.get();
		a.findViewById(R.id.ibtRotate).performClick();
		a.findViewById(R.id.ibtRotateRight).performClick();
		// Leaving and coming back shows the file again: that turn is gone, the next one counts.
		c.pause().stop().restart().start().resume();
		a.findViewById(R.id.ibtRotateRight).performClick();
		a.findViewById(R.id.btnRotateSave).performClick();
		File rotated = new File(png.getParent(), "shot.r.png");
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(rotated.getPath(), o);
		assertEquals(20, o.outWidth);
		assertEquals(40, o.outHeight);
		assertFalse(png.exists());
		// The new file survives a recreation.
		assertEquals(Uri.fromFile(rotated), a.getIntent().getData());
		c.recreate();
		assertEquals(Uri.fromFile(rotated), c.get().getIntent().getData());
	}

	@Test
	public void deleteShareAndCrop() {
		PreviewActivity a = open().get();
		a.findViewById(R.id.ibtShare).performClick();
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/png", share.getType());
		assertEquals(Uri.fromFile(png), share.getParcelableExtra(Intent.EXTRA_STREAM));
		a.findViewById(R.id.ibtCrop).performClick();
		IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(LutConfig.REQ_CROP, crop.requestCode);
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(Uri.fromFile(png), crop.intent.getData());
		// Delete removes the file and its media store row.
		assertNotNull(MediaUtils326.fileUriToContentUri(a, Uri.fromFile(png)));
		a.findViewById(R.id.ibtDelete).performClick();
		assertFalse(png.exists());
		assertNull(MediaUtils326.fileUriToContentUri(a, Uri.fromFile(png)));
		assertTrue(a.isFinishing());
		// Without a picture there is nothing to share, delete or turn.
		a = Robolectric.buildActivity(PreviewActivity.class).setup().get();
		assertFalse(a.findViewById(R.id.ibtShare).isEnabled());
		assertFalse(a.findViewById(R.id.ibtRotate).isEnabled());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cropResultIsShownOnlyWithAPicture() throws Exception {
		PreviewActivity a = open().get();
		a.findViewById(R.id.ibtCrop).performClick();
		Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
		// Cancelled, or done without a picture: the preview stays.
		shadowOf(a).receiveResult(crop, Activity.RESULT_CANCELED, null);
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.fromFile(png), a.getIntent().getData());
		assertEquals(40, shown(a).getWidth());
		File cropped = picture("cropped.png", 10, 30, Bitmap.CompressFormat.PNG);
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cropped)));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.fromFile(cropped), a.getIntent().getData());
		assertEquals(10, shown(a).getWidth());
		assertEquals(30, shown(a).getHeight());
		assertEquals(View.VISIBLE, a.findViewById(R.id.ibtCrop).getVisibility());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void jpegTurnedRightShowsTurnedWhenOpenedAgain() throws Exception {
		File jpg = picture("photo.jpg", 40, 20, Bitmap.CompressFormat.JPEG);
		PreviewActivity a = open(jpg).get();
		a.findViewById(R.id.ibtRotate).performClick();
		a.findViewById(R.id.ibtRotateRight).performClick();
		a.findViewById(R.id.btnRotateSave).performClick();
		Bitmap b = shown(open(jpg).get());
		assertEquals(20, b.getWidth());
		assertEquals(40, b.getHeight());
		// The red corner has moved from the top left to the top right.
		assertTrue(Color.red(b.getPixel(17, 2)) > 200);
		assertTrue(Color.blue(b.getPixel(2, 2)) > 200);
	}
}
