/*
 * Extends a Long message list with primitive long access and capacity reservation.
 */
package app.config;

public interface LongList extends MessageList<Long> {
  LongList reserve(int minimumCapacity);

  long getLong(int index);

  void addLong(long element);
}
