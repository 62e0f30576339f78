package com.evrofen.lib.base;

/**
 * Told when the overlay's OK button is tapped, before the overlay hides.
 */
public interface OkCallback {
	void onOk();
}
