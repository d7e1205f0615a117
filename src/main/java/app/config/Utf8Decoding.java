/*
 * Decodes one UTF-8 sequence at a time. The caller sorts a lead byte with the is* tests, taken in
 * order, and the matching handle* method then checks the trailing bytes and writes one char, or a
 * surrogate pair for four bytes. All comparisons treat the bytes as signed Java bytes.
 */
package app.config;

final class Utf8Decoding {
	private Utf8Decoding() {
	}

	static boolean isOneByte(byte b) {
		return b >= 0;
	}

	static boolean isTwoBytes(byte b) {
		// Meaningful only after isOneByte is false; it then holds for 0x80 to 0xDF, and
		// handleTwoBytes rejects the stray continuation bytes among them.
		return b < (byte) 0xE0;
	}

	static boolean isThreeBytes(byte b) {
		return b < (byte) 0xF0;
	}

	static void handleOneByte(byte byte1, char[] resultArr, int resultPos) {
		resultArr[resultPos] = (char) byte1;
	}

	static void handleTwoBytes(byte byte1, byte byte2, char[] resultArr, int resultPos)
		throws MalformedMessageException {
		// An overlong form, or a continuation byte where a lead byte belongs.
		if (byte1 < (byte) 0xC2 || isNotTrailingByte(byte2)) {
			throw MalformedMessageException.invalidUtf8();
		}
		// For C3 A9: (0x03 << 6) | 0x29 = 0xE9.
		resultArr[resultPos] = (char) (((byte1 & 0x1F) << 6) | trailingByteValue(byte2));
	}

	static void handleThreeBytes(byte byte1, byte byte2, byte byte3, char[] resultArr, int resultPos)
		throws MalformedMessageException {
		// byte2 is checked as a trailing byte before the lead-byte tests, so those tests can treat
		// it as lying in 0x80 to 0xBF. For example, E2 82 AC gives 0x2000 | 0x80 | 0x2C = 0x20AC.
		if (isNotTrailingByte(byte2)
			// Overlong form.
			|| (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
			// Surrogate code point.
			|| (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)
			|| isNotTrailingByte(byte3)) {
			throw MalformedMessageException.invalidUtf8();
		}
		resultArr[resultPos] = (char) (((byte1 & 0x0F) << 12) | (trailingByteValue(byte2) << 6) | trailingByteValue(byte3));
	}

	static void handleFourBytes(byte byte1, byte byte2, byte byte3, byte byte4, char[] resultArr, int resultPos)
		throws MalformedMessageException {
		int codePoint = ((byte1 & 0x07) << 18) | (trailingByteValue(byte2) << 12)
			| (trailingByteValue(byte3) << 6) | trailingByteValue(byte4);
		if (byte1 > (byte) 0xF4 || isNotTrailingByte(byte2) || isNotTrailingByte(byte3) || isNotTrailingByte(byte4)
			// Overlong form, or past U+10FFFF.
			|| codePoint < Character.MIN_SUPPLEMENTARY_CODE_POINT || codePoint > Character.MAX_CODE_POINT) {
			throw MalformedMessageException.invalidUtf8();
		}
		// A four-byte code point lies above U+FFFF, so it fills two chars, and resultPos + 1 must
		// fit in resultArr.
		resultArr[resultPos] = Character.highSurrogate(codePoint);
		resultArr[resultPos + 1] = Character.lowSurrogate(codePoint);
	}

	private static boolean isNotTrailingByte(byte b) {
		return b > (byte) 0xBF;
	}

	private static int trailingByteValue(byte b) {
		return b & 0x3F;
	}
}
