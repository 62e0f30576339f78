/*
 * Drives a modal overlay panel inside an activity's layout. setLayer binds the panel's child views
 * and click handlers, chained setters stage the title, message, button labels, indicator type and
 * range, and show() applies that staged state to the views before making the panel visible. While
 * the panel is shown, a base layer implementing IOverlayBlock is locked, the action bar home
 * button is disabled and the options menu is rebuilt; hide() reverses each of these steps.
 * setLayer must run before any method that touches a view, since every view field is null until
 * then. A tap on a button or list row reports to its listener and then hides the panel.
 */
package com.minenia.utlib.android;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

/**
 * Although this is a FrameLayout, the panel it controls is the LinearLayout passed to setLayer;
 * all visibility and background changes go to that view, not to this one.
 */
public class OverlayLayout extends FrameLayout {
	/**
	 * Values for setType. show() picks which of the circle, bar and list views is visible from
	 * them, and any other value behaves like MY_PROGRESS_NONE.
	 */
	public static final int MY_PROGRESS_NONE = 0;
	public static final int MY_PROGRESS_CIRCLE = 1;
	public static final int MY_PROGRESS_BAR = 2;
	public static final int MY_LIST = 3;
	
	public interface OverlayOkListener {
		public void onClickOkBtn(int screenId);
	}
	public interface OverlayCancelListener {
		public void onClickCancelBtn(int screenId);
	}
	public interface OverlayMsgListener {
		public void onClickMsg(int screenId);
	}
	public interface OverlayListListener {
		public void onClickList(int index);
	}
	/**
	 * Implemented by a base layer that can refuse touches. show() calls lock and hide() calls
	 * unlock, but only when the base ViewGroup passed to setLayer implements this interface.
	 */
	public interface IOverlayBlock {
		public void lock();
		public void unlock();
	}
	
	protected OverlayOkListener mOverlayOkListener;
	protected OverlayCancelListener mOverlayCancelListener;
	protected OverlayMsgListener mOverlayMsgListener;
	protected OverlayListListener mOverlayListListener;
	
	/**
	 * Staged values read by show(). mMax and mStart set the bar's range and starting position each
	 * time it is shown, so a setMax call made after show() has no effect until the next show().
	 */
	protected int mProgressType, mMax, mStart;
	protected int mBgColor;
	/**
	 * Passed back to the OK, cancel and message listeners so one listener can tell which staged
	 * screen was tapped; the list listener gets the row position instead.
	 */
	protected int mScreenId;
	/**
	 * mShow records whether show() or hide() ran last and is what isShow() reports. mKeepOnScreen
	 * decides whether show() adds and hide() removes the window's keep-screen-on flag.
	 */
	protected boolean mKeepOnScreen, mShow;
	protected String mTitle, mMessage;
	protected String mCancelBtnLabel, mOKBtnLabel;
	
	protected TextView mTxtTitle, mTxtMsg;
	protected ProgressBar mPrgCircle, mPrgBar;
	protected Button mCancelBtn, mOKBtn;
	protected ListView mList;
	
	protected ViewGroup mBaseLayer;
	protected LinearLayout mOverlayer;
	protected Activity mActivity;
	
	public final static int BG_COLOR = Color.parseColor("#CC000000");
	
	public OverlayLayout(Context context) {
		super(context);
	}
	
	public OverlayLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setLayer(Activity activity, ViewGroup baselayout, LinearLayout overlayout) {
		setLayer(activity, baselayout, overlayout, null);
	}
	
