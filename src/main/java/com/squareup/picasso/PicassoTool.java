/*
 * Gives callers one static call that empties a given Picasso instance's memory cache.
 */
package com.squareup.picasso;

/**
 * Lives in Picasso's package to reach its package-private memory cache.
 */
public class PicassoTool {

	public static void clearCache(Picasso p) {
		p.cache.clear();
	}

}
