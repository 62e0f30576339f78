// Stand-in for the picture cache library's helpers: empties a cache.
package com.picture.cache;

public class CacheUtils {
    public static void clearCache(ImageCache cache) {
        cache.clear();
    }
}
