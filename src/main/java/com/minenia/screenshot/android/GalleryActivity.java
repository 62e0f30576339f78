/*
 * Shows screenshots from the chosen directory in a staggered grid and lets the user delete, share
 * or resize a selection. The action bar menu switches a mode, which setMode applies to the
 * OK/cancel bar and to the adapter; the mode survives recreation through the saved state. onCreate
 * registers three loaders: the image list, filtered by a bucket id built from the directory, then
 * delete and then resize. Delete and resize are restarted with a copy of the adapter's selected
 * ids while an overlay keeps the screen on. Resize values come back from the resize dialog through
 * the ResizeListener methods. A banner ad is loaded and follows the activity lifecycle when ads
 * are enabled.
 */
package com.minenia.screenshot.android;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.etsy.android.grid.StaggeredGridView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evrofen.lib.base.BaselayerFrameLayout;
import com.evrofen.lib.base.OverlayLayout;
import com.picture.cache.CacheUtils;
import com.picture.cache.ImageCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class GalleryActivity extends Activity implements ResizeListener{

	// UI Components
	private StaggeredGridView gridView;
	
	private LinearLayout buttonsLayout;
	private Button cancelButton;
	private Button okButton;

	// Overlay layout while deleting.
	OverlayLayout overlayLayout;

	private AdView adView;
	
	GalleryAdapter adapter;

	/**
	 * Current mode: 0 normal, 1 delete, 2 share, 3 resize. setMode maps any other value to 0
	 * before storing it here.
	 */
	int mode;

	ScreenShotApp app;
	
	/**
	 * Creates the activity.
	 * 
	 * @param savedInstanceState
	 *            the saved instance state.
	 */
	@Override
	@SuppressLint( "InlinedApi" )
	protected void onCreate( final Bundle savedInstanceState ) {
		
		super.onCreate( savedInstanceState );
		
		setContentView( R.layout.activity_gallery );

		// Navigation bar.
		ActionBar actionBar =getActionBar();
		actionBar.setNavigationMode( ActionBar.NAVIGATION_MODE_STANDARD );
		actionBar.setDisplayShowTitleEnabled( true );
		actionBar.setDisplayUseLogoEnabled( true );
		actionBar.setHomeButtonEnabled( true );
		actionBar.setLogo( R.drawable.acb_up );
		
		app =(ScreenShotApp)getApplication();
		
		// The overlay is attached to the main layout and the overlay container. Delete and resize
		// show it while their loaders run.
		overlayLayout =( OverlayLayout )findViewById( R.id.OverlayLayout );
		overlayLayout.attach( this , ( BaselayerFrameLayout )findViewById( R.id.lo_main ) , (LinearLayout)findViewById( R.id.loOverlay ) );

		gridView =( StaggeredGridView )findViewById( R.id.grid_view );

		adapter =new GalleryAdapter( getApplicationContext() , null , 0 );
		gridView.setAdapter( adapter );
		gridView.setOnItemClickListener( new GridItemClickListener( this ) );
		
		buttonsLayout =( LinearLayout )findViewById( R.id.loGalleryButtons );
		cancelButton  =( Button )findViewById( R.id.btnGalleryCancel );
		cancelButton.setOnClickListener( new CancelClickListener( this ) );
		okButton      =( Button )findViewById( R.id.btnGalleryOK );
		okButton.setOnClickListener( new OkClickListener( this ) );
		
		// This runs after the adapter and buttons exist, because setMode uses both. A recreated
		// activity restores the mode saved under MODE.
		if (savedInstanceState == null) {
			
			setMode( 0 );
			
		} else {
			
			setMode( savedInstanceState.getInt( "MODE" , 0 ) );
			
		}
		
		String enableDir =app.shotDir;
		// An unset directory falls back to the app default.
		if ( TextUtils.isEmpty( enableDir ) )
		{
			enableDir =ScreenShotApp.defaultShotDir();
		}
		// The id is the hash of the directory path lowercased with Locale.US, so paths that differ
		// only in letter case give the same id.
		final int caseInsensitiveBucketId =enableDir.toLowerCase(Locale.US).hashCode();

		final LoaderManager mgr =getLoaderManager();

		// Ids 326, 327 and 328 name the image, delete and resize loaders. deleteSelected and
		// resize restart 327 and 328 with arguments, so each id must stay paired with its
		// callbacks.
		mgr.initLoader( 326 , null , new ImageLoaderCallbacks(this, caseInsensitiveBucketId));
		mgr.initLoader( 327 , null , deleteLoaderCallbacks );
		mgr.initLoader( 328 , null , resizeLoaderCallbacks );
		
        adView =( AdView )findViewById( R.id.adView );
        
        // Ads show when the app setting is 1 or SHOW_AD_LEVEL is positive; the same test gates
        // resume and pause below.
        if ( app.adSetting == 1 || Constants.SHOW_AD_LEVEL > 0 ){

        	adView.setVisibility( View.VISIBLE );
           	
            final AdRequest adRequest =new AdRequest.Builder().build();
            adView.loadAd( adRequest );
            
        }else{

        	adView.setVisibility( View.GONE );

        }        
        
	}

	@Override
	protected void onSaveInstanceState( final Bundle outState ) {
		super.onSaveInstanceState( outState );
		outState.putInt( "MODE" , mode );
	}

	/**
	 * Creates the options menu.
	 * 
	 * @param menu
	 *            the menu.
	 */
	@Override
	public boolean onCreateOptionsMenu( final Menu menu ) {
		final MenuInflater inflater =getMenuInflater();
		inflater.inflate( R.menu.gallery , menu );
		return super.onCreateOptionsMenu( menu );
	}

	/**
	 * Handles an action bar item click.
	 * 
	 * @param item
	 *            the item.
	 * @return true if handled.
	 */
	@Override
	public boolean onOptionsItemSelected( final MenuItem item ) {
		
		boolean bRet =true;  // handled.
		
		switch ( item.getItemId() ) {
		
			// Up returns to MainActivity with CLEAR_TOP, then this activity finishes.
			case android.R.id.home:
				final Intent intent =new Intent( getApplicationContext(), MainActivity.class );
				intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
				startActivity( intent );
				finish();
				break;
				
			case R.id.action_delete:
				setMode( 1 );
				break;
				
			case R.id.action_resize:
				setMode( 3 );
				break;
				
			case R.id.action_share:
				setMode( 2 );
				break;
				
			case R.id.action_reload:
	            // 再読み込みの場合はキャッシュクリア
	            CacheUtils.clearCache(ImageCache.getInstance(getApplicationContext()));
	            // Re-applying the current mode after clearing the cache refreshes the buttons and
	            // passes the mode to the adapter again.
	            setMode( mode );
				break;
				
			// Unknown items drop back to normal mode and let the superclass decide the return
			// value.
			default:
				setMode( 0 );
				bRet =super.onOptionsItemSelected(item);
				break;
				
		}
		
		return( bRet );
		
	}

	/*
	 * (非 Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume()
	{
		
		super.onResume();
		
        if( app.adSetting == 1 || Constants.SHOW_AD_LEVEL > 0 )
        {
        	
			if( adView != null) {
			
				adView.resume();
				
			}
			
        }
        
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause()
	{
		
        if( app.adSetting == 1 || Constants.SHOW_AD_LEVEL > 0 )
        {
        	
			if( adView != null) {
				adView.pause();
			}
        }
        
		super.onPause();
		
	}

	@Override
	protected void onDestroy()
	{
        // The ad view is destroyed whenever it exists, regardless of the ad setting.
        if( adView != null) {
            adView.destroy();
        }
		super.onDestroy();
	}

	/**
	 * Sets the activity mode.
	 * 
	 * @param mode
	 *            the activity mode (1: delete, 2: share, 3: resize, otherwise normal).
	 */
	final void setMode( int mode )
	{
		
	    // Modes 1 to 3 show the OK/cancel bar with a matching OK label. Anything else hides the
	    // bar and is rewritten to 0 before storing, so setMode(7) leaves mode 0.
	    switch ( mode )
	    {
	    
			case 3:
			    okButton.setText( R.string.action_resize );
		        buttonsLayout.setVisibility( View.VISIBLE );
	    	break;
			
			case 1:
			    okButton.setText( R.string.action_delete );
		        buttonsLayout.setVisibility( View.VISIBLE );
	    	break;

			case 2:
			    okButton.setText( R.string.action_share );
		        buttonsLayout.setVisibility( View.VISIBLE );
	    	break;
	    	
	    	default:
		        buttonsLayout.setVisibility( View.GONE );
		        mode =0;
	    	break;
	    	
	    }
	    
		// The value is stored after normalisation, so onSaveInstanceState and the adapter see the
		// same mode.
		this.mode =mode;
		adapter.setMode( mode );
		
	}

	/**
	 * Deletes selected images.
	 */
	final void deleteSelected() {
		// An empty selection does nothing.
		if ( adapter.selectedIds.size() != 0 ) {
			overlayLayout.reset().setMode( 1 ).setKeepScreenOnWhileShown( true ).show();
			// HashMap.clone makes a shallow copy, so selection changes after this point don't
			// alter the ids handed to the loader.
			final HashMap<Long, Boolean> deleteIds =( HashMap<Long, Boolean> )adapter.selectedIds.clone();
			final Bundle args =new Bundle();
			args.putSerializable( "ID_LIST" , deleteIds );
			// restartLoader replaces the loader registered in onCreate with one built from these
			// arguments, and forceLoad starts it at once.
			getLoaderManager().restartLoader( 327 , args , deleteLoaderCallbacks ).forceLoad();
		}
	}

	/**
	 * Shares the selected image.
	 */
	final void shareSelected() {
		if ( adapter.selectedIds.size() != 0 ) {
			final ArrayList<Uri> uris =new ArrayList<Uri>();
			for ( final long id : adapter.selectedIds.keySet() ) {
				// Only ids mapped to true are shared, so a non-empty map can still yield no URIs.
				// For example, {5: true, 8: false} produces one URI and uses ACTION_SEND.
				if ( adapter.selectedIds.get( id ) ) {
					final Uri uri =ContentUris.withAppendedId( MediaStore.Images.Media.EXTERNAL_CONTENT_URI , id );
					Log.d( "★SHARE IMAGE　URI:" , uri.toString() );
					uris.add( uri );
				}
			}
			
			final int count =uris.size();
						
			if ( count != 0 ) {
			
				final Intent intent =new Intent();
				
				intent.setType( "image/*" );
				
				// A single image uses ACTION_SEND with one stream; several use
				// ACTION_SEND_MULTIPLE with a URI list.
				if ( count == 1 ) {
					intent.setAction( Intent.ACTION_SEND );
					intent.putExtra( Intent.EXTRA_STREAM , uris.get( 0 ) );
				} else {
					intent.setAction( Intent.ACTION_SEND_MULTIPLE );
					intent.putParcelableArrayListExtra( Intent.EXTRA_STREAM , uris );
				}
				
				startActivity( Intent.createChooser( intent , getString( R.string.share_dialog_title ) ) );
				
			}
			
		}
	}

	/**
	 * Shows the resize dialog.
	 */
	final void showResizeDialog() {
		if ( adapter.selectedIds.size() != 0 ) {
			// The tag lookup keeps repeated taps from stacking a second dialog. The dialog starts
			// from the app's current output width, height and format.
			if ( getFragmentManager().findFragmentByTag( "RESIZE_DIALOG" ) == null ) {
				ResizeDialogFragment.newInstance( app.outputWidth , app.outputHeight , app.outputFormat ).show( getFragmentManager() , "RESIZE_DIALOG" );
			}
		}
	}
	
	// Called by ResizeDialog
	@Override
	public void onDismiss() {
		
	}

	// Called by ResizeDialog 
	@Override
	public void resize( final int width , final int height , final int format ) {
		
		// The chosen values go to the app first. Then, as in deleteSelected, the overlay is shown
		// and a snapshot of the selection drives loader 328, here with the size and format added.
		app.setResizeSettings( width , height , format );
		
		overlayLayout.reset().setMode( 1 ).setKeepScreenOnWhileShown( true ).show();
		
		final HashMap<Long, Boolean> resizeIds =( HashMap<Long, Boolean> )adapter.selectedIds.clone();
		
		final Bundle args =new Bundle();
		
		args.putSerializable( "ID_LIST" , resizeIds );
		args.putInt( "RESIZE_W" , width );
		args.putInt( "RESIZE_H" , height );
		args.putInt( "FORMAT", format );
		
		getLoaderManager().restartLoader( 328 , args , resizeLoaderCallbacks ).forceLoad();
				
	}

	/**
	 * The loader callbacks for the {@link android.app.LoaderManager}.
	 */
	private LoaderManager.LoaderCallbacks deleteLoaderCallbacks =new DeleteLoaderCallbacks( this );
	/**
	 * Both callback objects are created by field initialisers, which run at construction before
	 * onCreate, so they exist when onCreate registers loaders 327 and 328.
	 */
	private LoaderManager.LoaderCallbacks resizeLoaderCallbacks =new ResizeLoaderCallbacks( this );

}
