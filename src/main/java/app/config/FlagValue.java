/*
 * One named flag under one config URI. On every call, get looks the name up in a single static
 * override map that can be swapped, and parses the text with the flag's reader. A new setOverrides
 * therefore takes effect at the next read.
 */
package app.config;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;
import java.util.function.Function;

public final class FlagValue<T> {
	private static volatile UriConfigMap source = new UriConfigMap(Collections.emptyMap());

	private final Uri uri;
	private final String name;
	private final T defaultValue;
	private final Function<String, T> reader;

	FlagValue(Uri uri, String name, T defaultValue, Function<String, T> reader) {
		this.uri = uri;
		this.name = name;
		this.defaultValue = defaultValue;
		this.reader = reader;
	}

	// config URI text -> flag name -> value text
	public static void setOverrides(Map<String, Map<String, String>> values) {
		// Replaces the whole map rather than merging, so flags missing from values go back to
		// their defaults.
		source = new UriConfigMap(values);
	}

	public final T get() {
		String text = source.lookup(uri, null, null, name);
		T value = text == null ? null : reader.apply(text);
		return value != null ? value : defaultValue;
	}
}
