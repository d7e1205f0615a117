/*
 * A parser type for T with no methods; each message type keeps one.
 */
package app.config;

public interface MessageParser<T> {
}
