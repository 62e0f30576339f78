/*
 * Runs on a loader worker thread and takes a map from MediaStore image id to selected flag out of
 * the Bundle under KEY_ID_LIST. Only ids flagged true are removed. For each of them the file path
 * is read first, then the media row and the file on disk are deleted. Nothing is returned, so
 * callers only learn that the work has finished.
 */
package com.minenia.screenshot.android;

import android.content.AsyncTaskLoader;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.evrofen.lib.base.Log;

import java.io.File;
import java.util.HashMap;

/**
 * Deletes the selected images from the media store and from disk.
 */
public class ShotsDeleteLoader extends AsyncTaskLoader<Void> {
    static final String KEY_ID_LIST = "ID_LIST";

    private Context mContext;
    /**
     * Null when the loader was built without args; loadInBackground then throws inside its try
     * block, the exception is caught and nothing is deleted.
     */
    private HashMap<Long, Boolean> mIds;

    public ShotsDeleteLoader(Context context, Bundle args) {
        super(context);

        mContext = context;

        if(args != null) {
            @SuppressWarnings("unchecked")
            HashMap<Long, Boolean> temp = (HashMap<Long, Boolean>) args.getSerializable(KEY_ID_LIST);
            mIds = temp;
        }
    }

    public Void loadInBackground() {
        Log.d("ShotsDeleteLoader", "loadInBackground");

        String[] columns = new String[] { MediaStore.Images.ImageColumns.DATA };
        ContentResolver cr = mContext.getContentResolver();

        Cursor c = null;
        try {
            for (long id : mIds.keySet()) {
                if(mIds.get(id)) {
                    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    c = cr.query(uri, columns, null, null, null);
                    if (c != null && c.moveToFirst()) {
                        // The path is read before the row is deleted, because once the row is gone
                        // the DATA column can no longer be queried.
                        String filePath = c.getString(0);
                        cr.delete(uri, null, null);
                        File f = new File(filePath);
                        f.delete();
                    }
                    if (c != null) {
                        c.close();
                        // Reset after each close so that the finally block closes only a cursor
                        // left open by an exception.
                        c = null;
                    }
                }
            }

        } catch (Exception e)  {
            e.printStackTrace();
        }
        finally {
            if (c != null) c.close();
        }

        return null;
    }
}
