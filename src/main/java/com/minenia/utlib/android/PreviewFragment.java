/*
 * Shows one image, loaded from a Uri and fitted to the display size, with a row of optional
 * actions chosen by a bit mask. Share sends the Uri to another app, crop hands it to the host, and
 * delete removes the file and its media-store entry and then asks the host to go back. Rotate lets
 * the user turn the preview in 90-degree steps before fixRotate applies the angle to the file. The
 * host activity must implement PreviewListener, which is cast in onAttach and receives all three
 * callbacks. The Uri and mask come from the newInstance arguments and are kept across recreation
 * through the saved instance state.
 */
package com.minenia.utlib.android;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.evrofen.lib.base.MediaUtils326;

import java.io.File;

public class PreviewFragment extends Fragment {
	
	/**
	 * Bit flags combined with OR for newInstance. For example, BTN_SHARE | BTN_ROTATE = 0x05 shows
	 * share and rotate and hides delete and crop.
	 */
	public static final int BTN_SHARE		= 0x01;
	public static final int BTN_DELETE		= 0x02;
	public static final int BTN_ROTATE		= 0x04;
	public static final int BTN_CROP		= 0x08;
	
	public static final String KEY_PREVIEW_URI	= "PREVIEW_URI";
	public static final String KEY_BUTTONS		= "BUTTONS";
    
	private Uri mPreviewUri;
	private int mButtons;
	
	/**
	 * Screen size in pixels, taken in onAttach. It bounds the bitmap loaded in onStart and sets
	 * the side of the square used when reloading in fixRotate.
	 */
	private Point displaySize;
	
	private Bitmap mBmp;
	/**
	 * Net preview rotation in degrees since startRotate. leftRotate and rightRotate keep it a
	 * multiple of 90 between -270 and 270.
	 */
	private int mDegree;
	
	private PreviewListener mListener;
	
	private ImageView mPreView;
	private ImageButton mBtnShare;
	private ImageButton mBtnCrop;
	private ImageButton mBtnRotate;
	private ImageButton mBtnDelete;
	private FrameLayout mLoRotateButtons;
	private ImageButton mBtnRotateLeft;
	private ImageButton mBtnRotateRight;
	private Button mBtnRotateFix;
	
