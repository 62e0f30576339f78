/*
 * A LinearLayout that can be frozen through the OverlayLayout.IOverlayBlock lock and unlock calls.
 * While locked it intercepts every touch before its children see it and consumes the touch itself.
 * While unlocked both methods return false, so touches reach the children and unhandled ones go
 * back up to the parent.
 */
package com.minenia.utlib.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public final class BaselayerLinearLayout extends LinearLayout
        implements OverlayLayout.IOverlayBlock {

    private boolean blocked = false;

    public BaselayerLinearLayout(Context context) {
        super(context);
    }

    public BaselayerLinearLayout(Context context, AttributeSet att) {
        super(context, att);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return blocked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return blocked;
    }

    @Override
    public void lock() {
        blocked = true;
    }

    @Override
    public void unlock() {
        blocked = false;
    }
}
