package com.evrofen.lib.base;

import android.view.View;

/**
 * Reports the OK tap, then hides the overlay.
 */
final class OkClickListener implements View.OnClickListener {
	private final OverlayLayout overlay;

	OkClickListener(OverlayLayout overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onClick(View v) {
		if(this.overlay.okCallback != null) {
			this.overlay.okCallback.onOk();
		}
		this.overlay.hide();
	}
}
