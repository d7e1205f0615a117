/*
 * Answers isReady from the measurement.ready flag, read afresh on each call; false when it is
 * unset or unreadable.
 */
package app.config;

public final class DefaultCheckable implements Checkable {
	private static final FlagValue<Boolean> READY_FLAG;

	static {
		FlagFactory config = new FlagFactory(PhenotypeUri.buildUri("com.google.android.gms.measurement"));
		READY_FLAG = config.booleanFlag("measurement.ready", false);
	}

	@Override
	public final boolean isReady() {
		return READY_FLAG.get();
	}
}
