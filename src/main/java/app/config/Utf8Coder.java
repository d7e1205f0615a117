package app.config;

/**
 * Encodes, decodes and validates UTF-8.
 */
final class Utf8Coder extends Utf8Processor {

  /**
   * Returns the state for a sequence that ends after its lead byte and {@code remaining} more
   * bytes starting at {@code offset}.
   */
  private static int partialTail(byte[] buffer, int byte1, long offset, int remaining) {
    switch (remaining) {
      case 0:
        return Utf8Partial.forOneByte(byte1);
      case 1:
        return Utf8Partial.forTwoBytes(byte1, UnsafeArrays.getByte(buffer, offset));
      case 2:
        return Utf8Partial.forThreeBytes(
            byte1, UnsafeArrays.getByte(buffer, offset), UnsafeArrays.getByte(buffer, offset + 1L));
      default:
        throw new AssertionError();
    }
  }

  @Override
  int utf8State(int state, byte[] buffer, int index, int size) {
    if ((index | size | (buffer.length - size)) < 0) {
      throw new ArrayIndexOutOfBoundsException(
          String.format("Array length=%d, index=%d, limit=%d", buffer.length, index, size));
    }

    if (state != 0) {
      // Finish the sequence that the previous chunk cut short.
      if (index >= size) {
        return state;
      }
      int byte1 = (byte) state;
      if (byte1 < (byte) 0xE0) {
        if (byte1 < (byte) 0xC2 || UnsafeArrays.getByte(buffer, index++) > (byte) 0xBF) {
          return -1;
        }
      } else if (byte1 < (byte) 0xF0) {
        int byte2 = (byte) ~(state >> 8);
        if (byte2 == 0) {
          byte2 = UnsafeArrays.getByte(buffer, index++);
          if (index >= size) {
            return Utf8Partial.forTwoBytes(byte1, byte2);
          }
        }
        if (byte2 > (byte) 0xBF
            || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
            || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)
            || UnsafeArrays.getByte(buffer, index++) > (byte) 0xBF) {
          return -1;
        }
      } else {
        int byte2 = (byte) ~(state >> 8);
        int byte3 = 0;
        if (byte2 == 0) {
          byte2 = UnsafeArrays.getByte(buffer, index++);
          if (index >= size) {
            return Utf8Partial.forTwoBytes(byte1, byte2);
          }
        } else {
          byte3 = (byte) (state >> 16);
        }
        if (byte3 == 0) {
          byte3 = UnsafeArrays.getByte(buffer, index++);
          if (index >= size) {
            return Utf8Partial.forThreeBytes(byte1, byte2, byte3);
          }
        }
        if (byte2 > (byte) 0xBF
            || (((byte1 << 28) + (byte2 + (byte) 0x70)) >> 30) != 0
            || byte3 > (byte) 0xBF
            || UnsafeArrays.getByte(buffer, index++) > (byte) 0xBF) {
          return -1;
        }
      }
    }

    long offset = index;
    int remaining = (int) (size - offset);

    // Optimize for the case where we have ASCII characters.
    int asciiCount = 0;
    if (remaining >= 16) {
      long position = offset;
      while (asciiCount < remaining && UnsafeArrays.getByte(buffer, position++) >= 0) {
        asciiCount++;
      }
    }
    remaining -= asciiCount;
    offset += asciiCount;

    while (true) {
      // Skip ASCII bytes up to the next lead byte.
      int byte1 = 0;
      while (remaining > 0 && (byte1 = UnsafeArrays.getByte(buffer, offset++)) >= 0) {
        remaining--;
      }
      if (remaining == 0) {
        return 0;
      }
      remaining--;

      if (byte1 < (byte) 0xE0) {
        // Two byte sequence.
        if (remaining == 0) {
          return byte1;
        }
        remaining--;

        if (byte1 < (byte) 0xC2
            // byte2 is not a trailing byte.
            ||
            UnsafeArrays.getByte(buffer, offset++) > (byte) 0xBF) {
          return -1;
        }
      } else if (byte1 < (byte) 0xF0) {
        // Three byte sequence.
        if (remaining < 2) {
          return partialTail(buffer, byte1, offset, remaining);
        }
        remaining -= 2;

        int byte2 = UnsafeArrays.getByte(buffer, offset++);
        if (byte2 > (byte) 0xBF
            // Overlong check for 3 byte encoding.
            ||
            (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
            // Surrogate pair check.
            ||
            (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)
            // byte3 is not a trailing byte.
            ||
            UnsafeArrays.getByte(buffer, offset++) > (byte) 0xBF) {
          return -1;
        }
      } else {
        // Four byte sequence.
        if (remaining < 3) {
          return partialTail(buffer, byte1, offset, remaining);
        }
        remaining -= 3;

        int byte2 = UnsafeArrays.getByte(buffer, offset++);
        if (byte2 > (byte) 0xBF
            // Check that 1 <= plane <= 16.
            ||
            (((byte1 << 28) + (byte2 + (byte) 0x70)) >> 30) != 0
            // byte3 is not a trailing byte.
            ||
            UnsafeArrays.getByte(buffer, offset++) > (byte) 0xBF
            // byte4 is not a trailing byte.
            ||
            UnsafeArrays.getByte(buffer, offset++) > (byte) 0xBF) {
          return -1;
        }
      }
    }
  }

