package app.config;

import android.net.Uri;
import android.util.ArrayMap;

public final class PhenotypeUri {
	private static final ArrayMap<String, Uri> uriCache = new ArrayMap<>();

	public synchronized static Uri buildUri(String prefix) {
		Uri uri = uriCache.get(prefix);
		if (uri == null) {
			String encodedPrefix = String.valueOf(Uri.encode(prefix));
			String uriString = encodedPrefix.length() != 0 ? "content://com.google.android.gms.phenotype/".concat(encodedPrefix) : new String("content://com.google.android.gms.phenotype/");
			uri = Uri.parse(uriString);
			uriCache.put(prefix, uri);
			return uri;
		}
		return uri;
	}

}
