/*
 * Serves five typed flags from one FlagFactory, set up when the class is first used: a boolean, a
 * double, two longs and a string. Each getter reads the flag's current text and parses it by type.
 * A missing or unparsable value gives the flag's default, such as false, 0.0 or 0L.
 */
package app.config;

public final class DefaultNumericFlags implements NumericFlags {
	private static final FlagValue<Boolean> ENABLED_FLAG;
	private static final FlagValue<Double> DOUBLE_FLAG;
	private static final FlagValue<Long> LONG_A_FLAG;
	private static final FlagValue<Long> LONG_B_FLAG;
	private static final FlagValue<String> STRING_FLAG;

	static {
		FlagFactory config = new FlagFactory(PhenotypeUri.buildUri("com.google.android.gms.measurement"));
		ENABLED_FLAG = config.booleanFlag("measurement.flag_enabled", false);
		DOUBLE_FLAG = config.doubleFlag("measurement.double", 0.0);
		LONG_A_FLAG = config.longFlag("measurement.long_a", 0L);
		LONG_B_FLAG = config.longFlag("measurement.long_b", 0L);
		STRING_FLAG = config.stringFlag("measurement.string", "");
	}

	@Override
	public final boolean isEnabled() {
		return ENABLED_FLAG.get();
	}

	@Override
	public final double getDouble() {
		// Unboxes the Double from FlagValue; the non-null default keeps this from ever unboxing
		// null.
		return DOUBLE_FLAG.get();
	}

	@Override
	public final long getLongA() {
		return LONG_A_FLAG.get();
	}

	@Override
	public final long getLongB() {
		return LONG_B_FLAG.get();
	}

	@Override
	public final String getString() {
		return STRING_FLAG.get();
	}
}
