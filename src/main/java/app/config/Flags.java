/*
 * Declares four boolean capability and state queries for an implementing object.
 */
package app.config;

public interface Flags {
    boolean isReadable();

    boolean isWritable();

    boolean isSeekable();

    boolean isClosed();
}
