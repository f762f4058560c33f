/*
 * Under the session's lock, opens the progress dialog with the session's activity and message when
 * the session is visible but not yet shown. It then marks the session shown, so later runs do
 * nothing.
 */
package ch.datatrans.payment;

class PendingResultDispatcher implements Runnable {
	
	final ProgressController session;

	PendingResultDispatcher(final ProgressController session) {
		this.session = session;
	}

	@Override
	public void run() {
		synchronized (session) {
			boolean visible;
			boolean shown;
			visible = ProgressController.isVisible(session);
			shown = visible && ProgressController.isShown(session);
			if (visible && !shown) {
				ProgressController.openDialog(session, ProgressController.getActivity(session),
						ProgressController.getMessage(session));
				ProgressController.setShown(session, true);
			}
		}
	}
}
