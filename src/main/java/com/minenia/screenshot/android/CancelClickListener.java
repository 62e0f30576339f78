package com.minenia.screenshot.android;

import android.view.View;

/**
 * Leaves the selecting mode: the selection is dropped and the gallery returns to mode 0.
 */
public class CancelClickListener implements View.OnClickListener {

	private final GalleryActivity activity;

	public CancelClickListener( final GalleryActivity activity ) {
		this.activity =activity;
	}

	@Override
	public void onClick( final View v ) {
		activity.adapter.selectedIds.clear();
		activity.setMode( 0 );
	}

}
