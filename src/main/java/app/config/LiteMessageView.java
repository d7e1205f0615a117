/*
 * A marker interface with no methods, implemented by messages and builders.
 */
package app.config;

public interface LiteMessageView {
}
