/*
 * Five typed flag reads, implemented by DefaultNumericFlags from config values.
 */
package app.config;

public interface NumericFlags {
	boolean isEnabled();

	double getDouble();

	long getLongA();

	long getLongB();

	String getString();
}
