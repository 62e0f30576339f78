// Stand-in for the picture cache library's image cache: a per-process memory cache of
// thumbnails, decoded from files scaled down to about the asked size.
package com.picture.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

public class ImageCache {
    private static ImageCache instance;

    private final LruCache<String, Bitmap> cache;

    private ImageCache() {
        // An eighth of the heap, counted in kilobytes.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    /** Returns the image at path with its longer side near maxSide (not below), or null. */
    public Bitmap getThumbnail(String path, int maxSide) {
        String key = path + "#" + maxSide;
        Bitmap bmp = cache.get(key);
        if (bmp != null) {
            return bmp;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int side = Math.max(opts.outWidth, opts.outHeight);
        if (side <= 0) {
            return null;
        }
        int sample = 1;
        while (maxSide > 0 && side / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        bmp = BitmapFactory.decodeFile(path, opts);
        if (bmp != null) {
            cache.put(key, bmp);
        }
        return bmp;
    }

    public void clear() {
        cache.evictAll();
    }
}
