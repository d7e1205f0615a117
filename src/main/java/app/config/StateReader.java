/*
 * Reports two boolean states: whether something is active and whether it is stale.
 */
package app.config;

public interface StateReader {
	boolean isActive();
	boolean isStale();
}
