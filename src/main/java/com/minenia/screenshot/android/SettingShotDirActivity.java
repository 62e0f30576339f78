/*
 * Shows the directory where screenshots are kept and lets the user change it. The current value
 * comes from shared preferences or, failing that, the app default. The change-folder button's
 * listener handles the tap. A result for request code 3001 makes the parent folder of the returned
 * file the new directory, saved both in preferences and on the application object.
 */
package com.minenia.screenshot.android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.evrofen.lib.base.Utils;

import java.io.File;

public class SettingShotDirActivity extends Activity {

	private SharedPreferences prefs;
	
	private TextView dirPathText;
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		
		super.onCreate( savedInstanceState );
		
		setContentView( R.layout.activity_setting_shot_dir );

		dirPathText =( TextView )findViewById( R.id.txtDirPath );
		
		prefs =PreferenceManager.getDefaultSharedPreferences( getApplicationContext() );
		
		// An empty stored value falls back to the default directory.
		String dirPath =prefs.getString( Constants.PREF_SHOT_DIR , "" );
		
		if ( TextUtils.isEmpty( dirPath ) )
		{
			dirPath =ScreenShotApp.defaultShotDir();
		}
		
		dirPathText.setText( dirPath );
		
		Button b =( Button )findViewById( R.id.btnChangeFolder );
		b.setOnClickListener( new ChangeFolderClickListener( this ) );
		
	}
	
	@Override
	protected void onActivityResult( int requestCode , int resultCode , Intent data ) {
	
		super.onActivityResult( requestCode , resultCode , data );
		
		switch ( requestCode ) {
		
		case 3001:
			
			// Only a successful result carrying a URI is used, and a URI whose path can't be
			// resolved is ignored.
			if ( resultCode == RESULT_OK && data != null && data.getData() != null ) {
				
				final Uri uri =data.getData();
				
				final String path =Utils.getPathFromUri( getApplicationContext() , uri );
				
				File file = null;
				
				if ( !TextUtils.isEmpty( path ) ) {
					file =new File( path );
				}
				
				if ( file != null ) {
					
					// The picked file's parent folder becomes the directory, so a file at
					// /sdcard/Shots/a.png gives /sdcard/Shots. commit() writes it synchronously,
					// and app.shotDir is set so GalleryActivity sees the new directory.
					final String dir =file.getParent();
					prefs.edit().putString( Constants.PREF_SHOT_DIR , dir ).commit();
					dirPathText.setText( dir );
					
					ScreenShotApp app =( ScreenShotApp )getApplication();
					app.shotDir=dir;
										
				}
			
			}
			
			break;
			
		}
	
	}		

}
