package com.minenia.utlib.android;

import android.graphics.Bitmap;

import com.evrofen.lib.base.MediaUtils326;
import com.squareup.picasso.Transformation;

/**
 * This transformation saves the bitmap to a file and passes it on unchanged.
 */
public class PicassoFileSave implements Transformation {

    private String saveFilePath;

    public PicassoFileSave(String filePath) {
        this.saveFilePath = filePath;
    }

    /**
     * Picasso uses this key in its cache key. It names the save path, so that a load for another
     * path is not served from the cache without being saved.
     */
    @Override
    public String key() {
        return "savefile:" + saveFilePath;
    }

    @Override
    public Bitmap transform(Bitmap bmp) {
        // The bitmap is passed on unchanged whether or not the save succeeded.
        MediaUtils326.saveBmpToPath(bmp, saveFilePath);
        return bmp;
    }

}
