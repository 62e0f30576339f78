package com.minenia.screenshot.android;

import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap checks or unchecks the item in modes 1 to 3, and opens its preview in mode 0.
 */
public class GridItemClickListener implements AdapterView.OnItemClickListener {

	private final GalleryActivity activity;

	public GridItemClickListener( final GalleryActivity activity ) {
		this.activity =activity;
	}

	// id is the row's _id.
	@Override
	public void onItemClick( final AdapterView<?> parent , final View view , final int position , final long id ) {
		
		if ( activity.mode == 0 ) {
			
			activity.startActivity( new Intent( activity , PreviewActivity.class ).setData( ContentUris.withAppendedId( MediaStore.Images.Media.EXTERNAL_CONTENT_URI , id ) ) );
			
		} else {
			
			activity.adapter.selectedIds.put( id , !Boolean.TRUE.equals( activity.adapter.selectedIds.get( id ) ) );
			activity.adapter.notifyDataSetChanged();
			
		}
		
	}

}
