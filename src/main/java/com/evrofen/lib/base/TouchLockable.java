package com.evrofen.lib.base;

/**
 * A container that OverlayLayout.show() locks against touches and hide() unlocks.
 */
public interface TouchLockable {
	void lockTouch();

	void unlockTouch();
}
