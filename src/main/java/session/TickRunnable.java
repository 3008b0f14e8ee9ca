package session;

/**
 * Periodic timer wrapper for {@link SessionTracker}.
 */
class TickRunnable implements Runnable {

	final SessionTracker owner;

	TickRunnable(SessionTracker owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (!owner.active) {
			return; // Session is no longer active
		}
		owner.reportUsage();
	}
}
