package com.evrofen.lib.base;

/**
 * Told the position of the overlay list item tapped, before the overlay hides.
 */
public interface ItemCallback {
	void onItemClick(int position);
}
