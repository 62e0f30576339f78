package com.minenia.screenshot.android;

import android.view.View;

/**
 * Runs the action of the current mode on the selection.
 */
public class OkClickListener implements View.OnClickListener {

	private final GalleryActivity activity;

	public OkClickListener( final GalleryActivity activity ) {
		this.activity =activity;
	}

	@Override
	public void onClick( final View v ) {
		
		switch ( activity.mode ) {
		
			case 1:
				activity.deleteSelected();
				break;
				
			case 2:
				activity.shareSelected();
				break;
				
			case 3:
				activity.showResizeDialog();
				break;
				
		}
		
	}

}
