/*
 * A message type with no fields of its own. LiteMessage calls dynamicMethod with a numbered op to
 * get instances, builders and the shared parser. The static block creates and registers the single
 * default instance that newBuilder and getDefaultInstance hand out.
 */
package app.config;

public final class ConfigValue extends LiteMessage<ConfigValue, ConfigValue.Builder> implements LiteMessageView {
	private static volatile MessageParser<ConfigValue> PARSER;
	private static final ConfigValue DEFAULT_INSTANCE;

	private ConfigValue() {
	}

	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.newBuilderInstance();
	}

	public static ConfigValue getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	protected final Object dynamicMethod(int op, Object arg0, Object arg1) {
		MessageParser<ConfigValue> parser;
		// op is looked up at op - 1, so it must lie in 1 to 7; every entry of INDEX matches a
		// case, so the final throw is reached only if that table changes.
		switch (MessageMethods.INDEX[op - 1]) {
			case 1 :
				return new ConfigValue();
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
					synchronized (ConfigValue.class) {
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
		DEFAULT_INSTANCE = new ConfigValue();
		registerDefault(ConfigValue.class, DEFAULT_INSTANCE);
	}

	public static final class Builder extends LiteMessage.BaseBuilder<ConfigValue, ConfigValue.Builder> implements LiteMessageView {

		private Builder() {
			super(ConfigValue.DEFAULT_INSTANCE);
		}

	}

}
