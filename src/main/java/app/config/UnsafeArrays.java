/*
 * Single-byte array reads and writes at a long index cast to int.
 */
package app.config;

final class UnsafeArrays {
	private UnsafeArrays() {
	}

	static byte getByte(byte[] target, long index) {
		return target[(int) index];
	}

	static void putByte(byte[] target, long index, byte value) {
		target[(int) index] = value;
	}
}
