package com.evrofen.lib.base;

import android.view.View;
import android.widget.AdapterView;

/**
 * Reports the tapped list item, then hides the overlay.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	private final OverlayLayout overlay;

	ItemClickListener(OverlayLayout overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(this.overlay.itemCallback != null) {
			this.overlay.itemCallback.onItemClick(position);
		}
		this.overlay.hide();
	}
}
