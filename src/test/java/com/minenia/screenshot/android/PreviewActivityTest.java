package com.minenia.screenshot.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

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
		png = new File(Environment.getExternalStorageDirectory(), "Shots/shot.png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private ActivityController<PreviewActivity> open() {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.fromFile(png)).setClassName("com.minenia.screenshot.android", PreviewActivity.class.getName());
		return Robolectric.buildActivity(PreviewActivity.class, i).setup();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void rotateRightAndSaveWritesRotatedPng() {
		ActivityController<PreviewActivity> c = open();
		PreviewActivity a = c.get();
		a.findViewById(R.id.ibtRotate).performClick();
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
	}
}
