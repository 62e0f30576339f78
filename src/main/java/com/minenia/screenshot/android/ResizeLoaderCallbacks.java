package com.minenia.screenshot.android;

import android.content.Loader;
import android.os.Bundle;

/**
 * Runs ShotsResizeLoader; it finishes as the delete does: the overlay hides, the selection clears
 * and the list reloads.
 */
public class ResizeLoaderCallbacks extends DeleteLoaderCallbacks {

	public ResizeLoaderCallbacks( final GalleryActivity activity ) {
		super( activity );
	}

	@Override
	public Loader<Void> onCreateLoader( final int id , final Bundle args ) {
		return( new ShotsResizeLoader( activity , args ) );
	}

}
