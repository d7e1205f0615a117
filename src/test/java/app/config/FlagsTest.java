/*
 * Checks flag reads end to end. Overrides are set through FlagValue.setOverrides under the
 * measurement URI text and read back through the various flag entry points. The override map is
 * static and each call replaces it whole, so every test starts from defaults only because
 * clearOverrides resets it after each one.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class FlagsTest {
	private static final String MEASUREMENT = "content://com.google.android.gms.phenotype/com.google.android.gms.measurement";

	private static void override(String uri, String... namesAndValues) {
		Map<String, String> values = new HashMap<>();
		// Arguments alternate name and value, so their count must be even.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			values.put(namesAndValues[i], namesAndValues[i + 1]);
		}
		FlagValue.setOverrides(Map.of(uri, values));
	}

	@After
	public void clearOverrides() {
		FlagValue.setOverrides(Map.of());
	}

	@Test
	public void defaultFlagSetAnswersThroughBothFacades() {
		assertFalse(FlagProvider.isPrimaryEnabled());
		assertFalse(FeatureFlags.isFirstEnabled());
		override(MEASUREMENT, "measurement.primary_enabled", "true");
		assertTrue(FlagProvider.isPrimaryEnabled());
		assertTrue(FeatureFlags.isFirstEnabled());
		assertFalse(FlagProvider.isSecondaryEnabled());
		override(MEASUREMENT, "measurement.secondary_enabled", "true");
		assertTrue(FlagProvider.isSecondaryEnabled());
		assertTrue(FeatureFlags.isSecondEnabled());
		// The second override replaced the first map, so primary is back to its default false.
		assertFalse(FeatureFlags.isFirstEnabled());
	}

	@Test
	public void checkableSupplierIsReady() {
		assertFalse(CheckableSupplier.isReady());
		override(MEASUREMENT, "measurement.ready", "true");
		assertTrue(CheckableSupplier.isReady());
	}

	@Test
	public void featureSwitchSupplierIsEnabled() {
		// Upper-case TRUE still reads as true, because the boolean reader ignores case.
		override(MEASUREMENT, "measurement.enabled", "TRUE");
		assertTrue(FeatureSwitchSupplier.isEnabled());
	}

	@Test
	public void numericFlagProviderReadsEachType() {
		assertEquals("", NumericFlagProvider.getString());
		override(MEASUREMENT, "measurement.flag_enabled", "true", "measurement.double", "2.5",
			"measurement.long_a", "-7", "measurement.long_b", "9000000000", "measurement.string", "text");
		assertTrue(NumericFlagProvider.isFlagEnabled());
		assertEquals(2.5, NumericFlagProvider.getDouble(), 0.0);
		assertEquals(-7L, NumericFlagProvider.getLongA());
		// 9000000000 is past int range but within long, so it must come back intact.
		assertEquals(9000000000L, NumericFlagProvider.getLongB());
		assertEquals("text", NumericFlagProvider.getString());
	}

	@Test
	public void measurementFlagsReadTheirFlagOnEveryCall() {
		MeasurementFlags flags = new MeasurementFlags();
		assertTrue(flags.isServiceAvailable());
		assertFalse(flags.isInstallReportingDisabled());
		override(MEASUREMENT, "measurement.service.disable_install_state_reporting", "true");
		assertTrue(flags.isInstallReportingDisabled());
	}

	@Test
	public void valueUnderAnotherUriOrNameIsNotSeen() {
		// Lookup matches the whole URI text and the whole flag name, so a suffix on either one
		// misses.
		override(MEASUREMENT + "x", "measurement.ready", "true");
		assertFalse(CheckableSupplier.isReady());
		override(MEASUREMENT, "measurement.readyx", "true");
		assertFalse(CheckableSupplier.isReady());
	}

	@Test
	public void textThatDoesNotReadAsTheTypeGivesTheDefault() {
		// yes is no boolean, half no double and 1.5 no long, so each reader yields null and the
		// default wins.
		override(MEASUREMENT, "measurement.flag_enabled", "yes", "measurement.double", "half",
			"measurement.long_a", "1.5");
		assertFalse(NumericFlagProvider.isFlagEnabled());
		assertEquals(0.0, NumericFlagProvider.getDouble(), 0.0);
		assertEquals(0L, NumericFlagProvider.getLongA());
	}

	@Test
	public void phenotypeUriIsBuiltOnceAndEncodesThePrefix() {
		Uri uri = PhenotypeUri.buildUri("com.google.android.gms.measurement");
		assertEquals(MEASUREMENT, uri.toString());
		// The same object comes back for the same prefix, so the Uri is cached; the space in the
		// second prefix is percent-encoded.
		assertSame(uri, PhenotypeUri.buildUri("com.google.android.gms.measurement"));
		assertEquals("content://com.google.android.gms.phenotype/a%20b", PhenotypeUri.buildUri("a b").toString());
	}

	@Test
	public void uriConfigMapLooksUpByUriOrPathWithOptionalPrefix() {
		UriConfigMap map = new UriConfigMap(Map.of("content://a/b", Map.of("name", "1", "pre.name", "2")));
		assertEquals("1", map.lookup(Uri.parse("content://a/b"), null, null, "name"));
		assertEquals("1", map.lookup(null, "content://a/b", null, "name"));
		// The prefix is put in front of the name, so pre. with name finds pre.name.
		assertEquals("2", map.lookup(null, "content://a/b", "pre.", "name"));
		assertNull(map.lookup(null, "content://a/c", null, "name"));
		// With neither a Uri nor URI text there is nothing to match, and the answer is null.
		assertNull(map.lookup(null, null, null, "name"));
	}
}
