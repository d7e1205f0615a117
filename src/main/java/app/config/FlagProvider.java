/*
 * Wraps a FlagSet supplier, by default a DefaultFlagSet passed through SupplierFactory, in a
 * shared static instance; the two static checks each fetch the value through get and read one of
 * its flags.
 */
package app.config;

public final class FlagProvider implements ValueSupplier {
	private static FlagProvider INSTANCE = new FlagProvider();
	
	private final ValueSupplier<FlagSet> provider;
	
	public FlagProvider() {
		this(SupplierFactory.of(new DefaultFlagSet()));
	}

	private FlagProvider(ValueSupplier<FlagSet> provider) {
		this.provider = SupplierFactory.wrap(provider);
	}
	
	public static boolean isPrimaryEnabled() {
		return ((FlagSet)INSTANCE.get()).isPrimary();
	}
	
	public static boolean isSecondaryEnabled() {
		return ((FlagSet)INSTANCE.get()).isSecondary();
	}

	@Override
	public final Object get() {
		return this.provider.get();
	}
}
