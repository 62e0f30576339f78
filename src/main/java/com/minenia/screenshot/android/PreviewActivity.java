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

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		
		super.onCreate( savedInstanceState );
		
		setContentView( R.layout.activity_preview );
		
		if ( savedInstanceState == null ) {
			getFragmentManager().beginTransaction()
				.add( R.id.container , PreviewFragment.newInstance( getIntent().getData() ,
					PreviewFragment.BTN_SHARE | PreviewFragment.BTN_DELETE | PreviewFragment.BTN_ROTATE | PreviewFragment.BTN_CROP ) )
				.commit();
		}
		
	}

	@Override
	public void onChanged( Uri uri ) {
		// Keep the new file, also for a recreation.
		getIntent().setData( uri );
	}

	@Override
	public void onBackfromPreveiw() {
		finish();
	}

	@Override
	public void onCallCrop( Uri uri ) {
		Intent intent =new Intent( "com.android.camera.action.CROP" );
		intent.setDataAndType( uri , "image/*" );
		startActivityForResult( intent , LutConfig.REQ_CROP );
	}

}
