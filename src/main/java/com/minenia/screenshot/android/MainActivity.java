package com.minenia.screenshot.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minenia.utlib.android.NavigationDrawerFragment;

import java.io.File;

public class MainActivity extends Activity implements NavigationDrawerFragment.NavigationDrawerCallbacks , ShotObserver.ShotObserverListener {

	private static final int REQ_SETTING = 1001;
	private static final int REQ_DISPLAY_PORTRAIT = 1002;
	private static final int REQ_DISPLAY_LANDSCAPE = 1003;

	private ScreenShotApp app;
	
	private TextView topMsgText;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		
		app =( ScreenShotApp )getApplication();
		
		// The theme goes in before any view is made.
		setTheme( app.themeId );
		
		super.onCreate( savedInstanceState );
		
		setContentView( R.layout.activity_main );
		
		View top =getLayoutInflater().inflate( R.layout.fragment_top , ( ViewGroup )findViewById( R.id.container ) , true );
		
		NavigationDrawerFragment drawer =( NavigationDrawerFragment )getFragmentManager().findFragmentById( R.id.navigation_drawer );
		drawer.setUp( R.id.navigation_drawer , ( DrawerLayout )findViewById( R.id.drawer_layout ) );
		
		topMsgText =( TextView )top.findViewById( R.id.txtTopMsg );
		
		top.findViewById( R.id.btnStart ).setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				shotObserver().startWatching();
				topMsgText.setText( R.string.top_msg_start );
			}
		} );
		
		top.findViewById( R.id.btnStop ).setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				shotObserver().stopWatching();
				topMsgText.setText( R.string.top_msg_stop );
			}
		} );
		
		top.findViewById( R.id.btnGallery ).setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				startActivity( new Intent( MainActivity.this , GalleryActivity.class ) );
			}
		} );
		
		// First start: measure the display, portrait first, then landscape in onActivityResult.
		if ( savedInstanceState == null && ( app.portraitContentRect == null || app.landscapeContentRect == null ) ) {
			startDisplaySetup( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT , REQ_DISPLAY_PORTRAIT );
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		getMenuInflater().inflate( R.menu.main , menu );
		return( true );
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		
		if ( item.getItemId() == R.id.action_settings ) {
			startActivityForResult( new Intent( this , SettingActivity.class ) , REQ_SETTING );
			return( true );
		}
		return( super.onOptionsItemSelected( item ) );
		
	}

	@Override
	protected void onActivityResult( int requestCode , int resultCode , Intent data ) {
		
		super.onActivityResult( requestCode , resultCode , data );
		
		switch ( requestCode ) {
		
		case REQ_SETTING:
			// A changed theme redraws the screen with it.
			if ( resultCode == RESULT_OK && data != null && data.hasExtra( SettingActivity.KEY_THEME ) ) {
				recreate();
			}
			break;
			
		case REQ_DISPLAY_PORTRAIT:
			if ( resultCode == RESULT_OK ) {
				startDisplaySetup( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE , REQ_DISPLAY_LANDSCAPE );
			}
			break;
			
		}
		
	}

	@Override
	public void onNavigationDrawerItemSelected( String packageName , boolean isInstalled ) {
		
		if ( NavigationDrawerFragment.ACTION_QUIT.equals( packageName ) ) {
			finish();
		} else if ( isInstalled ) {
			startActivity( getPackageManager().getLaunchIntentForPackage( packageName ) );
		} else {
			app.openGooglePlayMarket( this , packageName );
		}
		
	}

	// Called on the observer's thread.
	@Override
	public void onShotSaved( final String path ) {
		
		runOnUiThread( new Runnable() {
			@Override
			public void run() {
				startActivity( new Intent( MainActivity.this , PreviewActivity.class ).setData( Uri.fromFile( new File( path ) ) ) );
			}
		} );
		
	}

	// The observer of the shot folder (app.shotDir, else the default folder).
	private ShotObserver shotObserver() {
		
		String dir =app.shotDir;
		if ( TextUtils.isEmpty( dir ) ) {
			dir =ScreenShotApp.defaultShotDir();
		}
		return( ShotObserver.newInstance( dir + File.separator , this ) );
		
	}

	private void startDisplaySetup( int orientation , int requestCode ) {
		startActivityForResult( new Intent( this , DisplaySetupActivity.class ).putExtra( "Orientation" , orientation ) , requestCode );
	}

}
