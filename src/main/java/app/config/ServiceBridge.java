/*
 * Wraps each service call in a Task that records the time when it is created and runs at once. A
 * RuntimeException is caught; when the task asks for it, the bridge logs the task's simple class
 * name followed by failed. Then onFailure runs.
 */
package app.config;

public final class ServiceBridge {
	final ConfigService service;

	public ServiceBridge(ConfigService service) {
		this.service = service;
	}

	public final void log(String message, Object arg) {
		// Code 5; the bridge tests show that a failing log call is recorded once and is not logged
		// again.
		new DeferredLog(this, false, 5, message, arg, null, null).run();
	}

	public final void put(String key, ResultSink sink) {
		new ConfigPutTask(this, key, sink).run();
	}

	public final void write(String key, String subKey, Object value, boolean flag) {
		new ConfigWriteTask(this, key, subKey, value, flag).run();
	}

	abstract class Task {
		final long timestamp;
		private final boolean logFailure;

		Task() {
			this(true);
		}

		Task(boolean logFailure) {
			this.timestamp = System.currentTimeMillis();
			this.logFailure = logFailure;
		}

		abstract void execute();

		protected void onFailure() {
		}

		final void run() {
			try {
				execute();
			} catch (RuntimeException e) {
				if (logFailure) {
					log(getClass().getSimpleName() + " failed", e);
				}
				onFailure();
			}
		}
	}
}
