package com.minenia.screenshot.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Asks for the output width and height, and whether to cut the navigation bar (format 1). The
 * activity must implement ResizeListener.
 */
public class ResizeDialogFragment extends DialogFragment {

	EditText widthText;
	EditText heightText;
	CheckBox cutCheck;

	public static ResizeDialogFragment newInstance( final int width , final int height , final int format ) {
		final ResizeDialogFragment fragment =new ResizeDialogFragment();
		final Bundle args =new Bundle();
		args.putInt( "WIDTH" , width );
		args.putInt( "HEIGHT" , height );
		args.putInt( "FORMAT" , format );
		fragment.setArguments( args );
		return( fragment );
	}

	@Override
	public Dialog onCreateDialog( final Bundle savedInstanceState ) {
		
		final Activity activity =getActivity();
		final Bundle args =getArguments();
		final int format =args.getInt( "FORMAT" );
		
		widthText =numberText( activity , R.string.resize_width , args.getInt( "WIDTH" ) );
		heightText =numberText( activity , R.string.resize_height , args.getInt( "HEIGHT" ) );
		
		// -1: the display has no navigation bar, so there is nothing to cut.
		cutCheck =new CheckBox( activity );
		cutCheck.setText( R.string.resize_cut_navigation_bar );
		cutCheck.setChecked( format == 1 );
		cutCheck.setVisibility( format == -1 ? View.GONE : View.VISIBLE );
		
		final LinearLayout layout =new LinearLayout( activity );
		layout.setOrientation( LinearLayout.VERTICAL );
		layout.addView( widthText );
		layout.addView( heightText );
		layout.addView( cutCheck );
		
		return( new AlertDialog.Builder( activity )
			.setTitle( R.string.action_resize )
			.setView( layout )
			.setNegativeButton( android.R.string.cancel , null )
			.setPositiveButton( android.R.string.ok , new DialogInterface.OnClickListener() {
				@Override
				public void onClick( final DialogInterface dialog , final int which ) {
					final int width =parse( widthText );
					final int height =parse( heightText );
					// An empty or zero field starts nothing.
					if ( width > 0 && height > 0 ) {
						( ( ResizeListener )getActivity() ).resize( width , height , format == -1 ? -1 : ( cutCheck.isChecked() ? 1 : 0 ) );
					}
				}
			} )
			.create() );
		
	}

	@Override
	public void onDismiss( final DialogInterface dialog ) {
		super.onDismiss( dialog );
		( ( ResizeListener )getActivity() ).onDismiss();
	}

	private static EditText numberText( final Activity activity , final int hint , final int value ) {
		final EditText text =new EditText( activity );
		text.setInputType( InputType.TYPE_CLASS_NUMBER );
		text.setHint( hint );
		text.setText( String.valueOf( value ) );
		return( text );
	}

	// Empty or too long input gives 0.
	private static int parse( final EditText text ) {
		try {
			return( Integer.parseInt( text.getText().toString() ) );
		} catch ( NumberFormatException e ) {
			return( 0 );
		}
	}

}
