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
			visible = ProgressController.isVisibleOf(session);
			shown = visible && ProgressController.isShownOf(session);
			if (visible && !shown) {
				ProgressController.showDialogOf(session, ProgressController.getActivity(session),
						ProgressController.getMessage(session));
				ProgressController.setShownOf(session, true);
			}
		}
	}
}
