/*
 * Answers FlagReader from phenotype flags registered under the measurement package URI: the
 * service is always reported as available, and install-state reporting counts as disabled only
 * when the boolean flag is set, which defaults to false.
 */
package app.config;

public final class MeasurementFlags implements FlagReader {
    private static final FlagValue<Boolean> INSTALL_REPORTING_FLAG;

    static {
        FlagFactory config = new FlagFactory(PhenotypeUri.buildUri("com.google.android.gms.measurement"));
        INSTALL_REPORTING_FLAG = config.booleanFlag("measurement.service.disable_install_state_reporting", false);
        config.longFlag("measurement.id.service.disable_install_state_reporting", 0L);
    }

    @Override
    public final boolean isServiceAvailable() {
        return true;
    }

    @Override
    public final boolean isInstallReportingDisabled() {
        return INSTALL_REPORTING_FLAG.get();
    }
}
