/*
 * A ServiceBridge task that stores a ResultSink under a key on the owner's service when it
 * executes; if the task fails, the sink is delivered null instead, so it still gets a value.
 */
package app.config;

final class ConfigPutTask extends ServiceBridge.Task {
    private final ServiceBridge owner;
    private final String key;
    private final ResultSink value;

    ConfigPutTask(ServiceBridge owner, String key, ResultSink value) {
        owner.super();
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    final void execute() {
        owner.service.put(key, value);
    }

    @Override
    protected final void onFailure() {
        value.deliver(null);
    }
}
