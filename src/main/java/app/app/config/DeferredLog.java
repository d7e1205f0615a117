package app.config;

/**
 * Task that forwards a log message with code 5 and a single wrapped argument.
 */
final class DeferredLog extends ServiceClient.Task {

    private final ServiceClient owner;
    private final int code;
    private final String name;
    private final Object firstArg;
    private final Object secondArg;
    private final Object thirdArg;

    DeferredLog(
        ServiceClient owner, boolean flag, int rh, String stk, Object trig, Object body, Object code) {
        owner.super(false);
        this.owner = owner;
        this.code = 5;
        this.name = stk;
        this.firstArg = trig;
        this.secondArg = null;
        this.thirdArg = null;
    }

    @Override
    final void run() {
        this.owner.service.log(this.code, this.name, wrapper.Wrappers.wrap(this.firstArg), wrapper.Wrappers.wrap(this.secondArg), wrapper.Wrappers.wrap(this.thirdArg));
    }
}
