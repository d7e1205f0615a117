/*
 * Answers isEnabled from the measurement.enabled flag, looked up on each call; false when it is
 * unset or not a boolean.
 */
package app.config;

public final class DefaultFeatureSwitch implements FeatureSwitch {
	private static final FlagValue<Boolean> ENABLED_FLAG;

	static {
		FlagFactory config = new FlagFactory(PhenotypeUri.buildUri("com.google.android.gms.measurement"));
		ENABLED_FLAG = config.booleanFlag("measurement.enabled", false);
	}

	@Override
	public final boolean isEnabled() {
		return ENABLED_FLAG.get();
	}
}
