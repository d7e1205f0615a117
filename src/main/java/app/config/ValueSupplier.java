/*
 * Supplies a value of type T; SupplierFactory makes fixed and caching ones.
 */
package app.config;

public interface ValueSupplier<T> {
	T get();
}
