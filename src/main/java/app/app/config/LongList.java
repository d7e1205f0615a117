package app.config;

public interface LongList extends ItemList<Long> {
  LongList reserve(int minimumCapacity);

  long getLong(int index);

  void addLong(long element);
}
