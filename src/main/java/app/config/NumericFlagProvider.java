/*
 * Wraps a NumericFlags supplier, by default DefaultNumericFlags passed through SupplierFactory, in
 * a shared static instance. Each static getter calls get on that instance afresh and reads one
 * field (the enabled flag, a double, one of two longs, or a string), so it uses whatever the
 * wrapped supplier returns at that moment.
 */
package app.config;

public final class NumericFlagProvider implements ValueSupplier {
	private static NumericFlagProvider INSTANCE = new NumericFlagProvider();

	private final ValueSupplier<NumericFlags> provider;

	public NumericFlagProvider() {
		this(SupplierFactory.of(new DefaultNumericFlags()));
	}

	private NumericFlagProvider(ValueSupplier<NumericFlags> provider) {
		this.provider = SupplierFactory.wrap(provider);
	}

	public static boolean isFlagEnabled() {
		return ((NumericFlags)INSTANCE.get()).isEnabled();
	}

	public static double getDouble() {
		return ((NumericFlags)INSTANCE.get()).getDouble();
	}

	public static long getLongA() {
		return ((NumericFlags)INSTANCE.get()).getLongA();
	}

	public static long getLongB() {
		return ((NumericFlags)INSTANCE.get()).getLongB();
	}

	public static String getString() {
		return ((NumericFlags)INSTANCE.get()).getString();
	}

	@Override
	public final Object get() {
		return this.provider.get();
	}
}
