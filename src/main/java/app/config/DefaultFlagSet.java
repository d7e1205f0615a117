/*
 * Backs both FlagSet questions with one boolean flag each, measurement.primary_enabled and
 * measurement.secondary_enabled, built once in the static block on one URI. Each call reads the
 * current override and falls back to false.
 */
package app.config;

public final class DefaultFlagSet implements FlagSet {
	private static final FlagValue<Boolean> PRIMARY_FLAG;
	private static final FlagValue<Boolean> SECONDARY_FLAG;

	static {
		FlagFactory config = new FlagFactory(PhenotypeUri.buildUri("com.google.android.gms.measurement"));
		PRIMARY_FLAG = config.booleanFlag("measurement.primary_enabled", false);
		SECONDARY_FLAG = config.booleanFlag("measurement.secondary_enabled", false);
	}

	@Override
	public final boolean isPrimary() {
		return PRIMARY_FLAG.get();
	}

	@Override
	public final boolean isSecondary() {
		return SECONDARY_FLAG.get();
	}
}
