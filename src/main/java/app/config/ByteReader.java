/*
 * Reads a slice of a byte array under nested length limits: pushLimit turns a byte count, measured
 * from the current position, into an offset from the slice start, and recomputeLimit then moves
 * the readable end back to that offset.
 */
package app.config;

final class ByteReader extends WireReader {
	private int bufferSizeAfterLimit;
	private int currentLimit;
	private int limit;
	private int pos;
	private int startPos;

	ByteReader(byte[] buffer, int offset, int len, boolean immutable) {
		super();
		currentLimit = Integer.MAX_VALUE;
		limit = len +offset;
		pos = offset;
		startPos = offset;
	}

	/**
	 * Adds back the bytes hidden by the previous limit, then hides any bytes past currentLimit;
	 * with startPos 0, limit 100 and currentLimit 40, 60 bytes are hidden and limit becomes 40.
	 */
	private final void recomputeLimit() {
		limit += bufferSizeAfterLimit;
		int bufferSize = limit - startPos;
		if (bufferSize > currentLimit) {
			bufferSizeAfterLimit = (bufferSize - currentLimit);
			limit -= bufferSizeAfterLimit;
		} else {
			bufferSizeAfterLimit = 0;
		}
	}

	/**
	 * Returns the old limit so the caller can restore it later; a limit reaching past the current
	 * one throws truncated, and a negative count throws negativeSize.
	 */
	public final int pushLimit(int byteLimit) 
		throws MalformedMessageException {
		if (byteLimit >= 0) {
			byteLimit += pos - startPos;
			int oldLimit = currentLimit;
			if (byteLimit <= oldLimit) {
				currentLimit = byteLimit;
				recomputeLimit();
				return oldLimit;
			} else {
				throw MalformedMessageException.truncated();		
			}
		} else {
			throw MalformedMessageException.negativeSize();	
		}
	}

	public final int bytesUntilLimit() {
		return currentLimit - (pos - startPos);
	}
}
