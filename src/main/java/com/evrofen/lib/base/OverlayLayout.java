/*
 * Drives an overlay panel that blocks an activity while it shows a progress indicator or list, a
 * title, a message and up to two buttons. attach() binds the panel's child views and click
 * listeners and must run before the other methods, which use those views. Callers set it up
 * through the chaining setters, often after reset(), then call show(). show() applies the stored
 * mode and texts, locks touches on a TouchLockable container, disables the action bar home button
 * and may keep the screen on. hide() undoes those effects.
 */
package com.evrofen.lib.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class OverlayLayout extends FrameLayout {
	/**
	 * Semi-transparent black, used when no color or an unparsable one is given.
	 */
	public static final int DEFAULT_OVERLAY_COLOR = Color.parseColor("#CC000000");

	protected boolean visible;
	protected Activity activity;
	protected ViewGroup container;
	protected LinearLayout overlayView;
	protected ProgressBar circleProgress;
	protected ProgressBar barProgress;
	protected TextView titleText;
	protected TextView messageText;
	protected Button cancelButton;
	protected Button okButton;
	protected ListView listView;

	protected OverlayCallback overlayCallback;
	protected CancelCallback cancelCallback;
	protected OkCallback okCallback;
	protected ItemCallback itemCallback;

	protected int pendingCount;

	protected int backgroundColor;
	/**
	 * Read only by show(), which passes it to applyMode; setMode alone changes nothing on screen.
	 */
	protected int mode;
	protected boolean keepScreenOn;

	// 以下設定用のプロパティ
	protected String title;
	/**
	 * Each text here is read by show(); null or empty hides the matching view.
	 */
	protected String message;
	protected String cancelText;
	protected String okText;
	protected int maxProgress;
	protected int progress;

	public OverlayLayout(Context context) {
		super(context);
	}

	public OverlayLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void attach(Activity activity, ViewGroup container, LinearLayout overlayView) {
		this.attach(activity, container, overlayView, null);
	}

	public void attach(Activity activity, ViewGroup container, LinearLayout overlayView, String color) {
		this.activity = activity;
		this.container = container;
		this.overlayView = overlayView;

		// The ids must exist in overlayView, since the lookups below call setOnClickListener on
		// the results.
		this.circleProgress = (ProgressBar) this.overlayView.findViewById(R.id.pgbCircle);
		this.barProgress = (ProgressBar) this.overlayView.findViewById(R.id.pgbProgress);

		this.titleText = (TextView) this.overlayView.findViewById(R.id.txtProgressTitle);
		this.messageText = (TextView) this.overlayView.findViewById(R.id.txtProgressMsg);
		this.messageText.setOnClickListener(new MessageClickListener(this));

		this.listView = (ListView) this.overlayView.findViewById(R.id.listOverlay);
		this.listView.setOnItemClickListener(new ItemClickListener(this));

		this.cancelButton = (Button) this.overlayView.findViewById(R.id.btnProgressCancel);
		this.cancelButton.setOnClickListener(new CancelClickListener(this));

		this.okButton = (Button) this.overlayView.findViewById(R.id.btnProgressOK);
		this.okButton.setOnClickListener(new OkClickListener(this));

		// A null color gives the default overlay color.
		this.setOverlayColor(color);
	}

	public void show() {
		// Runs first so the indicator matches the mode stored by setMode, even if it changed since
		// the last show().
		applyMode(this.mode);

		if(TextUtils.isEmpty(this.title)) {
			this.titleText.setVisibility(View.GONE);
		}
		else {
			this.titleText.setText(this.title);
			this.titleText.setVisibility(View.VISIBLE);
		}
		if(TextUtils.isEmpty(this.message)) {
			this.messageText.setVisibility(View.GONE);
		}
		else {
			this.messageText.setText(this.message);
			this.messageText.setVisibility(View.VISIBLE);
		}

		if(TextUtils.isEmpty(this.cancelText)) {
			this.cancelButton.setVisibility(View.GONE);
		}
		else {
			this.cancelButton.setText(this.cancelText);
			this.cancelButton.setVisibility(View.VISIBLE);
		}
		if(TextUtils.isEmpty(this.okText)) {
			this.okButton.setVisibility(View.GONE);
		}
		else {
			this.okButton.setText(this.okText);
			this.okButton.setVisibility(View.VISIBLE);
		}
		this.overlayView.setVisibility(View.VISIBLE);

		// Kept so reset() knows whether the keep-screen-on flag is currently held.
		this.visible = true;

		// 操作ロック
		if(this.container instanceof TouchLockable) {
			((TouchLockable) this.container).lockTouch();
		}

		// A missing or finishing activity skips the window and action bar changes; the overlay and
		// touch lock still apply.
		if(this.activity != null && !this.activity.isFinishing()) {
			final ActionBar actbar = this.activity.getActionBar();
			if(actbar != null) {
				actbar.setHomeButtonEnabled(false);
			}
			// Asks the activity to rebuild its options menu after the home button change.
			this.activity.invalidateOptionsMenu();

			// The flag is held only while shown; hide() clears it, or reset() does if the overlay
			// is still shown.
			if(this.keepScreenOn) {
				this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}
	}

	public void hide() {
		// Reverses show(): hides the panel, unlocks the container and re-enables the home button.
		this.overlayView.setVisibility(View.GONE);

		// 操作ロック解除
		if(this.container instanceof TouchLockable) {
			((TouchLockable) this.container).unlockTouch();
		}

		this.visible = false;

		if(this.activity != null && !this.activity.isFinishing()) {
			final ActionBar actbar = this.activity.getActionBar();
			if(actbar != null) {
				actbar.setHomeButtonEnabled(true);
			}
			this.activity.invalidateOptionsMenu();

			if(this.keepScreenOn) {
				this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}
	}

	/**
	 * Returns this so setup can chain, e.g. reset().setMode(2).setKeepScreenOnWhileShown(true)
	 * followed by show().
	 */
	public OverlayLayout reset() {
		this.overlayCallback = null;
		this.cancelCallback = null;
		this.okCallback = null;

		this.pendingCount = 0;

		// プロパティ
		this.mode = 0;
		this.title = null;
		this.message = null;
		this.cancelText = null;
		this.okText = null;
		// Pushed to the bar at once, so a later mode-2 show starts at 0 of 100.
		this.maxProgress = 100;
		this.progress = 0;

		this.barProgress.setMax(this.maxProgress);
		this.barProgress.setProgress(this.progress);

		// Drops the list's adapter so a mode-3 show starts with an empty list.
		this.listView.setAdapter(null);

		// A shown overlay gives the window flag back here, since hide() reads the setting reset below.
		if(this.visible && this.keepScreenOn && this.activity != null) {
			this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		// Cleared only after the check above, so a shown overlay still gives its window flag back.
		this.keepScreenOn = false;
		this.visible = false;

		return this;
	}

	public OverlayLayout setOverlayColor(String color) {
		try {
			// Color.parseColor throws IllegalArgumentException for a string it cannot read, e.g.
			// "xyz", which falls back to the default below.
			this.backgroundColor = color == null ? DEFAULT_OVERLAY_COLOR : Color.parseColor(color);
		}
		catch(IllegalArgumentException iaex) {
			this.backgroundColor = DEFAULT_OVERLAY_COLOR;
		}
		this.overlayView.setBackgroundColor(this.backgroundColor);

		return this;
	}

	/**
	 * 1: circle progress, 2: bar progress, 3: list, other: none.
	 */
	public void applyMode(int mode) {
		// Every case sets all three indicators, so switching modes leaves no earlier indicator
		// visible.
		switch(mode) {
			case 1: {
				this.barProgress.setVisibility(View.GONE);
				this.listView.setVisibility(View.GONE);
				this.circleProgress.setVisibility(View.VISIBLE);
				break;
			}
			case 2: {
				this.circleProgress.setVisibility(View.GONE);
				this.listView.setVisibility(View.GONE);
				this.barProgress.setVisibility(View.VISIBLE);
				// Copies the stored values, e.g. maxProgress 100 and progress 40 show the bar at
				// 40 percent.
				this.barProgress.setMax(this.maxProgress);
				this.barProgress.setProgress(this.progress);
				break;
			}
			case 3: {
				this.barProgress.setVisibility(View.GONE);
				this.circleProgress.setVisibility(View.GONE);
				this.listView.setVisibility(View.VISIBLE);
				break;
			}
			default: {
				this.circleProgress.setVisibility(View.GONE);
				this.barProgress.setVisibility(View.GONE);
				this.listView.setVisibility(View.GONE);
			}
		}
	}

	public OverlayLayout setMode(int mode) {
		// Takes effect on the next show(); returns this for chaining.
		this.mode = mode;
		return this;
	}

	public OverlayLayout setKeepScreenOnWhileShown(boolean on) {
		// Read by show() and hide(), and by reset() before it turns this back off.
		this.keepScreenOn = on;
		return this;
	}
}
