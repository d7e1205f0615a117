/*
 * Builds content URIs for the phenotype provider from a prefix and caches them per prefix;
 * buildUri is synchronized because ArrayMap is not thread-safe.
 */
package app.config;

import android.net.Uri;
import android.util.ArrayMap;

public final class PhenotypeUri {
	private static final ArrayMap<String, Uri> uriCache = new ArrayMap<>();

	public synchronized static Uri buildUri(String prefix) {
		Uri uri = uriCache.get(prefix);
		if (uri == null) {
			// Uri.encode escapes the prefix, so characters such as '/' stay inside a single path
			// segment.
			uri = Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(prefix));
			uriCache.put(prefix, uri);
			return uri;
		}
		return uri;
	}

}
