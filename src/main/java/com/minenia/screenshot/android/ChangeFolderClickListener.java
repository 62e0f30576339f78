package com.minenia.screenshot.android;

import android.content.Intent;
import android.view.View;

/**
 * Opens an image picker; the picked file's folder is taken in SettingShotDirActivity.onActivityResult.
 */
public class ChangeFolderClickListener implements View.OnClickListener {

	private SettingShotDirActivity activity;
	
	public ChangeFolderClickListener( SettingShotDirActivity activity ) {
		this.activity =activity;
	}
	
	@Override
	public void onClick( View v ) {
		Intent intent =new Intent( Intent.ACTION_GET_CONTENT );
		intent.setType( "image/*" );
		activity.startActivityForResult( intent , 3001 );
	}

}
