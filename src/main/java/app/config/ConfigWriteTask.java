/*
 * A ServiceBridge task that, when it executes, writes a value under a key and sub key on the
 * owner's service, wrapping the value in an ObjectHolder and passing the flag and the timestamp
 * reached through the Task base.
 */
package app.config;

import wrapper.ObjectHolder;

final class ConfigWriteTask extends ServiceBridge.Task {

    private final ServiceBridge owner;
    private final String key;
    private final String subKey;
    private final Object value;
    private final boolean flag;

    ConfigWriteTask(ServiceBridge owner, String key, String subKey, Object value, boolean flag) {
        owner.super();
        this.owner = owner;
        this.key = key;
        this.subKey = subKey;
        this.value = value;
        this.flag = flag;
    }

    @Override
    final void execute() {
        owner.service.write(key, subKey, ObjectHolder.wrap(value), flag, timestamp);
    }
}
