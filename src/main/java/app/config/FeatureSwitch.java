/*
 * A single yes-or-no question, answered by DefaultFeatureSwitch from a flag.
 */
package app.config;

public interface FeatureSwitch {
	boolean isEnabled();
}