	/**
	 * Looks up the panel's children by resource id, so overlayout must contain all seven ids used
	 * below, or a call on the missing view throws NullPointerException.
	 */
	public void setLayer(Activity activity, ViewGroup baselayout, LinearLayout overlayout, String bgcolor) {
		mActivity = activity;
		mBaseLayer = baselayout;
		mOverlayer = overlayout;
		
		mPrgCircle = (ProgressBar) mOverlayer.findViewById(R.id.pgbCircle);
		mPrgBar = (ProgressBar) mOverlayer.findViewById(R.id.pgbProgress);
		mTxtTitle = (TextView) mOverlayer.findViewById(R.id.txtProgressTitle);
		mTxtMsg = (TextView) mOverlayer.findViewById(R.id.txtProgressMsg);
		mTxtMsg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOverlayMsgListener != null) {
					mOverlayMsgListener.onClickMsg(mScreenId);
				}
			}
		});
		
		mList = (ListView) mOverlayer.findViewById(R.id.listOverlay);
		// A row tap passes the zero-based adapter position, then closes the panel whether or not a
		// listener is set.
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parentview, View view, int position, long id) {
				if(mOverlayListListener != null) {
					mOverlayListListener.onClickList(position);
				}
				hide();
			}
		});
		
		mCancelBtn = (Button) mOverlayer.findViewById(R.id.btnProgressCancel);
		mCancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOverlayCancelListener != null) {
					mOverlayCancelListener.onClickCancelBtn(mScreenId);
				}
                hide();
			}
		});
		
		mOKBtn = (Button) mOverlayer.findViewById(R.id.btnProgressOK);
		mOKBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOverlayOkListener != null) {
					mOverlayOkListener.onClickOkBtn(mScreenId);
				}
                hide();
			}
		});
		
		// A null string gives the default BG_COLOR; setBgColor also handles strings it cannot
		// parse.
		setBgColor(bgcolor);
	}
	
	/**
	 * Every view is reconfigured from the staged fields on each call, so settings from an earlier
	 * show() do not linger. A null or empty title, message or button label hides that view rather
	 * than showing it blank; for example, setOKBtn(null) with setCancelBtn("Cancel") shows only
	 * the cancel button.
	 */
	public void show() {
		switch(mProgressType) {
			case MY_PROGRESS_CIRCLE:
				mPrgBar.setVisibility(View.GONE);
				mList.setVisibility(View.GONE);
				mPrgCircle.setVisibility(View.VISIBLE);
				break;
			case MY_PROGRESS_BAR:
				mPrgCircle.setVisibility(View.GONE);
				mList.setVisibility(View.GONE);
				mPrgBar.setVisibility(View.VISIBLE);
				mPrgBar.setMax(mMax);
				mPrgBar.setProgress(mStart);
				break;
			case MY_LIST:
				mPrgBar.setVisibility(View.GONE);
				mPrgCircle.setVisibility(View.GONE);
				mList.setVisibility(View.VISIBLE);
				break;
			case MY_PROGRESS_NONE:
			default:
				mPrgCircle.setVisibility(View.GONE);
				mPrgBar.setVisibility(View.GONE);
				mList.setVisibility(View.GONE);
				break;
		}
		
		if(TextUtils.isEmpty(mTitle)) {
			mTxtTitle.setVisibility(View.GONE);
		} else {
			mTxtTitle.setText(mTitle);
			mTxtTitle.setVisibility(View.VISIBLE);
		}
		if(TextUtils.isEmpty(mMessage)) {
			mTxtMsg.setVisibility(View.GONE);
		} else {
			mTxtMsg.setText(mMessage);
			mTxtMsg.setVisibility(View.VISIBLE);
		}
		
		if(TextUtils.isEmpty(mCancelBtnLabel)) {
			mCancelBtn.setVisibility(View.GONE);
		} else {
			mCancelBtn.setText(mCancelBtnLabel);
			mCancelBtn.setVisibility(View.VISIBLE);
		}
		
		if(TextUtils.isEmpty(mOKBtnLabel)) {
			mOKBtn.setVisibility(View.GONE);
		} else {
			mOKBtn.setText(mOKBtnLabel);
			mOKBtn.setVisibility(View.VISIBLE);
		}
		
		mOverlayer.setVisibility(View.VISIBLE);
		mShow = true;
		
		//Lock the base layer from touching
		if(mBaseLayer instanceof IOverlayBlock) ((IOverlayBlock) mBaseLayer).lock();
		
		//Disable ActionBar and Menu
		if(mActivity != null && !mActivity.isFinishing()) {
			ActionBar actionbar = mActivity.getActionBar();
			if(actionbar != null) actionbar.setHomeButtonEnabled(false);
			mActivity.invalidateOptionsMenu();
			
			if(mKeepOnScreen) {
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
		}
	}
	
	/**
	 * Undoes show() in the same order. It runs safely when the panel is already hidden, and the
	 * buttons and list call it after notifying their listener.
	 */
	public void hide() {
		mOverlayer.setVisibility(View.GONE);
		
		//UnLock the base layer from touching
		if(mBaseLayer instanceof IOverlayBlock) ((IOverlayBlock) mBaseLayer).unlock();
		
		//Enable ActionBar and Menu
		mShow = false;
		if(mActivity != null && !mActivity.isFinishing()) {
			ActionBar actionbar = mActivity.getActionBar();
			if(actionbar != null) actionbar.setHomeButtonEnabled(true);
			mActivity.invalidateOptionsMenu();
			
            if(mKeepOnScreen) {
                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
		}
	}
	
	/**
	 * Resets the staged state to defaults: type 0 (MY_PROGRESS_NONE), max 100, start 0, no text or
	 * labels, and an empty list. The list listener and background colour are left as they are. The
	 * bar's range is pushed to the view now rather than at the next show().
	 */
	public OverlayLayout clear() {
		mOverlayOkListener = null;
		mOverlayCancelListener = null;
		mOverlayMsgListener = null;
		mScreenId = 0;
		mProgressType = 0;
		mTitle = null;
		mMessage = null;
		mCancelBtnLabel = null;
		mOKBtnLabel = null;
		mMax = 100;
		mStart = 0;
		mPrgBar.setMax(mMax);
		mPrgBar.setProgress(mStart);
		mList.setAdapter(null);
		// A shown overlay gives the window flag back here, since hide() reads the setting cleared below.
		if(mShow && mKeepOnScreen && mActivity != null) {
			mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		mKeepOnScreen = false;
		mShow = false;
		return this;
	}
	
	public OverlayLayout setBgColor(String bgcolor) {
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, and that
		// case also falls back to BG_COLOR, so any input yields a colour.
		try {
			mBgColor = (bgcolor == null) ? BG_COLOR : Color.parseColor(bgcolor);
		} catch (IllegalArgumentException e) {
			mBgColor = BG_COLOR;
		}
		
		mOverlayer.setBackgroundColor(mBgColor);
		return this;
	}
	
	/**
	 * Moves only the bar's current position and does not update mStart, so a later show() puts the
	 * bar back at mStart.
	 */
	public void updateProgress(int val) {
		mPrgBar.setProgress(val);
	}
	
	/**
	 * Sets the text but not the visibility. If the message was empty at show(), the view stays
	 * hidden until the next show().
	 */
	public void updateMessage(String msg) {
		mMessage = msg;
		mTxtMsg.setText(mMessage);
	}
	
	/**
	 * This setter and the text, label, range, id and keep-on-screen setters only stage values;
	 * show() applies them later.
	 */
	public OverlayLayout setType(int type) {
		mProgressType = type;
		return this;
	}
	
	public OverlayLayout setTitle(String title) {
		mTitle = title;
		return this;
	}
	
	public OverlayLayout setMessage(String msg) {
		mMessage = msg;
		return this;
	}
	
	public OverlayLayout setCancelBtn(String label) {
		mCancelBtnLabel = label;
		return this;
	}
	
	public OverlayLayout setOKBtn(String label) {
		mOKBtnLabel = label;
		return this;
	}
	
	public OverlayLayout setMax(int max) {
		mMax = max;
		return this;
	}
	
	public OverlayLayout setStart(int start) {
		mStart = start;
		return this;
	}
	
	/**
	 * Unlike the other setters, this replaces the list adapter at once, using the activity from
	 * setLayer as context and one row layout per string. The rows appear only when the type is
	 * MY_LIST.
	 */
	public OverlayLayout setListStrings(List<String> stringList) {
		ArrayAdapter<String> listAdaptor = new ArrayAdapter<String>(mActivity, R.layout.overlayer_list_item, stringList);
		mList.setAdapter(listAdaptor);
		return this;
	}
	
	public OverlayLayout setScreenId(int screenId) {
		mScreenId = screenId;
		return this;
	}
	
	/**
	 * Change this only while the panel is hidden. hide() removes the flag only if this setting is
	 * still true, so turning it off while the panel is shown leaves the flag set.
	 */
	public OverlayLayout setKeepOnScreen(boolean on) {
		mKeepOnScreen = on;
		return this;
	}
	
	public OverlayLayout setOkListener(OverlayOkListener listener) {
		mOverlayOkListener = listener;
		return this;
	}
	
	public OverlayLayout setCancelListener(OverlayCancelListener listener) {
		mOverlayCancelListener = listener;
		return this;
	}
	
	public OverlayLayout setMsgListener(OverlayMsgListener listener) {
		mOverlayMsgListener = listener;
		return this;
	}
	
	public OverlayLayout setListListener(OverlayListListener listener) {
		mOverlayListListener = listener;
		return this;
	}
	
	public boolean isShow() {
		return mShow;
	}
}
