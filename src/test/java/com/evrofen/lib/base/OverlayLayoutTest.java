/*
 * Checks OverlayLayout on the gallery layout. attach wires the overlay to the activity, to the
 * container that intercepts touches and to the layer view. show makes the layer visible, makes the
 * container swallow touches and keeps the screen on. An OK or Cancel click runs its callback and
 * then undoes all three. Each round starts from reset and chains its settings from there.
 */
package com.evrofen.lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OverlayLayoutTest {
	@Test
	public void showLocksAndButtonsReportThenHide() {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(R.layout.activity_gallery);
		final OverlayLayout overlay = activity.findViewById(R.id.OverlayLayout);
		final BaselayerFrameLayout container = activity.findViewById(R.id.lo_main);
		final LinearLayout layer = activity.findViewById(R.id.loOverlay);
		overlay.attach(activity, container, layer);
		// A single touch-down at (1,1), used to ask the container whether it intercepts.
		final MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);

		final List<String> calls = new ArrayList<>();
		// One round per button, so OK and Cancel each go through a full show and hide.
		for(int button : new int[] { R.id.btnProgressOK, R.id.btnProgressCancel }) {
			overlay.reset().setMode(1).setKeepScreenOnWhileShown(true);
			overlay.okText = "OK";
			overlay.cancelText = "Cancel";
			// each records whether the overlay was still up when it was told
			overlay.okCallback = () -> calls.add("ok:" + layer.getVisibility());
			overlay.cancelCallback = () -> calls.add("cancel:" + layer.getVisibility());
			overlay.show();
			assertEquals(View.VISIBLE, layer.getVisibility());
			assertTrue(container.onInterceptTouchEvent(down));
			assertTrue(keepsScreenOn(activity));

			activity.findViewById(button).performClick();
			assertEquals(View.GONE, layer.getVisibility());
			assertFalse(container.onInterceptTouchEvent(down));
			assertFalse(keepsScreenOn(activity));
		}
		// Both callbacks saw the layer still VISIBLE, which shows they run before the layer is
		// hidden.
		assertEquals(Arrays.asList("ok:" + View.VISIBLE, "cancel:" + View.VISIBLE), calls);
		// reset while shown, then hide: the screen is no longer kept on
		overlay.reset().setKeepScreenOnWhileShown(true).show();
		overlay.reset();
		overlay.hide();
		assertFalse(keepsScreenOn(activity));

		// a tap on the message only reports
		overlay.reset().message = "deleting";
		overlay.overlayCallback = () -> calls.add("message");
		overlay.show();
		activity.findViewById(R.id.txtProgressMsg).performClick();
		// Index 2 is the entry after the OK and Cancel ones, and the layer stays up after that
		// report.
		assertEquals("message", calls.get(2));
		assertEquals(View.VISIBLE, layer.getVisibility());
	}

	private static boolean keepsScreenOn(Activity activity) {
		// True while the window has FLAG_KEEP_SCREEN_ON set.
		return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}
}
