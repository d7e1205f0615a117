/*
 * Appends every value to a list, all or nothing: a null element undoes the appends made so far,
 * then throws.
 */
package app.config;

import java.util.List;

final class ListAppender {
	private ListAppender() {
	}

	static <T> void addAll(Iterable<T> values, List<? super T> list) {
		int size = list.size();
		for (T value : values) {
			if (value == null) {
				// The index counts from the start of values: list [a] with values [x, null] gives
				// index 1, then the list is trimmed back to [a].
				String message = "Element at index " + (list.size() - size) + " is null.";
				while (list.size() > size) {
					list.remove(list.size() - 1);
				}
				throw new NullPointerException(message);
			}
			list.add(value);
		}
	}
}
