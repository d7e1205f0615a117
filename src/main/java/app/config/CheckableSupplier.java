/*
 * Wraps a Checkable supplier, by default a DefaultCheckable passed through SupplierFactory, in a
 * shared static instance; isReady reads the value from that instance on every call.
 */
package app.config;

public final class CheckableSupplier implements ValueSupplier {

	private static CheckableSupplier INSTANCE = new CheckableSupplier();
	
	private final ValueSupplier<Checkable> provider;
	
	public CheckableSupplier() {
		this(SupplierFactory.of(new DefaultCheckable()));
	}

	private CheckableSupplier(ValueSupplier<Checkable> provider) {
		this.provider = SupplierFactory.wrap(provider);
	}

	public static boolean isReady() {
		return ((Checkable)INSTANCE.get()).isReady();
	}

	@Override
	public final Object get() {
		return this.provider.get();
	}
}
