/*
 * Holds a server configuration message with a count, two nested ConfigValue entries and an enabled
 * flag, and records in a bit mask which of them were set. Fields change only through private
 * setters, which the nested Builder calls on its working instance. A static default instance is
 * registered at class load and serves as the builder's start and the parser's template.
 */
package app.config;

import java.util.Objects;

public final class ServerConfig extends LiteMessage<ServerConfig, ServerConfig.Builder>
        implements LiteMessageView {
    /**
     * Built lazily in dynamicMethod with double-checked locking; volatile lets other threads see
     * the published parser.
     */
    private static volatile MessageParser<ServerConfig> PARSER;
    /**
     * Declared before the static block, and static initializers run in textual order, so
     * registration receives a non-null instance.
     */
    private static final ServerConfig DEFAULT_INSTANCE = new ServerConfig();
    /**
     * Presence bits: 1 count, 2 primary, 4 secondary, 8 enabled; setting count then enabled leaves
     * 9.
     */
    private int bitField0_;
    private ConfigValue primary;
    private ConfigValue secondary;
    private int count;
    private boolean enabled;

    private ServerConfig() {
    }

    static {
        LiteMessage.registerDefault(ServerConfig.class, DEFAULT_INSTANCE);
    }

    public boolean hasCount() {
        return (this.bitField0_ & 1) != 0;
    }

    public int getCount() {
        return this.count;
    }

    private void setCount(int value) {
        this.bitField0_ |= 1;
        this.count = value;
    }

    public ConfigValue getPrimary() {
        ConfigValue primary = this.primary;
        // An unset nested value reads as ConfigValue's default instance rather than this field's
        // null.
        return primary == null ? ConfigValue.getDefaultInstance() : primary;
    }

    private void setPrimary(ConfigValue value) {
        // Null is rejected before anything changes, so bit 2 is never set without a value.
        Objects.requireNonNull(value);
        this.primary = value;
        this.bitField0_ |= 2;
    }

    public boolean hasSecondary() {
        return (this.bitField0_ & 4) != 0;
    }

    public ConfigValue getSecondary() {
        ConfigValue secondary = this.secondary;
        return secondary == null ? ConfigValue.getDefaultInstance() : secondary;
    }

    private void setSecondary(ConfigValue value) {
        Objects.requireNonNull(value);
        this.secondary = value;
        this.bitField0_ |= 4;
    }

    public boolean hasEnabled() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    private void setEnabled(boolean value) {
        this.bitField0_ |= 8;
        this.enabled = value;
    }

    @Override
    protected final Object dynamicMethod(int op, Object arg0, Object arg1) {
        // op is one-based and mapped through MessageMethods.INDEX, so op 1 reads INDEX[0]; any
        // mapped value other than 1 to 7 throws.
        switch (MessageMethods.INDEX[op - 1]) {
            case 1:
                return new ServerConfig();
            case 2:
                return new Builder();
            case 3:
                Object[] objArr = {"", "", "", "", ""};
                return LiteMessage.buildInfo(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser<ServerConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (ServerConfig.class) {
                        // Re-read under the lock so a parser published by another thread in
                        // between is reused, not replaced.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteMessage.DefaultParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Builder newBuilder() {
        // Each builder starts from the shared default instance.
        return DEFAULT_INSTANCE.newBuilderInstance();
    }


    public static final class Builder extends LiteMessage.BaseBuilder<ServerConfig, Builder>
            implements LiteMessageView {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setCount(int value) {
            // Once built is set, copyOnWrite runs before the write and the flag is cleared, so
            // following setters skip the copy.
            if (built) {
                copyOnWrite();
                built = false;
            }
            instance.setCount(value);
            return this;
        }

        public Builder setPrimary(ConfigValue.Builder builderForValue) {
            if (built) {
                copyOnWrite();
                built = false;
            }
            // The nested builder is built here and its result stored as primary, which sets bit 2.
            instance.setPrimary(builderForValue.build());
            return this;
        }

        public boolean hasSecondary() {
            // Reads the working instance, so it reflects setters already applied.
            return instance.hasSecondary();
        }

        public ConfigValue getSecondary() {
            return instance.getSecondary();
        }

        public Builder setSecondary(ConfigValue value) {
            if (built) {
                copyOnWrite();
                built = false;
            }
            instance.setSecondary(value);
            return this;
        }

        public Builder setEnabled(boolean value) {
            if (built) {
                copyOnWrite();
                built = false;
            }
            instance.setEnabled(value);
            return this;
        }
    }
}
