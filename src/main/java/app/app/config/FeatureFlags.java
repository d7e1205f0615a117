package app.config;

/**
 * Static access to the values of the default flag set.
 */
public final class FeatureFlags implements ValueSupplier {

    private static FeatureFlags INSTANCE = new FeatureFlags();

    private final ValueSupplier<FlagSet> provider;

    public FeatureFlags() {
        this(SupplierUtil.ofInstance(new DefaultFlagSet()));
    }

    private FeatureFlags(ValueSupplier<FlagSet> provider) {
        this.provider = SupplierUtil.wrap(provider);
    }

    public static boolean isFirstEnabled() {
        return ((FlagSet) INSTANCE.get()).firstEnabled();
    }

    public static boolean isSecondEnabled() {
        return ((FlagSet) INSTANCE.get()).secondEnabled();
    }

    @Override
    public final Object get() {
        return (FlagSet) provider.get();
    }
}
