/*
 * An empty message type built on LiteMessage. Its single default instance, created and registered
 * in the static block, seeds every builder, and dynamicMethod answers the base class's numbered
 * requests.
 */
package app.config;

public final class ItemRecord extends LiteMessage<ItemRecord, ItemRecord.Builder> implements LiteMessageView {
	private static volatile MessageParser<ItemRecord> PARSER;
	private static final ItemRecord DEFAULT_INSTANCE;

	private ItemRecord() {
	}

	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.newBuilderInstance();
	}

	@Override
	protected final Object dynamicMethod(int op, Object arg0, Object arg1) {
		MessageParser<ItemRecord> parser;
		switch (MessageMethods.INDEX[op - 1]) {
			case 1 :
				return new ItemRecord();
			case 2 :
				return new Builder();
			case 3 :
				Object objects[] = {};
				return buildInfo(DEFAULT_INSTANCE, "", objects);
			case 4 :
				return DEFAULT_INSTANCE;
			case 5 :
				parser = PARSER;
				if (parser == null) {
					synchronized (ItemRecord.class) {
						parser = PARSER;
						// Double-checked under the class lock with the volatile PARSER, so
						// concurrent first callers all end up with one parser instance.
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
		DEFAULT_INSTANCE = new ItemRecord();
		registerDefault(ItemRecord.class, DEFAULT_INSTANCE);
	}

	public static final class Builder extends LiteMessage.BaseBuilder<ItemRecord, ItemRecord.Builder> implements LiteMessageView {

		private Builder() {
			// The base constructor asks the default instance for a fresh mutable one through op 1,
			// so a builder never edits the shared default.
			super(ItemRecord.DEFAULT_INSTANCE);
		}

	}

}
