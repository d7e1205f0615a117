/*
 * Declares one hook for attaching a suppressed throwable to another throwable.
 */
package app.config;

abstract class SuppressionHandler {
  public abstract void addSuppressed(Throwable t, Throwable suppressed);
}
