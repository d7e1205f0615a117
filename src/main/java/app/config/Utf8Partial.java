/*
 * Builds that state from the one to three bytes on hand, which arrive sign-extended. A lead byte
 * comparing above (byte) 0xF4, or a later byte that is no continuation byte, gives MALFORMED at
 * once.
 */
package app.config;

// The state of a sequence cut short: -1 where its bytes are already malformed, else its bytes
// packed into an int with the lead byte lowest.
final class Utf8Partial {
	private static final int MALFORMED = -1;

	private Utf8Partial() {
	}

	static int forOneByte(int byte1) {
		return byte1 > (byte) 0xF4 ? MALFORMED : byte1;
	}

	static int forTwoBytes(int byte1, int byte2) {
		return (byte1 > (byte) 0xF4 || byte2 > (byte) 0xBF) ? MALFORMED : byte1 ^ (byte2 << 8);
	}

	static int forThreeBytes(int byte1, int byte2, int byte3) {
		return (byte1 > (byte) 0xF4 || byte2 > (byte) 0xBF || byte3 > (byte) 0xBF)
			? MALFORMED
			: byte1 ^ (byte2 << 8) ^ (byte3 << 16);
	}
}
