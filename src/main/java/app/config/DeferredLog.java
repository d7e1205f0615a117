package app.config;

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
        ServiceBridge owner, boolean flag, int rh, String stk, Object trig, Object body, Object code) {
        owner.super(false);
        this.owner = owner;
        this.code = 5;
        this.name = stk;
        this.firstArg = trig;
        this.secondArg = null;
        this.thirdArg = null;
    }

    @Override
    final void execute() {
        this.owner.service.log(this.code, this.name, wrapper.ObjectHolder.wrap(this.firstArg), wrapper.ObjectHolder.wrap(this.secondArg), wrapper.ObjectHolder.wrap(this.thirdArg));
    }
}
