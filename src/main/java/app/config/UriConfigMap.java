/*
 * Looks up string values in a two-level map: the outer key is the URI's string form, or the path
 * when no URI is given, and the inner key is the name, with the prefix in front when one is given.
 */
package app.config;

import android.net.Uri;

import java.util.Map;

import javax.annotation.Nullable;

public final class UriConfigMap {
	private final Map<String, Map<String, String>> map;

	UriConfigMap(Map<String, Map<String, String>> map) {
		this.map = map;
	}

	// if 'prefix' != null
	// then look for                 prefix + name
	// else look for                          name
	@Nullable
	public final String lookup(@Nullable Uri uri, @Nullable String path, @Nullable String prefix, String name) {
		// A non-null uri takes precedence over path; when both are null the lookup returns null.
		String key = uri != null ? uri.toString() : path;
		if (key == null) {
			return null;
		}

		Map<String, String> map = this.map.get(key);
		if (map == null) {
			return null;
		}

		if (prefix != null) {
			name = prefix + name;
		}

		return map.get(name);
	}
}
