/*
 * Records suppressed exceptions in a registry keyed by the target throwable, rejecting
 * self-suppression and null before anything is stored.
 */
package app.config;

final class SuppressionStrategy extends SuppressionHandler {
	private final SuppressedRegistry seen = new SuppressedRegistry();

	@Override
	public final void addSuppressed(Throwable target, Throwable suppressed) {
		if (suppressed == target) {
			throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);	
		}	

		if (suppressed == null) {
			throw new NullPointerException("The suppressed exception cannot be null.");		
		}

		seen.listFor(target, true).add(suppressed);
	}
}
