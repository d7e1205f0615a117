/*
 * Wraps a FeatureSwitch supplier, by default a DefaultFeatureSwitch passed through
 * SupplierFactory, in a shared static instance; isEnabled reads the current value from that
 * instance each time it is called.
 */
package app.config;

public final class FeatureSwitchSupplier implements ValueSupplier {

	private static FeatureSwitchSupplier INSTANCE = new FeatureSwitchSupplier();

	private final ValueSupplier<FeatureSwitch> provider;

	public FeatureSwitchSupplier() {
		this(SupplierFactory.of(new DefaultFeatureSwitch()));
	}

	private FeatureSwitchSupplier(ValueSupplier<FeatureSwitch> provider) {
		this.provider = SupplierFactory.wrap(provider);
	}

	public static boolean isEnabled() {
		return ((FeatureSwitch)INSTANCE.get()).isEnabled();
	}

	@Override
	public final Object get() {
		return this.provider.get();
	}
}
