/*
 * Rebuilds a ScreenShotInfo from a Parcel by passing the Parcel to ScreenShotInfo's Parcel
 * constructor, and makes ScreenShotInfo arrays of the requested size.
 */
package com.minenia.screenshot.android;

import android.os.Parcel;
import android.os.Parcelable;

public class ScreenShotInfoCreator implements Parcelable.Creator<ScreenShotInfo> {

	@Override
	public ScreenShotInfo createFromParcel( final Parcel in ) {
		return( new ScreenShotInfo( in ) );
	}

	@Override
	public ScreenShotInfo[] newArray( final int size ) {
		return( new ScreenShotInfo[ size ] );
	}

}
