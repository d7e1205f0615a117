/*
 * Checks ServiceBridge against a LocalConfigService and against a service whose every call throws.
 * It covers the log format, the values a put delivers, what a write hands on, and how failures are
 * reported.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import service.LocalConfigService;
import wrapper.ObjectHolder;

public class ServiceBridgeTest {
	private final LocalConfigService service = new LocalConfigService();
	private final ServiceBridge bridge = new ServiceBridge(service);

	private static Map<String, Object> putInto(ServiceBridge bridge, String key) {
		// Starts from a marker map, so a sink that is never called can be told apart from one
		// given null or an empty map.
		AtomicReference<Map<String, Object>> received = new AtomicReference<>(Map.of("unset", "unset"));
		bridge.put(key, received::set);
		return received.get();
	}

	// a service whose calls all throw, that still records the log lines it gets
	private static class FailingService implements ConfigService {
		final List<String> logged = new ArrayList<>();
		boolean logFails;

		@Override
		public void log(int code, String message, ObjectHolder first, ObjectHolder second, ObjectHolder third) {
			logged.add(code + " " + message);
			if (logFails) {
				throw new IllegalStateException("log");
			}
		}

		@Override
		public void put(String key, ResultSink sink) {
			throw new IllegalStateException("put");
		}

		@Override
		public void write(String key, String subKey, ObjectHolder value, boolean flag, long timestamp) {
			throw new IllegalStateException("write");
		}
	}

	@Test
	public void logSendsCodeFiveWithOneArgument() {
		bridge.log("started", 42);
		// Code 5, the message and the one argument, then null for the other two argument slots.
		assertEquals(List.of("5 started 42 null null"), service.lines());
	}

	@Test
	public void putDeliversTheValuesUnderTheKey() {
		bridge.write("settings", "volume", 7, true);
		bridge.write("settings", "theme", "dark", false);
		bridge.write("other", "volume", 1, true);
		assertEquals(Map.of("volume", 7, "theme", "dark"), putInto(bridge, "settings"));
		// Only sub-keys written under settings come back, and a key never written gives an empty
		// map, not null.
		assertEquals(Map.of(), putInto(bridge, "nothing"));
	}

	@Test
	public void writeHandsOnValueFlagAndTaskTime() {
		List<Object> written = new ArrayList<>();
		long before = System.currentTimeMillis();
		new ServiceBridge(new FailingService() {
			@Override
			public void write(String key, String subKey, ObjectHolder value, boolean flag, long timestamp) {
				written.addAll(List.of(key, subKey, ObjectHolder.unwrap(value), flag));
				// The timestamp is taken when the task is made, so it falls between before and the
				// time the write runs.
				assertTrue(before <= timestamp && timestamp <= System.currentTimeMillis());
			}
		}).write("k", "s", "v", true);
		assertEquals(List.of("k", "s", "v", true), written);
	}

	@Test
	public void failedPutDeliversNullAndIsLogged() {
		FailingService failing = new FailingService();
		assertNull(putInto(new ServiceBridge(failing), "settings"));
		// The failing put hands the sink null and logs one line naming the task class;
		// FailingService records only the code and message.
		assertEquals(List.of("5 ConfigPutTask failed"), failing.logged);
	}

	@Test
	public void failedLogIsNotLoggedAgain() {
		FailingService failing = new FailingService();
		failing.logFails = true;
		new ServiceBridge(failing).log("once", null);
		// The log call throws, yet only the one line is recorded, so a failed log is not logged
		// again.
		assertEquals(List.of("5 once"), failing.logged);
	}
}
