/*
 * Robolectric tests of helper routines: the resized-name pair in ScreenShotInfo, the JSONUtils326
 * getters that tolerate null, FormatUtils326's date parsing and MediaUtils326's EXIF rotation.
 * Each test works only on its own literals or on files in the app's cache folder.
 */
package com.evrofen.lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import com.minenia.screenshot.android.ScreenShotInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BaseHelpersTest {
	@Test
	public void resizedNameRoundTrip() {
		final String path = "/sdcard/Pictures/Screenshots/Screenshot_1.png";
		final String resized = ScreenShotInfo.generateFileName(path);
		// prefix + timestamp is exactly the 20 characters originalFileName strips
		assertTrue(resized.startsWith("/sdcard/Pictures/Screenshots/rs_"));
		assertEquals(path.length() + 20, resized.length());
		assertEquals(path, ScreenShotInfo.originalFileName(resized));
		// A name without the resized prefix has no original, and a path with no folder or no file
		// name gets no resized name.
		assertNull(ScreenShotInfo.originalFileName(path));
		assertNull(ScreenShotInfo.generateFileName("Screenshot_1.png"));
		assertNull(ScreenShotInfo.generateFileName("/sdcard/Pictures/"));
	}

	@Test
	public void jsonGettersGiveNullOnMissingKeyOrContainer() throws Exception {
		final JSONObject jo = new JSONObject("{\"A\":[{\"N\":3,\"S\":\"x\"}],\"O\":{}}");
		final JSONArray ja = JSONUtils326.getJSONArray(jo, "A");
		final JSONObject item = JSONUtils326.getJSONObject(ja, 0);
		assertEquals(3, JSONUtils326.getInt(item, "N"));
		assertEquals("x", JSONUtils326.getString(item, "S"));
		assertNotNull(JSONUtils326.getJSONObject(jo, "O"));

		// org.json's own getters throw on a missing key; these instead return null, or 0 from
		// getInt, for a missing key, an index past the end or a null container.
		assertNull(JSONUtils326.getJSONArray(jo, "B"));
		assertNull(JSONUtils326.getJSONObject(jo, "B"));
		assertNull(JSONUtils326.getJSONObject(ja, 1));
		assertEquals(0, JSONUtils326.getInt(item, "B"));
		assertNull(JSONUtils326.getString(item, "B"));

		assertNull(JSONUtils326.getJSONArray(null, "A"));
		assertNull(JSONUtils326.getJSONObject((JSONObject) null, "O"));
		assertNull(JSONUtils326.getJSONObject((JSONArray) null, 0));
		assertEquals(0, JSONUtils326.getInt(null, "N"));
		assertNull(JSONUtils326.getString(null, "S"));
	}

	@Test
	public void updateDateIsReadAsUtc() {
		assertEquals(1388631845000L, FormatUtils326.longDateUTC("2014-01-02 03:04:05"));
		// A null string, or a date in another form, gives 0 rather than an exception.
		assertEquals(0, FormatUtils326.longDateUTC(null));
		assertEquals(0, FormatUtils326.longDateUTC("2014/01/02"));
	}

	@Test
	public void exifRotationAddsToOrientation() throws Exception {
		final File dir = RuntimeEnvironment.getApplication().getCacheDir();
		final String jpg = new File(dir, "shot.jpg").getPath();
		// The blank 8x6 bitmap only has to exist as a file at a .jpg path, so that its EXIF tag
		// can be written and read back.
		assertTrue(MediaUtils326.saveBmpToPath(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888), jpg));

		assertTrue(MediaUtils326.exifAddRotate(jpg, 90));
		assertEquals(ExifInterface.ORIENTATION_ROTATE_90, orientation(jpg));
		// 90 - 180 comes round to 270
		assertTrue(MediaUtils326.exifAddRotate(jpg, -180));
		assertEquals(ExifInterface.ORIENTATION_ROTATE_270, orientation(jpg));

		// A file that does not exist makes the call return false.
		assertFalse(MediaUtils326.exifAddRotate(new File(dir, "none.jpg").getPath(), 90));
	}

	private static int orientation(String path) throws Exception {
		// Reads the raw orientation tag, which is 0 when the tag is absent.
		return new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
	}
}