	public static PreviewFragment newInstance(Uri previewUri, int buttons) {
		PreviewFragment fragment = new PreviewFragment();
		Bundle args = new Bundle();
		args.putParcelable(KEY_PREVIEW_URI, previewUri);
		args.putInt(KEY_BUTTONS, buttons);
		fragment.setArguments(args);
		
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host does not implement PreviewListener, so the
		// fragment can only attach to such an activity.
		mListener = (PreviewListener) activity;
		
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        displaySize = new Point();
		disp.getSize(displaySize);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the saved state is used instead of the arguments, because fixRotate may
		// have replaced mPreviewUri with the Uri of the rotated copy.
		if(savedInstanceState == null) {
			Bundle args = getArguments();
			mPreviewUri = args.getParcelable(KEY_PREVIEW_URI);
			mButtons	= args.getInt(KEY_BUTTONS);
		} else {
			mPreviewUri = savedInstanceState.getParcelable(KEY_PREVIEW_URI);
			mButtons	= savedInstanceState.getInt(KEY_BUTTONS);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_preview, container, false);
		
		mPreView = (ImageView) rootView.findViewById(R.id.imgPreView);
		
		mBtnShare = (ImageButton) rootView.findViewById(R.id.ibtShare);
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePicture(mPreviewUri);
            }
        });
		// Each button is hidden together with its spacer when its bit is clear; the delete button
		// has no spacer.
		int v = ((mButtons & BTN_SHARE) == 0) ? View.GONE : View.VISIBLE;
		mBtnShare.setVisibility(v);
		rootView.findViewById(R.id.spcShare).setVisibility(v);
		
		mBtnCrop = (ImageButton) rootView.findViewById(R.id.ibtCrop);
		mBtnCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCallCrop(mPreviewUri);
            }
        });
		v = ((mButtons & BTN_CROP) == 0) ? View.GONE : View.VISIBLE;
		mBtnCrop.setVisibility(v);
		rootView.findViewById(R.id.spcCrop).setVisibility(v);
		
		mBtnRotate = (ImageButton) rootView.findViewById(R.id.ibtRotate);
		mBtnRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	startRotate();
            }
        });
		v = ((mButtons & BTN_ROTATE) == 0) ? View.GONE : View.VISIBLE;
		mBtnRotate.setVisibility(v);
		rootView.findViewById(R.id.spcRotate).setVisibility(v);
		
		mBtnDelete = (ImageButton) rootView.findViewById(R.id.ibtDelete);
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePicture(mPreviewUri);
            }
        });
        v = ((mButtons & BTN_DELETE) == 0) ? View.GONE : View.VISIBLE;
		mBtnDelete.setVisibility(v);
		
		mLoRotateButtons = (FrameLayout) rootView.findViewById(R.id.loRotate);
		
		mBtnRotateLeft = (ImageButton) rootView.findViewById(R.id.ibtRotateLeft);
		mBtnRotateLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leftRotate();
			}
		});
		
		mBtnRotateRight = (ImageButton) rootView.findViewById(R.id.ibtRotateRight);
		mBtnRotateRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rightRotate();
			}
		});
		
		mBtnRotateFix = (Button) rootView.findViewById(R.id.btnRotateSave);
		mBtnRotateFix.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fixRotate();
			}
		});
		
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
	
		// With no Uri, share, delete and rotate are disabled and an error image is shown.
		if(mPreviewUri == null) {
			mBtnDelete.setEnabled(false);
			mBtnShare.setEnabled(false);
			mBtnRotate.setEnabled(false);
			
			mPreView.setImageResource(R.drawable.img_error);
		} else {
			mBtnDelete.setEnabled(true);
			mBtnShare.setEnabled(true);
			mBtnRotate.setEnabled(true);
			
			Context con = getActivity().getApplicationContext();
			String path = MediaUtils326.UriToPath(con, mPreviewUri);
			// The image is reloaded from the file on every start, so preview rotations not yet
			// fixed are discarded, and their angle with them.
			mDegree = 0;
			mPreView.setImageBitmap(MediaUtils326.fitLoadBitmap(path, displaySize.x, displaySize.y, 0, false, true));
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(KEY_PREVIEW_URI, mPreviewUri);
		outState.putInt(KEY_BUTTONS, mButtons);
	}
	
	/**
	 * The stream type is always set to image/png, whatever the file's format. startActivity throws
	 * ActivityNotFoundException if no app handles ACTION_SEND.
	 */
	private void sharePicture(Uri uri) {
    	if(uri != null) {
        	Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");        
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(intent);
    	}
    }
    
    /**
     * Once the file is deleted, its media-store row is removed too. The host is sent back whenever
     * an activity is attached, even if the file was missing or could not be deleted.
     */
    private void deletePicture(Uri uri) {
    	if(uri != null) {
    		Activity activity = getActivity();
    		if(activity != null) {
    			File f = new File(MediaUtils326.UriToPath(activity.getApplicationContext(), uri));
    			if(f.exists()) {
    				if(f.delete()) {
    					Uri contentUri = MediaUtils326.fileUriToContentUri(activity.getApplicationContext(), uri);
    					activity.getContentResolver().delete(contentUri, null, null);
    				}
    			}
    			mListener.onBackFromPreview();
    		}
    	}
    }
    
    /**
     * Restarts the angle count from the bitmap now on screen and shows the rotate controls; only
     * leftRotate and rightRotate turn the preview itself.
     */
    private void startRotate() {
    	mDegree = 0;
    	mLoRotateButtons.setVisibility(View.VISIBLE);
    }
    
    /**
     * JPEG files get the angle written to EXIF by exifAddRotate. Other files are reloaded within a
     * dmax-by-dmax square, rotated by mDegree and saved as a new PNG in the same folder, and the
     * host then gets the new Uri through onChanged. On success a media scan of the resulting path
     * follows; on failure a toast is shown. In both cases the rotate controls are hidden.
     */
    private void fixRotate() {
    		boolean result;
    		String filePath = MediaUtils326.UriToPath(getActivity(), mPreviewUri);
    		if(MediaUtils326.checkJpeg(filePath)) {
    			result = MediaUtils326.exifAddRotate(filePath, mDegree);
    		} else {
    	    	Matrix mx = new Matrix();
    	    	mx.postRotate(mDegree);
    	    	
    	    	BitmapFactory.Options options = new BitmapFactory.Options(); 
    	    	options.inJustDecodeBounds = true;  //Just retrieve size
    			BitmapFactory.decodeFile(filePath, options);
    	    	
    	    	// The original dimensions, read without decoding pixels, feed the size check that
    	    	// decides whether the original is deleted.
    	    	int ow = options.outWidth;
    	    	int oh = options.outHeight;
    			int dmax = Math.max(displaySize.x, displaySize.y);
    			mBmp = MediaUtils326.fitLoadBitmap(filePath, dmax, dmax, 0, false, true);
    	    	
    			int nw = mBmp.getWidth();
    	    	int nh = mBmp.getHeight();
    	    	
    	    	mBmp = Bitmap.createBitmap(mBmp, 0, 0, nw, nh, mx, false);
    	    	
    	    	// Not change the folder, so just replace file name
        		int lastDotPosition = filePath.lastIndexOf(".");
        		String rotatefilePath;
    	    	// The text after the last dot is replaced and the dot is kept, so "photo.bmp"
    	    	// becomes "photo.r.png"; a name with no dot, such as "photo", becomes
    	    	// "photor.png".
    	    	if(lastDotPosition >= 0) {
    	    		rotatefilePath = filePath.substring(0, lastDotPosition + 1) + "r.png";
    	    	} else {
    	    		rotatefilePath = filePath + "r.png";
    	    	}
    	    	result = MediaUtils326.saveBmpToPath(mBmp, rotatefilePath);
    	    	if(result) {
    	    		// Delete the original only if the saved bitmap kept its full size
    	    		if(Math.max(ow, oh) == Math.max(nw, nh)) {
	    	    		// nw and nh are measured before rotation, and a 90-degree turn would only
	    	    		// swap them. For example, a 4000x3000 file loaded as 1920x1440 gives
	    	    		// maxima of 4000 and 1920, so the original is kept.
	    	    		File f = new File(filePath);
	        			if(f.exists()) {
	        				if(f.delete()) {
	        					Activity activity = getActivity();
	        		    		if(activity != null) {
	        		    			Uri contentUri = MediaUtils326.fileUriToContentUri(activity.getApplicationContext(), mPreviewUri);
	        		    			activity.getContentResolver().delete(contentUri, null, null);
	        		    		}
	        				}
	        			}
    	    		}
    	    		
    	    		// From here the fragment refers to the PNG copy, and filePath is switched so
    	    		// the media scan below covers the new file.
    	    		mPreviewUri = Uri.fromFile(new File(rotatefilePath));
    	    		filePath = rotatefilePath;
    	    		mListener.onChanged(mPreviewUri);
    	    	}
    		}
    		
    		if(result) {
    			// The completion callback is empty, so the scan is only requested and its result
    			// is not used.
    			MediaScannerConnection.scanFile(getActivity().getApplicationContext(), new String[] { filePath }, null,
    	    			new MediaScannerConnection.OnScanCompletedListener() {
    	    				@Override
    	    				public void onScanCompleted(String path, Uri uri) {}
    	    			});
    		} else {
    			Toast.makeText(getActivity(), R.string.lut_err_exif_rotate, Toast.LENGTH_SHORT).show();
    		}
		
		mLoRotateButtons.setVisibility(View.GONE);
    }
    
    private void leftRotate() {
    	// The angle wraps at a full turn. From -270 a left step gives 0, otherwise 90 is
    	// subtracted, giving 0, -90, -180, -270, 0; after three right steps (270), a left step
    	// gives 180.
    	mDegree += (mDegree == -270) ? 270 : -90;
    	Matrix mx = new Matrix();
    	mx.postRotate(-90);
    	// Rotates whatever bitmap the view shows now, so repeated taps add up on screen while
    	// mDegree tracks the net angle. The drawable must be a BitmapDrawable, which holds for the
    	// bitmap set in onStart.
    	mBmp = ((BitmapDrawable) mPreView.getDrawable()).getBitmap();
    	int bw = mBmp.getWidth();
    	int bh = mBmp.getHeight();
    	
    	mBmp = Bitmap.createBitmap(mBmp, 0, 0, bw, bh, mx, false);
    	mPreView.setImageBitmap(mBmp);
    }
    
    private void rightRotate() {
    	// Works like leftRotate in the other direction. From 270 a right step wraps to 0, and from
    	// -270 a right step gives -180.
    	mDegree += (mDegree == 270) ? -270 : 90;
    	Matrix mx = new Matrix();
    	mx.postRotate(90);
    	mBmp = ((BitmapDrawable) mPreView.getDrawable()).getBitmap();
    	int bw = mBmp.getWidth();
    	int bh = mBmp.getHeight();
    	
    	mBmp = Bitmap.createBitmap(mBmp, 0, 0, bw, bh, mx, false);
    	mPreView.setImageBitmap(mBmp);
    }
	
	/**
	 * Host callbacks: onChanged after fixRotate saves a rotated PNG copy, onBackFromPreview after
	 * a delete, and onCallCrop when the crop button is tapped.
	 */
	public interface PreviewListener {
		public void onChanged(Uri uri);
		public void onBackFromPreview();
		public void onCallCrop(Uri uri);
	}
	
}
