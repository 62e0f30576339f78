/*
 * A frame layout that swallows every touch while locked, so its children get none;
 * OverlayLayout.show() locks it when it is the overlay's container and hide() unlocks it.
 */
package com.evrofen.lib.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public final class BaselayerFrameLayout extends FrameLayout implements TouchLockable {
	/** 操作ロック用. */
	private boolean locked = false;

	/**
	 * 標準コンストラクタ.
	 * @param context {@link Context}
	 */
	public BaselayerFrameLayout(Context context) {
		super(context);
	}

	/**
	 * 標準コンストラクタ.
	 * @param context {@link Context}
	 * @param attrs {@link AttributeSet}
	 */
	public BaselayerFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true takes the gesture away from the children while locked; false keeps normal
		// dispatch.
		return this.locked;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes touches reaching this layout while locked, so they do not pass on to its
		// parent.
		return this.locked;
	}

	@Override
	public void lockTouch() {
		this.locked = true;
	}

	@Override
	public void unlockTouch() {
		this.locked = false;
	}
}
