/*
 * Exposes a primary and a secondary boolean flag, which FlagProvider reads through its static
 * checks.
 */
package app.config;

public interface FlagSet {
	boolean isPrimary();
	
	boolean isSecondary();
}
