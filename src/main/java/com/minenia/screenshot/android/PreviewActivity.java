package com.minenia.screenshot.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.minenia.utlib.android.LutConfig;
import com.minenia.utlib.android.PreviewFragment;

/**
 * Hosts PreviewFragment for the picture in the intent's data (a file: or content: Uri).
 */
public class PreviewActivity extends Activity implements PreviewFragment.PreviewListener {

	private static final int BUTTONS =PreviewFragment.BTN_SHARE | PreviewFragment.BTN_DELETE | PreviewFragment.BTN_ROTATE | PreviewFragment.BTN_CROP;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		
		super.onCreate( savedInstanceState );
		
		setContentView( R.layout.activity_preview );
		
		if ( savedInstanceState == null ) {
			getFragmentManager().beginTransaction()
				.add( R.id.container , PreviewFragment.newInstance( getIntent().getData() , BUTTONS ) )
				.commit();
		}
		
	}

	@Override
	public void onChanged( Uri uri ) {
		// Keep the new file, also for a recreation.
		getIntent().setData( uri );
	}

	@Override
	protected void onActivityResult( int requestCode , int resultCode , Intent data ) {
		super.onActivityResult( requestCode , resultCode , data );
		// The cropped picture is shown and kept as a new file is.
		if ( requestCode == LutConfig.REQ_CROP && resultCode == RESULT_OK && data != null && data.getData() != null ) {
			onChanged( data.getData() );
			getFragmentManager().beginTransaction()
				.replace( R.id.container , PreviewFragment.newInstance( data.getData() , BUTTONS ) )
				.commit();
		}
	}

	@Override
	public void onBackFromPreview() {
		finish();
	}

	@Override
	public void onCallCrop( Uri uri ) {
		Intent intent =new Intent( "com.android.camera.action.CROP" );
		intent.setDataAndType( uri , "image/*" );
		startActivityForResult( intent , LutConfig.REQ_CROP );
	}

}
