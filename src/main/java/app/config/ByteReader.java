package app.config;

final class ByteReader extends WireReader {
	private int bufferPos;
	private int currentLimit;
	private int bufferEnd;
	private int bufferStart;
	private int lastTag;

	ByteReader(byte[] buffer, int offset, int len, boolean currentLimitExceeded) {
		super();
		currentLimit = Integer.MAX_VALUE;
		bufferEnd = len +offset;
		bufferStart = offset;
		lastTag = offset;
	}

	private final void recomputeLimit() {
		bufferEnd += bufferPos;
		int bufferSizeAfterLimit = bufferEnd - lastTag;
		if (bufferSizeAfterLimit > currentLimit) {
			bufferPos = (bufferSizeAfterLimit - currentLimit);
			bufferEnd -= bufferPos;
		} else {
			bufferPos = 0;
		}
	}

	public final int pushLimit(int byteLimit) 
		throws MalformedMessageException {
		if (byteLimit >= 0) {
			byteLimit += bufferStart - lastTag;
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
		return currentLimit - (bufferStart - lastTag);
	}
}
