/*
 * An empty generic class over a key type and a value type.
 */
package app.config;

public final class MapEntryInfo<K, V> {
}
