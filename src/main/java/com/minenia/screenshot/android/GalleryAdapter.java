package com.minenia.screenshot.android;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.ImageView;

import com.picture.cache.ImageCache;

import java.util.HashMap;

/**
 * Grid items over media store rows (_id, _data): a thumbnail and, in modes 1 to 3, a check mark.
 */
public class GalleryAdapter extends CursorAdapter {

	// Checked ids. An unchecked entry may stay with the value false.
	final HashMap<Long, Boolean> selectedIds =new HashMap<Long, Boolean>();

	private int mode;

	public GalleryAdapter( final Context context , final Cursor c , final int flags ) {
		super( context , c , flags );
	}

	@Override
	public View newView( final Context context , final Cursor cursor , final ViewGroup parent ) {
		return( LayoutInflater.from( context ).inflate( R.layout.gallery_item_layout , parent , false ) );
	}

	@Override
	public void bindView( final View view , final Context context , final Cursor cursor ) {
		
		final long id =cursor.getLong( cursor.getColumnIndex( MediaStore.Images.Media._ID ) );
		final String path =cursor.getString( cursor.getColumnIndex( MediaStore.Images.Media.DATA ) );
		
		// Half the screen width, the width of a grid column in portrait.
		final int size =context.getResources().getDisplayMetrics().widthPixels / 2;
		( ( ImageView )view.findViewById( R.id.imageView1 ) ).setImageBitmap( ImageCache.getInstance( context ).getThumbnail( path , size ) );
		
		final CheckBox checkBox =( CheckBox )view.findViewById( R.id.checkBox1 );
		checkBox.setVisibility( mode == 0 ? View.GONE : View.VISIBLE );
		checkBox.setChecked( Boolean.TRUE.equals( selectedIds.get( id ) ) );
		
	}

	/**
	 * Sets the mode (0: normal, 1 to 3: selecting) and redraws.
	 */
	void setMode( final int mode ) {
		this.mode =mode;
		notifyDataSetChanged();
	}

}
