/*
 * Callback that receives the values read back under one key.
 */
package app.config;

import java.util.Map;

import javax.annotation.Nullable;

public interface ResultSink {
	// the values kept under a key, by sub-key; null where the call failed
	void deliver(@Nullable Map<String, Object> values);
}
