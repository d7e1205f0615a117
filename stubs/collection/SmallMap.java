// Stand-in for the outside collection.SmallMap, which can't be had here: it hands on to a JDK map,
// with only the members that this project calls.
package collection;

import java.util.HashMap;
import java.util.Map;

public final class SmallMap<K, V> {
	private final Map<K, V> map = new HashMap<>();

	public final V get(Object key) {
		return map.get(key);
	}

	public final V put(K key, V value) {
		return map.put(key, value);
	}
}
