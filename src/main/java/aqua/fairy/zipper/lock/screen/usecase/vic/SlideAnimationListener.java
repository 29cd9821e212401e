/*
 * Keeps the qutsdV service it was made for. Its start, end and repeat callbacks leave both the
 * animation and the service as they are.
 */
package aqua.fairy.zipper.lock.screen.usecase.vic;

import android.view.animation.Animation;

/**
 * Listens to the lock window's slide-back animation.
 */
class SlideAnimationListener implements Animation.AnimationListener {
	final qutsdV service;

	SlideAnimationListener(qutsdV service) {
		this.service = service;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
