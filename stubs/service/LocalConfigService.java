// Stand-in for the config service, which runs in another program that these machines lack.
// It keeps everything in memory: each value written, with its flag and time, under key and
// sub-key, and each log line it gets, which it also prints.
package service;

import app.config.ConfigService;
import app.config.ResultSink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import wrapper.ObjectHolder;

public final class LocalConfigService implements ConfigService {
	private final Map<String, Map<String, Entry>> values = new HashMap<>();
	private final List<String> lines = new ArrayList<>();

	@Override
	public final synchronized void log(int code, String message, ObjectHolder first, ObjectHolder second, ObjectHolder third) {
		String line = code + " " + message + " " + ObjectHolder.unwrap(first) + " " + ObjectHolder.unwrap(second) + " " + ObjectHolder.unwrap(third);
		lines.add(line);
		System.out.println(line);
	}

	@Override
	public final synchronized void put(String key, ResultSink sink) {
		Map<String, Object> result = new LinkedHashMap<>();
		values.getOrDefault(key, Map.of()).forEach((subKey, entry) -> result.put(subKey, entry.value()));
		sink.deliver(result);
	}

	@Override
	public final synchronized void write(String key, String subKey, ObjectHolder value, boolean flag, long timestamp) {
		values.computeIfAbsent(key, k -> new LinkedHashMap<>()).put(subKey, new Entry(ObjectHolder.unwrap(value), flag, timestamp));
	}

	public final synchronized List<String> lines() {
		return new ArrayList<>(lines);
	}

	private record Entry(Object value, boolean flag, long timestamp) {
	}
}
