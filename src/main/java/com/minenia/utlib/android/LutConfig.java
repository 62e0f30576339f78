package com.minenia.utlib.android;

/**
 * Constants shared by the library.
 */
public final class LutConfig {
    // Request code of the crop module.
    public static final int REQ_CROP = 32601;
}
