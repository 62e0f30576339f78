/*
 * Measures the screen once the window gains focus, stores the derived layout in the application,
 * then finishes with RESULT_OK. onCreate and onNewIntent read the requested orientation from the
 * Orientation extra, apply it and leave the result cancelled. On focus, the hardware size, the
 * visible rect and the content rect from Utils are compared edge by edge. That comparison finds
 * the navigation bar, the status bar and the part of the navigation bar lying beside the status
 * bar. applyOrientation then stores these rects as the portrait or landscape layout, and in
 * portrait also adjusts the resize format.
 */
package com.minenia.screenshot.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Window;

import com.evrofen.lib.base.DebugLog;
import com.evrofen.lib.base.Utils;

public class DisplaySetupActivity extends Activity {

	// System
	private ScreenShotApp app;

	// Hardware
	private Point hardSize;
	/**
	 * Both are refilled from Utils on each focus gain. softRect's edges are compared with the
	 * hardware size to place the navigation bar, and with contentRect to place the status bar.
	 */
	private Rect softRect;
	private Rect contentRect;

	// UI Layout
	private Rect statusBarRect;
	/**
	 * navigationRect is null when softRect reaches all four hardware edges. overlapRect is
	 * assigned only when the navigation bar covers the status bar's band.
	 */
	private Rect navigationRect;
	private Rect overlapRect;

	// Settings
	private int orientation;
	@SuppressWarnings("unused")
	private int statusBarHeight;
	@SuppressWarnings("unused")
	private int statusBarLandHeight;
	@SuppressWarnings("unused")
	private int navigationBarHeight;
	@SuppressWarnings("unused")
	private int navigationBarLandHeight;
	@SuppressWarnings("unused")
	private int navigationBarLandWidth;

