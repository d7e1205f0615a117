/*
 * Service calls behind the bridge: coded log lines, keyed reads into a sink, and timestamped
 * writes.
 */
package app.config;

import wrapper.ObjectHolder;

public interface ConfigService {
	void log(int code, String message, ObjectHolder first, ObjectHolder second, ObjectHolder third);

	void put(String key, ResultSink sink);

	void write(String key, String subKey, ObjectHolder value, boolean flag, long timestamp);
}
