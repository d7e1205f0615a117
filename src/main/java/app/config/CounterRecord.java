/*
 * A lite message record holding a count and a timestamp, each with a presence bit, so an
 * explicitly set zero can be told apart from an unset field. Builder edits a private instance, and
 * dynamicMethod answers the message runtime's requests for new instances, builders, schema info,
 * the default instance and a shared parser created on first use.
 */
package app.config;

public final class CounterRecord extends LiteMessage<CounterRecord, CounterRecord.Builder> implements LiteMessageView {
	/**
	 * Bit 1 marks count as set and bit 2 marks timestamp; the getters return the stored value
	 * whether or not its bit is set.
	 */
	private int bitField;
	private int count;
	private long timestamp;
	private static volatile MessageParser<CounterRecord> PARSER;
	private static final CounterRecord DEFAULT_INSTANCE;

	private CounterRecord() {
	}

	private final void setCount(int count) {
		bitField |= 1;
		this.count = count;
	}

	private final void setTimestamp(long timestamp) {
		bitField |= 2;
		this.timestamp = timestamp;
	}

	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.newBuilderInstance();
	}

	public final boolean hasCount() {
		return ((bitField & 1) != 0);
	}

	public final int getCount() {
		return count;
	}

	public final boolean hasTimestamp() {
		return ((bitField & 2) != 0);
	}

	public final long getTimestamp() {
		return timestamp;
	}

	@Override
	protected final Object dynamicMethod(int op, Object arg0, Object arg1) {
		MessageParser<CounterRecord> parser;
		// op is mapped through MessageMethods.INDEX to a request code; any code without a case
		// throws UnsupportedOperationException.
		switch (MessageMethods.INDEX[op - 1]) {
			case 1 :
				return new CounterRecord();
			case 2 :
				return new Builder();
			case 3 :
				Object objects[] = {"", "", ""};
				return buildInfo(DEFAULT_INSTANCE, "", objects);
			case 4 :
				return DEFAULT_INSTANCE;
			case 5 :
				// Double-checked locking on the volatile PARSER: the second read inside the lock
				// means only one parser is created, even when first calls run concurrently.
				parser = PARSER;
				if (parser == null) {
					synchronized (CounterRecord.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new LiteMessage.DefaultParser<>(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			case 6 :
				return (byte) 1;
			case 7 :
				return null;
		}
		throw new UnsupportedOperationException();
	}

	static {
		DEFAULT_INSTANCE = new CounterRecord();
		registerDefault(CounterRecord.class, DEFAULT_INSTANCE);
	}

	/**
	 * Every setter checks built first; when it is set, copyOnWrite runs and the flag is cleared,
	 * so only the first change after a build triggers it.
	 */
	public static final class Builder extends LiteMessage.BaseBuilder<CounterRecord, CounterRecord.Builder> implements LiteMessageView {

		public final Builder withCount(int count) {
			if (built) {
				copyOnWrite();
				built = false;
			}
			instance.setCount(count);
			return this;
		}

		public final Builder withTimestamp(long timestamp) {
			if (built) {
				copyOnWrite();
				built = false;
			}
			instance.setTimestamp(timestamp);
			return this;
		}

		private Builder() {
			super(CounterRecord.DEFAULT_INSTANCE);
		}

	}

}
