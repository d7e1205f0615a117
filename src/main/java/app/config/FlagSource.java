/*
 * Declares lookups by key or prefix that return single values, maps, a group entry, an enabled
 * check, a value for a pair of keys, or an indexed int.
 */
package app.config;

import java.util.Map;

interface FlagSource {
    Object read(Object key);
    Map<?, ?> readMap(Object prefix);
    MapEntryInfo<?, ?> readGroup(Object prefix);
    Object readRaw(Object key);
    boolean isEnabled(Object key);
    Object readPair(Object key1, Object key2);
    Map<?, ?> readAll(Object prefix);
    int readIndexed(int index, Object key1, Object key2);
}
