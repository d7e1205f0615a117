/*
 * A single boolean switch, read through isOn.
 */
package app.config;

public interface Toggle {
    boolean isOn();
}
