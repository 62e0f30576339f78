package com.minenia.screenshot.android;

/**
 * Implemented by the activity that shows ResizeDialogFragment.
 */
public interface ResizeListener {

	void onDismiss();

	void resize( int width , int height , int format );

}
