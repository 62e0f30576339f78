package com.minenia.screenshot.android;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

/**
 * Runs ShotsDeleteLoader; when it finishes the overlay hides, the selection clears and the list
 * reloads.
 */
public class DeleteLoaderCallbacks implements LoaderManager.LoaderCallbacks<Void> {

	final GalleryActivity activity;

	public DeleteLoaderCallbacks( final GalleryActivity activity ) {
		this.activity =activity;
	}

	@Override
	public Loader<Void> onCreateLoader( final int id , final Bundle args ) {
		return( new ShotsDeleteLoader( activity , args ) );
	}

	@Override
	public void onLoadFinished( final Loader<Void> loader , final Void data ) {
		activity.overlayLayout.hide();
		activity.adapter.selectedIds.clear();
		activity.setMode( 0 );
		// The media store need not notify, so the list loader is asked to load again.
		activity.getLoaderManager().getLoader( 326 ).onContentChanged();
	}

	@Override
	public void onLoaderReset( final Loader<Void> loader ) {
	}

}
