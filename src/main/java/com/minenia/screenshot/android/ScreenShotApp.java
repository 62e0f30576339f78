package com.minenia.screenshot.android;

import android.graphics.Rect;
import android.os.Environment;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.minenia.utlib.android.LutApplication;

import java.io.File;
import java.util.HashMap;

public class ScreenShotApp extends LutApplication {

	public enum TrackerName {
		APP_TRACKER
	}

	private final HashMap<TrackerName, Tracker> trackers =new HashMap<TrackerName, Tracker>();

	public String shotDir;
	public int adSetting;
	public int themeId;

	// Resize settings (width, height, format), also read by the gallery.
	public int outputWidth, outputHeight, outputFormat;

	// Display size as (long side, short side).
	public int hardLongSide, hardShortSide;

	// Layouts measured by DisplaySetupActivity.
	public Rect portraitContentRect, portraitStatusBarRect, portraitNavigationRect, portraitOverlapRect;
	public Rect landscapeContentRect, landscapeStatusBarRect, landscapeNavigationRect, landscapeOverlapRect;

	@Override
	public void onCreate() {
		
		super.onCreate();
		
		shotDir =sp.getString( Constants.PREF_SHOT_DIR , null );
		themeId =getThemeId();
		
		hardLongSide =sp.getInt( "pref_hard_long_side" , 0 );
		hardShortSide =sp.getInt( "pref_hard_short_side" , 0 );
		
		outputWidth =sp.getInt( "pref_output_width" , 0 );
		outputHeight =sp.getInt( "pref_output_height" , 0 );
		outputFormat =sp.getInt( "pref_output_format" , 0 );
		
		portraitContentRect =loadRect( "pref_portrait_content" );
		portraitStatusBarRect =loadRect( "pref_portrait_status_bar" );
		portraitNavigationRect =loadRect( "pref_portrait_navigation" );
		portraitOverlapRect =loadRect( "pref_portrait_overlap" );
		
		landscapeContentRect =loadRect( "pref_landscape_content" );
		landscapeStatusBarRect =loadRect( "pref_landscape_status_bar" );
		landscapeNavigationRect =loadRect( "pref_landscape_navigation" );
		landscapeOverlapRect =loadRect( "pref_landscape_overlap" );
		
	}

	/**
	 * The style for the stored pref_theme value; unknown values give the default theme.
	 */
	public int getThemeId() {
		
		switch ( sp.getString( SettingActivity.KEY_THEME , "Default" ) ) {
			case "CheckPink":	return( R.style.ShotCheckPinkTheme );
			case "CheckGreen":	return( R.style.ShotCheckGreenTheme );
			case "CheckYellow":	return( R.style.ShotCheckYellowTheme );
			case "Sea":			return( R.style.ShotSeaTheme );
			case "Space":		return( R.style.ShotSpaceTheme );
			case "Choco":		return( R.style.ShotChocoTheme );
			default:			return( R.style.ShotDefaultTheme );
		}
		
	}

	/**
	 * The shot folder when none is set: Pictures/Screenshots. The main screen, the gallery and the
	 * folder setting all fall back to it.
	 */
	public static String defaultShotDir() {
		return( Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES ).getPath() + File.separator + "Screenshots" );
	}

	public void setHardSize( int longSide , int shortSide ) {
		
		hardLongSide =longSide;
		hardShortSide =shortSide;
		sp.edit().putInt( "pref_hard_long_side" , longSide ).putInt( "pref_hard_short_side" , shortSide ).commit();
		
	}

	public void setPortraitLayout( Rect content , Rect statusBar , Rect navigation , Rect overlap ) {
		
		portraitContentRect =content;
		portraitStatusBarRect =statusBar;
		portraitNavigationRect =navigation;
		portraitOverlapRect =overlap;
		saveLayout( "pref_portrait_" , content , statusBar , navigation , overlap );
		
	}

	public void setLandscapeLayout( Rect content , Rect statusBar , Rect navigation , Rect overlap ) {
		
		landscapeContentRect =content;
		landscapeStatusBarRect =statusBar;
		landscapeNavigationRect =navigation;
		landscapeOverlapRect =overlap;
		saveLayout( "pref_landscape_" , content , statusBar , navigation , overlap );
		
	}

	public void setResizeSettings( int width , int height , int format ) {
		
		outputWidth =width;
		outputHeight =height;
		outputFormat =format;
		sp.edit().putInt( "pref_output_width" , width ).putInt( "pref_output_height" , height ).putInt( "pref_output_format" , format ).commit();
		
	}

	synchronized public Tracker getTracker( TrackerName trackerId ) {
		
		if ( !trackers.containsKey( trackerId ) ) {
			trackers.put( trackerId , GoogleAnalytics.getInstance( this ).newTracker( R.xml.global_tracker ) );
		}
		return( trackers.get( trackerId ) );
		
	}

	// A null rectangle removes its key.
	private void saveLayout( String prefix , Rect content , Rect statusBar , Rect navigation , Rect overlap ) {
		
		sp.edit()
			.putString( prefix + "content" , content == null ? null : content.flattenToString() )
			.putString( prefix + "status_bar" , statusBar == null ? null : statusBar.flattenToString() )
			.putString( prefix + "navigation" , navigation == null ? null : navigation.flattenToString() )
			.putString( prefix + "overlap" , overlap == null ? null : overlap.flattenToString() )
			.commit();
		
	}

	private Rect loadRect( String key ) {
		
		String s =sp.getString( key , null );
		return( s == null ? null : Rect.unflattenFromString( s ) );
		
	}

}
