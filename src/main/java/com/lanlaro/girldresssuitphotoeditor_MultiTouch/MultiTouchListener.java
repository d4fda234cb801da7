package com.lanlaro.girldresssuitphotoeditor_MultiTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on: one finger drags it, two fingers pinch it larger or smaller. A
 * gesture that has pinched drags no more until all fingers lift.
 */
public class MultiTouchListener implements View.OnTouchListener {

	private float lastX, lastY, startSpan, startScale;
	private boolean pinched;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pinched = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startSpan = span(event);
			// The scale restarts from the current one, so pinches add up: 1, then 2, then 4.
			startScale = view.getScaleX();
			pinched = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				// E.g. fingers 100 px apart moving to 200 px, starting from scale 1, give scale 2.
				float scale = startScale * span(event) / startSpan;
				view.setScaleX(scale);
				view.setScaleY(scale);
			} else if (!pinched) {
				// Raw coordinates, since the view's own ones move with the view.
				view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
				view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
			}
			break;
		}
		// These are kept on every event, so a drag measures from the down point and never jumps.
		lastX = event.getRawX();
		lastY = event.getRawY();
		// Returning true claims the gesture, so the view receives the later moves.
		return true;
	}

	private static float span(MotionEvent event) {
		// Only the first two pointers count; a third finger is ignored.
		return (float) Math.hypot(event.getX(0) - event.getX(1),
				event.getY(0) - event.getY(1));
	}
}
