package com.evrofen.lib.base;

/**
 * Told when the overlay's Cancel button is tapped, before the overlay hides.
 */
public interface CancelCallback {
	void onCancel();
}
