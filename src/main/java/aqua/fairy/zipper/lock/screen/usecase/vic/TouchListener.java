/*
 * Keeps the qutsdV service; returning false leaves every touch to the view's own handling.
 */
package aqua.fairy.zipper.lock.screen.usecase.vic;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
	final qutsdV service;

	TouchListener(qutsdV service) {
		this.service = service;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
