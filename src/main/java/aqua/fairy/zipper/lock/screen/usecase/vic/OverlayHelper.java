package aqua.fairy.zipper.lock.screen.usecase.vic;

/**
 * Holds the lock screen service whose window it helps with.
 */
class OverlayHelper {
	/**
	 * The owning service, set once at construction.
	 */
	final qutsdV service;

	OverlayHelper(qutsdV service) {
		this.service = service;
	}
}
