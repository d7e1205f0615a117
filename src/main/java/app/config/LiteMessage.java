/*
 * Base of the message types. Each subclass answers numbered ops in dynamicMethod, op 1 for a fresh
 * mutable instance and op 2 for a builder, and registers its default instance here from its static
 * block. A BaseBuilder edits its own mutable instance, and build freezes that instance's list
 * fields and hands out the same object. copyOnWrite gives the builder a new instance holding the
 * same field values, so later edits to plain fields leave an already built message alone.
 */
package app.config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LiteMessage<M extends LiteMessage<M, B>, B extends LiteMessage.BaseBuilder<M, B>> {
	private static final int NEW_MUTABLE_INSTANCE = 1;
	private static final int NEW_BUILDER = 2;
	/**
	 * Keyed by message class and written from each class's static initializer, which may run on
	 * any thread, hence a concurrent map.
	 */
	private static final Map<Class<?>, LiteMessage<?, ?>> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

	protected abstract Object dynamicMethod(int op, Object arg0, Object arg1);

	protected static <T extends LiteMessage<?, ?>> void registerDefault(Class<T> type, T defaultInstance) {
		DEFAULT_INSTANCES.put(type, defaultInstance);
	}

	protected static Object buildInfo(LiteMessage<?, ?> defaultInstance, String info, Object[] objects) {
		return new MessageInfo(defaultInstance, info, objects);
	}

	protected static <E> MessageList<E> emptyList() {
		return MessageArrayList.emptyList();
	}

	protected static <E> MessageList<E> mutableCopy(MessageList<E> list) {
		return new MessageArrayList<>(list);
	}

	@SuppressWarnings("unchecked")
	protected final B newBuilderInstance() {
		return (B) dynamicMethod(NEW_BUILDER, null, null);
	}

	// the info strings are hidden, so the fields are found by reflection
	final void copyFieldsTo(LiteMessage<?, ?> target) {
		try {
			// getDeclaredFields covers only the runtime class's own fields, not inherited ones.
			// Values are copied by reference, so a list field ends up shared between both
			// instances.
			for (Field field : getClass().getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					field.set(target, field.get(this));
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	final void makeImmutable() {
		try {
			for (Field field : getClass().getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers()) && MessageList.class.isAssignableFrom(field.getType())) {
					field.setAccessible(true);
					((MessageList<?>) field.get(this)).makeImmutable();
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private record MessageInfo(LiteMessage<?, ?> defaultInstance, String info, Object[] objects) {
	}

	static final class DefaultParser<T extends LiteMessage<T, ?>> implements MessageParser<T> {
		private final T defaultInstance;

		DefaultParser(T defaultInstance) {
			this.defaultInstance = defaultInstance;
		}
	}

	public abstract static class BaseBuilder<M extends LiteMessage<M, B>, B extends BaseBuilder<M, B>> implements LiteMessageView {
		private final M defaultInstance;
		protected M instance;
		protected boolean built;

		protected BaseBuilder(M defaultInstance) {
			this.defaultInstance = defaultInstance;
			this.instance = newMutableInstance();
		}

		@SuppressWarnings("unchecked")
		private final M newMutableInstance() {
			return (M) defaultInstance.dynamicMethod(NEW_MUTABLE_INSTANCE, null, null);
		}

		protected final void copyOnWrite() {
			M copy = newMutableInstance();
			instance.copyFieldsTo(copy);
			instance = copy;
		}

		/**
		 * Freezes only on the first call; a second build returns the same object.
		 */
		public final M build() {
			if (!built) {
				instance.makeImmutable();
				built = true;
			}
			return instance;
		}
	}
}