  /** Returns the position after the last byte written. */
  @Override
  int encodeUtf8(CharSequence in, byte[] out, int offset, int length) {
    int utf16Length = in.length();
    int j = offset;
    int i = 0;
    int limit = offset + length;
    if (utf16Length > length || out.length - length < offset) {
      throw new ArrayIndexOutOfBoundsException(
          "Failed writing " + in.charAt(utf16Length - 1) + " at index " + (offset + length));
    }
    for (char c; i < utf16Length && i + j < limit && (c = in.charAt(i)) < 0x80; i++) {
      UnsafeArrays.putByte(out, j + i, (byte) c);
    }
    if (i == utf16Length) {
      return j + i;
    }
    j += i;
    for (char c; i < utf16Length; i++) {
      c = in.charAt(i);
      if (c < 0x80 && j < limit) {
        UnsafeArrays.putByte(out, j++, (byte) c);
      } else if (c < 0x800 && j <= limit - 2) { // 11 bits, two UTF-8 bytes
        UnsafeArrays.putByte(out, j++, (byte) ((0xF << 6) | (c >>> 6)));
        UnsafeArrays.putByte(out, j++, (byte) (0x80 | (0x3F & c)));
      } else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c)
          && j <= limit - 3) {
        // Maximum single-char code point is 0xFFFF, 16 bits, three UTF-8 bytes
        UnsafeArrays.putByte(out, j++, (byte) ((0xF << 5) | (c >>> 12)));
        UnsafeArrays.putByte(out, j++, (byte) (0x80 | (0x3F & (c >>> 6))));
        UnsafeArrays.putByte(out, j++, (byte) (0x80 | (0x3F & c)));
      } else if (j <= limit - 4) {
        // Minimum code point represented by a surrogate pair is 0x10000, 17 bits,
        // four UTF-8 bytes
        final char low;
        if (i + 1 == in.length()
            || !Character.isSurrogatePair(c, (low = in.charAt(++i)))) {
          throw new UnpairedSurrogateException(i - 1, in.length());
        }
        int codePoint = Character.toCodePoint(c, low);
        UnsafeArrays.putByte(out, j++, (byte) ((0xF << 4) | (codePoint >>> 18)));
        UnsafeArrays.putByte(out, j++, (byte) (0x80 | (0x3F & (codePoint >>> 12))));
        UnsafeArrays.putByte(out, j++, (byte) (0x80 | (0x3F & (codePoint >>> 6))));
        UnsafeArrays.putByte(out, j++, (byte) (0x80 | (0x3F & codePoint)));
      } else {
        // If we are surrogates and we're not a surrogate pair, always throw an
        // UnpairedSurrogateException instead of an ArrayOutOfBoundsException.
        if ((Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE)
            && (i + 1 == in.length()
            || !Character.isSurrogatePair(c, in.charAt(i + 1)))) {
          throw new UnpairedSurrogateException(i, in.length());
        }
        throw new ArrayIndexOutOfBoundsException(
            "Failed writing " + c + " at index " + j);
      }
    }
    return j;
  }

  @Override
  String decodeUtf8(byte[] bytes, int index, int size) throws MalformedMessageException {
    // Bitwise OR combines the sign bits so any negative value fails the check.
    if ((index | size | bytes.length - index - size) < 0) {
      throw new ArrayIndexOutOfBoundsException(
          String.format("buffer length=%d, index=%d, size=%d", bytes.length, index, size));
    }

    int offset = index;
    final int limit = offset + size;

    // The longest possible resulting String is the same as the number of input bytes, when it is
    // all ASCII. For other cases, this over-allocates and we will truncate in the end.
    char[] resultArr = new char[size];
    int resultPos = 0;

    // This simple loop stops when we encounter a byte >= 0x80 (i.e. non-ASCII).
    while (offset < limit) {
      byte b = UnsafeArrays.getByte(bytes, offset);
      if (!Utf8Decoding.isOneByte(b)) {
        break;
      }
      offset++;
      Utf8Decoding.handleOneByte(b, resultArr, resultPos++);
    }

    while (offset < limit) {
      byte byte1 = UnsafeArrays.getByte(bytes, offset++);
      if (Utf8Decoding.isOneByte(byte1)) {
        Utf8Decoding.handleOneByte(byte1, resultArr, resultPos++);

        // Consume a following run of ASCII bytes.
        while (offset < limit) {
          byte b = UnsafeArrays.getByte(bytes, offset);
          if (!Utf8Decoding.isOneByte(b)) {
            break;
          }
          offset++;
          Utf8Decoding.handleOneByte(b, resultArr, resultPos++);
        }
      } else if (Utf8Decoding.isTwoBytes(byte1)) {
        if (offset >= limit) {
          throw MalformedMessageException.invalidUtf8();
        }

        Utf8Decoding.handleTwoBytes(
            byte1, UnsafeArrays.getByte(bytes, offset++), resultArr, resultPos++);
      } else if (Utf8Decoding.isThreeBytes(byte1)) {
        if (offset >= limit - 1) {
          throw MalformedMessageException.invalidUtf8();
        }

        Utf8Decoding.handleThreeBytes(
            byte1,
            UnsafeArrays.getByte(bytes, offset++),
            UnsafeArrays.getByte(bytes, offset++),
            resultArr,
            resultPos++);
      } else {
        if (offset >= limit - 2) {
          throw MalformedMessageException.invalidUtf8();
        }

        byte byte2 = UnsafeArrays.getByte(bytes, offset++);
        byte byte3 = UnsafeArrays.getByte(bytes, offset++);
        byte byte4 = UnsafeArrays.getByte(bytes, offset++);
        Utf8Decoding.handleFourBytes(byte1, byte2, byte3, byte4, resultArr, resultPos);
        // A four byte sequence becomes a surrogate pair.
        resultPos += 2;
      }
    }

    return new String(resultArr, 0, resultPos);
  }
}
