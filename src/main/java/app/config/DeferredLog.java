/*
 * Wraps a logging call as a task of a ServiceBridge: construction captures the values, and execute
 * later sends them, each passed through ObjectHolder.wrap, to the bridge's service log method.
 */
package app.config;

import wrapper.ObjectHolder;

/**
 * Task that forwards a log message with code 5 and a single wrapped argument.
 */
final class DeferredLog extends ServiceBridge.Task {

    private final ServiceBridge owner;
    private final int code;
    private final String name;
    private final Object firstArg;
    private final Object secondArg;
    private final Object thirdArg;

    DeferredLog(
        ServiceBridge owner, boolean flag, int code, String name, Object firstArg, Object secondArg, Object thirdArg) {
        // Task is an inner class of ServiceBridge, so the owner is its enclosing instance.
        owner.super(false);
        this.owner = owner;
        this.code = 5;
        this.name = name;
        this.firstArg = firstArg;
        this.secondArg = null;
        this.thirdArg = null;
    }

    @Override
    final void execute() {
        this.owner.service.log(this.code, this.name, ObjectHolder.wrap(this.firstArg), ObjectHolder.wrap(this.secondArg), ObjectHolder.wrap(this.thirdArg));
    }
}
