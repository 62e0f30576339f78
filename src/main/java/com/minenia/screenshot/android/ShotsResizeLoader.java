/*
 * Runs on a worker thread once the loader is started. The constructor copies the selected ids, the
 * target size and the format from the Bundle. loadInBackground looks up each selected image's file
 * path in the media store and hands it to resize, which writes one scaled copy per image. Display
 * sides and navigation-bar rectangles are read from the shared ScreenShotApp when each image is
 * handled. The Void result carries nothing, so the loader finishing is the only signal that the
 * work is done.
 */
package com.minenia.screenshot.android;

import android.content.AsyncTaskLoader;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.evrofen.lib.base.Log;
import com.evrofen.lib.base.MediaUtils326;

import java.util.HashMap;

/**
 * Writes a resized PNG copy of each selected image beside its source and scans it into the media
 * store.
 */
public class ShotsResizeLoader extends AsyncTaskLoader<Void> {
    /**
     * Bundle keys the caller fills: KEY_ID_LIST holds a Serializable HashMap<Long, Boolean> and
     * the other three hold ints; a missing int reads as 0.
     */
    static final String KEY_ID_LIST = "ID_LIST";
    static final String KEY_RESIZE_W = "RESIZE_W";
    static final String KEY_RESIZE_H = "RESIZE_H";
    static final String KEY_FORMAT = "FORMAT";

    private Context mContext;
    /** Only ids mapped to true are resized. */
    private HashMap<Long, Boolean> mIds;
    /** Portrait target; a landscape picture takes the sides swapped. */
    private int mWidth;
    private int mHeight;
    /** 1 cuts the navigation bar; 0 and -1 keep the whole picture. */
    private int mFormat;

    /**
     * With a null Bundle every field keeps its Java default.
     */
    public ShotsResizeLoader(Context context, Bundle args) {
        super(context);

        mContext = context;

        if(args != null) {
            @SuppressWarnings("unchecked")
            HashMap<Long, Boolean> temp = (HashMap<Long, Boolean>) args.getSerializable(KEY_ID_LIST);
            mIds = temp;
            mWidth = args.getInt(KEY_RESIZE_W);
            mHeight = args.getInt(KEY_RESIZE_H);
            mFormat = args.getInt(KEY_FORMAT);
        }
    }

    public Void loadInBackground() {
        Log.d("ShotsResizeLoader", "loadInBackground");

        ScreenShotApp app = (ScreenShotApp) mContext.getApplicationContext();
        String[] columns = new String[] { MediaStore.Images.ImageColumns.DATA };
        ContentResolver cr = mContext.getContentResolver();

        Cursor c = null;
        try {
            for (long id : mIds.keySet()) {
                // An unselected id can stay in the map mapped to false, so the value decides, not
                // whether the key is present.
                if(mIds.get(id)) {
                    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    // Only the DATA column is requested, so column 0 of the row is the file path.
                    c = cr.query(uri, columns, null, null, null);
                    // No row, for example for an image removed after it was selected, skips that
                    // id.
                    if (c != null && c.moveToFirst()) {
                        resize(app, uri, c.getString(0));
                    }
                    // Each cursor is closed and cleared before the next query, so the finally
                    // block only closes one that an exception left open.
                    if (c != null) {
                        c.close();
                        c = null;
                    }
                }
            }

        } catch (Exception e)  {
            // Any exception ends the whole loop, so ids after a failing one are not resized.
            e.printStackTrace();
        }
        finally {
            if (c != null) c.close();
        }

        return null;
    }

    private void resize(ScreenShotApp app, Uri uri, String path) {
        // A picture of the display's size (either orientation) counts as an original.
        ScreenShotInfo info = new ScreenShotInfo();
        // A failed load, such as for a null path or a file that is not a picture, skips this
        // image.
        if (!info.load(mContext, uri, path, true, app.hardShortSide, app.hardLongSide))
            return;
        // A resized copy is made again from its original where that still exists.
        if (!info.original && info.originalPath != null
                && !info.load(mContext, null, info.originalPath, true, app.hardShortSide, app.hardLongSide))
            return;

        // After the second load, info describes the original, so the copy is decoded from the
        // original, sized by it and named beside it.
        Bitmap bmp = BitmapFactory.decodeFile(info.path);
        int width = mWidth;
        int height = mHeight;
        Rect nav = app.portraitNavigationRect;
        // Example: an 80x40 picture with a 360x640 target is scaled to 640x360 and uses the
        // landscape bar rectangle.
        if (info.width > info.height) {
            width = mHeight;
            height = mWidth;
            nav = app.landscapeNavigationRect;
        }

        // The bar rectangle is in display pixels, so it is cut only from an original.
        if (mFormat == 1 && info.original && nav != null) {
            Rect keep = new Rect(0, 0, info.width, info.height);
            // A bar as wide as the picture lies at the top or the bottom; otherwise it lies at a
            // side. Example: the bar (0,72,40,80) on a 40x80 picture has top 72, so keep becomes
            // (0,0,40,72).
            if (nav.width() == info.width) {
                if (nav.top > 0) keep.bottom = nav.top; else keep.top = nav.bottom;
            } else {
                // A bar whose left edge is past 0 sits on the right and ends the kept part; a bar
                // at the left edge makes the kept part start at the bar's right.
                if (nav.left > 0) keep.right = nav.left; else keep.left = nav.right;
            }
            bmp = Bitmap.createBitmap(bmp, keep.left, keep.top, keep.width(), keep.height());
        }

        String resizedPath = ScreenShotInfo.generateFileName(info.path);
        // Scaling goes to the exact target size after any cut and does not keep the aspect ratio;
        // for example, the kept 40x72 becomes 360x640.
        if (MediaUtils326.saveBmpToPath(Bitmap.createScaledBitmap(bmp, width, height, true), resizedPath)) {
            // Scanning adds the new file to the media store, so lists read from it show the copy;
            // a failed save scans nothing.
            MediaScannerConnection.scanFile(mContext, new String[] { resizedPath }, null, null);
        }
    }
}
