/*
 * Reports whether the service is available and whether install-state reporting is disabled.
 */
package app.config;

public interface FlagReader {
	boolean isServiceAvailable();
	boolean isInstallReportingDisabled();
}
