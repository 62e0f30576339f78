package com.evrofen.lib.base;

/**
 * Told when the overlay's message is tapped.
 */
public interface OverlayCallback {
	void onMessageClick();
}
