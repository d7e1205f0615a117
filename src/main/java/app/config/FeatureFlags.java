/*
 * Serves the two flags of a default flag set through static methods: a shared instance holds a
 * supplier around a DefaultFlagSet, and each query fetches the set from it and reads one flag.
 */
package app.config;

/**
 * Static access to the values of the default flag set.
 */
public final class FeatureFlags implements ValueSupplier {

    private static FeatureFlags INSTANCE = new FeatureFlags();

    private final ValueSupplier<FlagSet> provider;

    public FeatureFlags() {
        this(SupplierFactory.of(new DefaultFlagSet()));
    }

    private FeatureFlags(ValueSupplier<FlagSet> provider) {
        this.provider = SupplierFactory.wrap(provider);
    }

    public static boolean isFirstEnabled() {
        return ((FlagSet) INSTANCE.get()).isPrimary();
    }

    public static boolean isSecondEnabled() {
        return ((FlagSet) INSTANCE.get()).isSecondary();
    }

    @Override
    public final Object get() {
        return provider.get();
    }
}