	/*
	 * (非 Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		DebugLog.log("DisplaySetupActivity", "onCreate");
		
		// The result stays cancelled unless onWindowFocusChanged finishes its measurement and
		// switches it to OK just before finish().
		setResult(RESULT_CANCELED);

		Bundle extras = getIntent().getExtras();
		// A missing extras bundle and a missing key both fall back to portrait. This value also
		// picks which app layout applyOrientation fills.
		orientation = extras != null ? extras.getInt("Orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

		// The orientation is requested before any measurement, so the rects read on focus belong
		// to that orientation.
		setRequestedOrientation(orientation);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_display_setup);
		
		app =(ScreenShotApp)getApplication();
		
	}

	/*
	 * (非 Javadoc)
	 * @see android.app.Activity#onNewIntent(android.content.Intent)
	 */
	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);

		setResult(RESULT_CANCELED); // reset result value

		// A reused instance takes the new orientation, and the measurement and finish run again on
		// the next focus gain.
		Bundle extras = intent.getExtras();
		orientation = extras != null ? extras.getInt("Orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

		setRequestedOrientation(orientation);

	}

	/*
	 * (非 Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
		DebugLog.log("DisplaySetupActivity", "onStart");
	}

	/*
	 * (非 Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		DebugLog.log("DisplaySetupActivity", "onResume");
	}

	/*
	 * (非 Javadoc)
	 * @see android.app.Activity#onWindowFocusChanged(boolean)
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Only a focus gain measures; losing focus does nothing.
		if (hasFocus) {

			// Store the hardware size as (long side, short side).
			
			hardSize =Utils.getHardSize(this);
			
			// The app receives the long side first, so 1080x1920 is stored as (1920, 1080).
			// hardSize itself keeps the current axes for the rect math below.
			if ( hardSize.x > hardSize.y)
			{
				app.setHardSize(hardSize.x, hardSize.y);
			}
			else
			{
				app.setHardSize(hardSize.y, hardSize.x);
			}
			
			softRect =Utils.getSoftRect(this);			
			contentRect =Utils.getContentRect(this);
			
			DebugLog.log("Hard Size", "x:" + hardSize.x );
			DebugLog.log("Hard Size", "y:" + hardSize.y );
			
			DebugLog.log("Soft Rect", "top:" + softRect.top );
			DebugLog.log("Soft Rect", "left:" + softRect.left );
			DebugLog.log("Soft Rect", "right:" + softRect.right );
			DebugLog.log("Soft Rect", "bottom:" + softRect.bottom );
		
			DebugLog.log("Content Rect", "top:" + contentRect.top );
			DebugLog.log("Content Rect", "left:" + contentRect.left );
			DebugLog.log("Content Rect", "right:" + contentRect.right );
			DebugLog.log("Content Rect", "bottom:" + contentRect.bottom );

			// Navigation bar.
			if (hardSize.y > softRect.bottom)
			{
				// The bar is placed at the first edge where softRect falls short of the hardware
				// bounds, checked bottom, right, left, then top. For example, 1080x1920 with
				// softRect.bottom 1776 gives (0,1776,1080,1920).
				navigationRect =new Rect( 0 , softRect.bottom , hardSize.x , hardSize.y );
			}
			else if (hardSize.x > softRect.right)
			{
				navigationRect =new Rect( softRect.right , 0 , hardSize.x , hardSize.y );
			}
			else if ( softRect.left > 0 )
			{
				navigationRect =new Rect( 0 , 0 , softRect.left , hardSize.y );
			}
			else if ( softRect.top > 0 )
			{
				navigationRect =new Rect( 0 , 0 , hardSize.x , softRect.top );
			}
			else
			{
				// No gap on any side means no navigation bar, and applyOrientation treats that as
				// its own case.
				navigationRect =null;
			}

			// The status bar is the strip between softRect and contentRect, taken from the first
			// side (top, bottom, left, right) where the two differ.
			if ( softRect.top < contentRect.top ){
			
				// Status bar
				statusBarRect =new Rect( softRect.left , softRect.top , softRect.right , contentRect.top );
				
				// Overlap with the navigation bar
				if ( navigationRect != null && navigationRect.top <= statusBarRect.top && navigationRect.bottom >= statusBarRect.bottom ){ 
					
					// A top or bottom status bar counts as overlapped only by a bar spanning its
					// whole height, which is a side bar. For example, 1920x1080 with navigation
					// (1794,0,1920,1080) and status (0,0,1794,63) gives overlap (1794,0,1920,63).
					overlapRect =new Rect( navigationRect.left , statusBarRect.top , navigationRect.right , statusBarRect.bottom );
				
				}
				
				
				
			}
			else if ( softRect.bottom > contentRect.bottom ){
				
				// Status bar
				statusBarRect =new Rect( softRect.left , contentRect.bottom , softRect.right , softRect.bottom );
				
				// Overlap with the navigation bar
				if ( navigationRect != null && navigationRect.top <= statusBarRect.top && navigationRect.bottom >= statusBarRect.bottom ){ 
					
					overlapRect =new Rect( navigationRect.left , statusBarRect.top , navigationRect.right , statusBarRect.bottom );
				
				}
				
			}
			else if ( softRect.left < contentRect.left ){
			
				// Status bar
				statusBarRect =new Rect( softRect.left , softRect.top , contentRect.left , softRect.bottom );
				
				// Overlap with the navigation bar
				if ( navigationRect != null && navigationRect.right <= statusBarRect.right && navigationRect.left >= statusBarRect.left ){ 
					
					// For a left or right status bar the test is horizontal. The navigation bar
					// must lie within the status bar's columns, and the overlap takes the
					// navigation bar's rows.
					overlapRect =new Rect( statusBarRect.left , navigationRect.top , statusBarRect.right , navigationRect.bottom );
				
				}
				
			}			
			else if ( softRect.right > contentRect.right ){
				
				// Status bar
				statusBarRect =new Rect( contentRect.right , softRect.top , softRect.right , softRect.bottom );
				
				// Overlap with the navigation bar
				if ( navigationRect != null && navigationRect.right <= statusBarRect.right && navigationRect.left >= statusBarRect.left ){ 
					
					overlapRect =new Rect( statusBarRect.left , navigationRect.top , statusBarRect.right , navigationRect.bottom );
				
				}
				
			}
			else
			{
				
				// Status bar
				int iStatusH =Utils.dpToPx(this, 25);
				// When softRect and contentRect match on all four sides, a top status bar of a
				// fixed 25 dp height across softRect's width is assumed.
				statusBarRect =new Rect( 0 , 0 , softRect.right , iStatusH );
				
				// Overlap with the navigation bar
				if ( navigationRect != null && navigationRect.top <= statusBarRect.top && navigationRect.bottom >= statusBarRect.bottom ){ 
					
					overlapRect =new Rect( navigationRect.left , statusBarRect.top , navigationRect.right , statusBarRect.bottom );
				
				}
				
			}

			// The layout is handed over before finishing. The result becomes OK even when the
			// orientation matches neither case in applyOrientation.
			applyOrientation(orientation);
			
			setResult(RESULT_OK);
			finish();
			
		}

	}

	/*
	 * (非 Javadoc)
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		DebugLog.log("onSaveInstanceState", "onSaveInstanceState");
		outState.putInt("Orientation", orientation);
		outState.putInt("StatusBarHeight", statusBarHeight);
		outState.putInt("StatusBarLAndHeight", statusBarLandHeight);
		outState.putInt("NavigationBarHeight", navigationBarHeight);
		outState.putInt("NavigationBarLandHeight", navigationBarLandHeight);
		outState.putInt("NavigationBarLandWidth", navigationBarLandWidth);
	}

	/**
	 * Applying screen orientation.
	 * 
	 * @param iOrientation
	 */
	private void applyOrientation(final int iOrientation) {

		// Only portrait and landscape are handled; any other value stores nothing in the app.
		switch (iOrientation) {
		case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:

			app.setPortraitLayout( contentRect , statusBarRect , navigationRect , overlapRect );
			
			// Portrait also updates the resize settings while keeping the output width and height.
			// With no navigation bar the format becomes -1. When a bar exists, an unset format
			// (-1) becomes 0 and any other format is kept.
			if (navigationRect == null) {

				app.setResizeSettings( app.outputWidth, app.outputHeight, -1 );

			} else if (app.outputFormat == -1) {

				app.setResizeSettings( app.outputWidth , app.outputHeight , 0 );

			} else {
				
				app.setResizeSettings( app.outputWidth, app.outputHeight, app.outputFormat );

			}

			break;

		case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:

			// Landscape stores the layout only and leaves the resize settings unchanged.
			app.setLandscapeLayout( contentRect , statusBarRect , navigationRect , overlapRect );
			break;

		}

	}

}
