/*
 * Creates byte-array readers bounded by a pushed limit and decodes ZigZag-encoded integers to
 * signed values.
 */
package app.config;

public abstract class WireReader {
  static WireReader newInstance(
      byte[] input, int offset, int length, boolean bufferIsImmutable) {
    ByteReader result = new ByteReader(input, offset, length, false);
    try {
      result.pushLimit(length);
    } catch (MalformedMessageException ex) {
      throw new IllegalArgumentException(ex);
    }
    return result;
  }

  public static int decodeZigZag32(int n) {
    // Unsigned shift, then XOR with the negated low bit restores the sign: 3 decodes to -2, 4 to
    // 2.
    return (n >>> 1) ^ -(n & 1);
  }

  public static long decodeZigZag64(long n) {
    return (n >>> 1) ^ -(n & 1);
  }

  WireReader() {
  }
}
