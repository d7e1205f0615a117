/*
 * A checked IOException for bad encoded input. Its factory methods cover three fixed cases: input
 * cut short or reaching past a length limit, a negative size, and invalid UTF-8.
 */
package app.config;

import java.io.IOException;

public final class MalformedMessageException extends IOException {
	private static final long serialVersionUID = 1L;

	public MalformedMessageException(String message) {
		super(message);
	}

	static MalformedMessageException truncated() {
		return new MalformedMessageException("The input ended in the middle of a field, or a length reached past the current limit.");
	}

	static MalformedMessageException negativeSize() {
		return new MalformedMessageException("A size was negative.");
	}

	static MalformedMessageException invalidUtf8() {
		return new MalformedMessageException("The input is not valid UTF-8.");
	}
}
