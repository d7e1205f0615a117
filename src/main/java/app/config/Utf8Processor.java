/*
 * Abstract UTF-8 operations on byte arrays: checking a slice while carrying state across calls,
 * encoding chars into a buffer, and decoding to a String.
 */
package app.config;

abstract class Utf8Processor {
	/** Returns 0 for complete UTF-8, -1 for malformed, else the state of a sequence cut short. */
	abstract int utf8State(int state, byte[] buffer, int index, int limit);

	abstract int encodeUtf8(CharSequence in, byte[] out, int offset, int length);

	abstract String decodeUtf8(byte[] bytes, int index, int size) throws MalformedMessageException;
}
