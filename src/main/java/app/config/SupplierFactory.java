/*
 * Makes ValueSuppliers: one that always returns a fixed object, and one that caches another
 * supplier's first result.
 */
package app.config;

final class SupplierFactory {
	private SupplierFactory() {
	}

	static <T> ValueSupplier<T> of(T instance) {
		return () -> instance;
	}

	// asks the wrapped supplier once, on first use, and keeps answering that value
	static <T> ValueSupplier<T> wrap(ValueSupplier<T> supplier) {
		return new MemoizingSupplier<>(supplier);
	}

	private static final class MemoizingSupplier<T> implements ValueSupplier<T> {
		private final ValueSupplier<T> supplier;
		private volatile boolean initialized;
		private T value;

		MemoizingSupplier(ValueSupplier<T> supplier) {
			this.supplier = supplier;
		}

		@Override
		public final T get() {
			// The volatile flag is set after value, so a thread that sees it true also sees the
			// value. A null result is cached as well, and a supplier that throws is tried again on
			// the next call.
			if (!initialized) {
				synchronized (this) {
					if (!initialized) {
						value = supplier.get();
						initialized = true;
					}
				}
			}
			return value;
		}
	}
}
