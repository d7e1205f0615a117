/*
 * Declares a single readiness query for implementing types to answer.
 */
package app.config;

public interface Checkable {
  boolean isReady();
}
