package aqua.fairy.zipper.lock.screen.usecase.vic;

import android.view.MotionEvent;
import android.view.View;

/**
 * The lock window's touch listener: the window takes no touch of its own, the zipper does.
 */
class InflatedTouchListener implements View.OnTouchListener {
	final qutsdV service;

	InflatedTouchListener(qutsdV service) {
		this.service = service;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so other handlers still receive it.
		return false;
	}
}
