package com.evrofen.lib.base;

import android.view.View;

/**
 * A tap on the overlay's message only reports; the overlay stays.
 */
final class MessageClickListener implements View.OnClickListener {
	private final OverlayLayout overlay;

	MessageClickListener(OverlayLayout overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onClick(View v) {
		if(this.overlay.overlayCallback != null) {
			this.overlay.overlayCallback.onMessageClick();
		}
	}
}
