/*
 * Holds one screenshot's location and pixel size, whether it is an original capture, and its
 * original's path when it is a resized copy. load fills the fields from a URI or a file path,
 * reading only the image bounds. It returns false when the image can't be located or decoded. The
 * static helpers build a resized file name from a path and map such a name back to its original.
 * Instances travel as Parcelables, written and read in one fixed field order.
 */
package com.minenia.screenshot.android;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evrofen.lib.base.DateUtil;
import com.evrofen.lib.base.Utils;

import java.io.File;

public class ScreenShotInfo implements Parcelable , Cloneable {
	
	Uri uri;
	String path;
	int width;
	int height;
	Boolean original;
	
	String originalPath;
	
	
	public ScreenShotInfo(){
		
	}

	public boolean load(final Context context, final Uri uri , final String path , final boolean originalFlag ,  final int iTargetWidth , final int iTargetHeight ){
		
		// All fields are reset first, so a reused instance keeps nothing from an earlier load.
		this.uri =uri;
		this.path =path;
		this.width =0;
		this.height =0;
		this.originalPath =null;
		this.original =originalFlag;
		
		// Whichever of uri and path is missing is derived from the other. When both are given, or
		// neither, nothing is derived.
		if ( this.uri == null && !TextUtils.isEmpty( this.path ) ) {
		
			this.uri =Uri.fromFile( new File( this.path ) );
			
		} else if ( this.uri != null && TextUtils.isEmpty( this.path ) ) {
			
			this.path =Utils.getPathFromUri( context , this.uri );
			
		}
		
		if ( this.uri == null || TextUtils.isEmpty( this.path ) ) {
			
			return( false );
			
		}
		
		// A failed bounds decode clears uri and path and reports false.
		final BitmapFactory.Options option =Utils.decodeBounds( this.path );
		if ( option == null ) {
			
			this.uri =null;
			this.path =null;
			
			return( false );
			
		} else {
			
			this.width =option.outWidth;
			this.height =option.outHeight;
						
	        if ( originalFlag )
	        {
	        	
	        	// Landscape images are compared with the target axes swapped. With target
	        	// 1080x1920, both a 1920x1080 and a 1080x1920 image count as original.
	        	if ( this.width > this.height )
	        	{
	        		this.original =( this.height == iTargetWidth && this.width == iTargetHeight );
	        	}
	        	else
	        	{
	        		this.original =( this.width == iTargetWidth && this.height == iTargetHeight );
	        	}
	        	
	        }
			
			if ( this.original )
			{
				// If this path is original, then copy. 
				this.originalPath =this.path;
			}
			else
			{
				// For a non-original image, the original's path is rebuilt from the file name and
				// kept only if that file can be read.
				this.originalPath =originalFileName(this.path);
				
				// If the data does not exist, then set to null.
				if ( this.originalPath != null )
				{
					File file =new File( this.originalPath );
					if ( !file.canRead() )
					{
						this.originalPath =null;
					}
				}				
			}
			
		}
		
		return( true );
		
	}

	/**
	 * Returns dir + RESIZED_FILE_PREFIX + formatted current time + name, or null if either the
	 * directory or the name can't be obtained.
	 */
	public static synchronized String generateFileName( final String path ) {
		
		final String dir =Utils.getDirectory( path , true );
				
		if ( dir == null ) {
			return( null );
		}
		
		final String name =Utils.getFileName( path );
		
		if ( name == null ) {
			return( null );
		}
		
		StringBuilder b =new StringBuilder();
		b.append(dir)
		 .append(Constants.RESIZED_FILE_PREFIX)
		 .append(DateUtil.formatTime(System.currentTimeMillis()))
		 .append(name)
		;
		
		return( b.toString() );
		
	}

	public static synchronized String originalFileName( String path ) {
		
		final String dir =Utils.getDirectory( path , true );
		
		if ( dir == null ) {
			return( null );
		}

		final String name =Utils.getFileName( path );
		
		// Only names with the resized prefix map back to an original.
		if ( name == null || !name.startsWith(Constants.RESIZED_FILE_PREFIX)) {
			return( null );
		}
		
		StringBuilder b =new StringBuilder();
		
		// Every ".r" substring is removed, then the first 20 characters of the result are dropped.
		b.append(dir)
		 .append(name.replaceAll("\\.r","").substring(20))
		;
		
		return( b.toString() );
		
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order here must match the Parcel constructor exactly; original travels as 1 or
		// 0.
		dest.writeParcelable( uri , flags );
		dest.writeString( path );
		dest.writeInt( width );
		dest.writeInt( height );
		dest.writeInt( original ? 1 : 0);
		dest.writeString( originalPath );
	}

	public static final Parcelable.Creator CREATOR = new ScreenShotInfoCreator();
	
	public ScreenShotInfo(Parcel in) {
		
		uri =in.readParcelable( ScreenShotInfo.class.getClassLoader() );
		path =in.readString();
		width =in.readInt();
		height =in.readInt();
		original =( in.readInt() > 0 );
		originalPath =in.readString();
		
	}

	@Override
	protected Object clone() {
		Object copy = null;
		try {
			// This makes a shallow copy. Because the class implements Cloneable, the catch cannot
			// be reached.
			copy = super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return ( copy );
	}

	@Override
	public String toString() {
		final StringBuilder b =new StringBuilder();
		b.append( "uri:" )
		 .append( uri )
		 .append( " / path:" )
		 .append( path )
		 .append( " / w:" )
		 .append( width )
		 .append( " / h:" )
		 .append( height )
		 .append( " / orgFlag:" )
		 .append( original )
		 .append( " / orgPath:" )
		 .append( originalPath )
		;
		
		return( b.toString() );
		 
	}
	
}
