package com.evrofen.lib.base;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public final class MediaUtils326 {
	/**
	 * Writes JPEG when the path names one, else PNG. true on success.
	 */
	public static boolean saveBmpToPath(Bitmap bmp, String path) {
		try(FileOutputStream out = new FileOutputStream(path)) {
			return bmp.compress(checkJpeg(path) ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
		}
		catch(IOException ioex) {
			return false;
		}
	}

	public static String UriToPath(Context context, Uri uri) {
		return Utils.getPathFromUri(context, uri);
	}

	/**
	 * Loads the picture scaled to fit maxWidth x maxHeight (down only, unless enlarge), sampling
	 * by powers of two first, then turned by degrees and, for a JPEG, by its EXIF orientation.
	 * filter smooths the final scale. null when the file is no image.
	 */
	public static Bitmap fitLoadBitmap(String path, int maxWidth, int maxHeight, int degrees, boolean enlarge, boolean filter) {
		final BitmapFactory.Options options = Utils.decodeBounds(path);
		if(options == null) {
			return null;
		}
		float ratio = Math.min((float) maxWidth / options.outWidth, (float) maxHeight / options.outHeight);
		if(!enlarge && ratio > 1f) {
			ratio = 1f;
		}
		// Largest sample that keeps the bitmap at least the fitted size.
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		while(options.inSampleSize * 2 * ratio <= 1f) {
			options.inSampleSize *= 2;
		}
		final Bitmap bmp = BitmapFactory.decodeFile(path, options);
		if(bmp == null) {
			return null;
		}
		final float scale = ratio * options.inSampleSize;
		final Matrix mx = new Matrix();
		mx.postScale(scale, scale);
		try {
			mx.postRotate(degrees + (checkJpeg(path) ? exifDegrees(new ExifInterface(path)) : 0));
		}
		catch(IOException ioex) {
			mx.postRotate(degrees);
		}
		return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mx, filter);
	}

	/**
	 * The media store row of the file the Uri names; null when it has none.
	 */
	public static Uri fileUriToContentUri(Context context, Uri fileUri) {
		final Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.ImageColumns._ID }, MediaStore.Images.ImageColumns.DATA + " = ?",
				new String[] { UriToPath(context, fileUri) }, null);
		if(c == null) {
			return null;
		}
		try {
			return c.moveToFirst() ? ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0)) : null;
		}
		finally {
			c.close();
		}
	}

	/**
	 * By the file name's extension.
	 */
	public static boolean checkJpeg(String path) {
		final String lower = path.toLowerCase(Locale.US);
		return lower.endsWith(".jpg") || lower.endsWith(".jpeg");
	}

	/**
	 * Adds degrees to the JPEG's EXIF orientation (kept to 0, 90, 180 or 270). true on success.
	 */
	public static boolean exifAddRotate(String path, int degrees) {
		try {
			final ExifInterface exif = new ExifInterface(path);
			int orientation;
			switch(((exifDegrees(exif) + degrees) % 360 + 360) % 360) {
				case 90: orientation = ExifInterface.ORIENTATION_ROTATE_90; break;
				case 180: orientation = ExifInterface.ORIENTATION_ROTATE_180; break;
				case 270: orientation = ExifInterface.ORIENTATION_ROTATE_270; break;
				default: orientation = ExifInterface.ORIENTATION_NORMAL;
			}
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
			exif.saveAttributes();
			return true;
		}
		catch(IOException ioex) {
			return false;
		}
	}

	/**
	 * The turn the EXIF orientation asks for: 0, 90, 180 or 270.
	 */
	private static int exifDegrees(ExifInterface exif) {
		switch(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90: return 90;
			case ExifInterface.ORIENTATION_ROTATE_180: return 180;
			case ExifInterface.ORIENTATION_ROTATE_270: return 270;
			default: return 0;
		}
	}
}
