package com.evrofen.lib.base;

import android.view.View;

/**
 * Reports the Cancel tap, then hides the overlay.
 */
final class CancelClickListener implements View.OnClickListener {
	private final OverlayLayout overlay;

	CancelClickListener(OverlayLayout overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onClick(View v) {
		if(this.overlay.cancelCallback != null) {
			this.overlay.cancelCallback.onCancel();
		}
		this.overlay.hide();
	}
}
