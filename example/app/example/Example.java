/*
 * Overrides two flags and reads them back, builds a list record from one item builder and one
 * built item, then drives a local config service through a bridge with a write, a put whose sink
 * prints the stored values, and a log call. The overrides must be set before the reads. The write
 * must come before the put, so the sink finds the stored value.
 */
package app.example;

import app.config.FlagProvider;
import app.config.FlagValue;
import app.config.ItemRecord;
import app.config.ListRecord;
import app.config.MeasurementFlags;
import app.config.PhenotypeUri;
import app.config.ServiceBridge;

import java.util.Map;

import service.LocalConfigService;

// A caller's use of the library: flags, a record and the service tasks.
public final class Example {
	public static void main(String[] args) {
		String uri = PhenotypeUri.buildUri("com.google.android.gms.measurement").toString();
		// The outer key is the text of the same URI the flag classes are built on, so these values
		// reach them.
		FlagValue.setOverrides(Map.of(uri, Map.of(
			"measurement.service.disable_install_state_reporting", "true",
			"measurement.primary_enabled", "true")));
		System.out.println("install reporting disabled: " + new MeasurementFlags().isInstallReportingDisabled());
		System.out.println("primary enabled: " + FlagProvider.isPrimaryEnabled());
		System.out.println("secondary enabled: " + FlagProvider.isSecondaryEnabled());

		ListRecord record = ListRecord.newBuilder()
			.withLabel("pair")
			.addItemBuilder(ItemRecord.newBuilder())
			.addItemValue(ItemRecord.newBuilder().build())
			.build();
		System.out.println("items in " + record.getLabel() + ": " + record.getItemCount());

		LocalConfigService service = new LocalConfigService();
		ServiceBridge bridge = new ServiceBridge(service);
		bridge.write("settings", "volume", 7, true);
		bridge.put("settings", values -> System.out.println("sink received: " + values));
		bridge.log("example done", record.getItemCount());
		System.out.println("service logged: " + service.lines());
	}
}
