package com.minenia.screenshot.android;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Loads the media store rows of one bucket, newest first, into the gallery's adapter.
 */
public class ImageLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

	private final GalleryActivity activity;
	private final int bucketId;

	public ImageLoaderCallbacks( final GalleryActivity activity , final int bucketId ) {
		this.activity =activity;
		this.bucketId =bucketId;
	}

	@Override
	public Loader<Cursor> onCreateLoader( final int id , final Bundle args ) {
		
		final String[] projection ={ MediaStore.Images.Media._ID , MediaStore.Images.Media.DATA };
		
		return( new CursorLoader( activity , MediaStore.Images.Media.EXTERNAL_CONTENT_URI , projection ,
				MediaStore.Images.Media.BUCKET_ID + "=?" , new String[] { String.valueOf( bucketId ) } ,
				MediaStore.Images.Media.DATE_MODIFIED + " DESC" ) );
		
	}

	@Override
	public void onLoadFinished( final Loader<Cursor> loader , final Cursor data ) {
		activity.adapter.swapCursor( data );
	}

	@Override
	public void onLoaderReset( final Loader<Cursor> loader ) {
		activity.adapter.swapCursor( null );
	}

}
