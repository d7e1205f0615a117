/*
 * A lite message record holding a label, a list of ItemRecord entries, two timestamps and a size
 * hint, with presence bits for the scalar fields. The item list starts as the shared empty list
 * and is replaced by a mutable copy only when it is first changed, so each private list mutator
 * calls ensureItemsMutable before touching it. Builder wraps each mutator behind the built check,
 * and dynamicMethod serves the message runtime's requests for instances, builders, schema info,
 * the default instance and a parser created on first use.
 */
package app.config;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ListRecord extends LiteMessage<ListRecord, ListRecord.Builder> implements LiteMessageView {
	private String label;
	private MessageList<ItemRecord> items;
	private long timestampA;
	private long timestampB;
	private int sizeHint;
	/**
	 * Bit 1 marks label, bit 2 timestampA, bit 4 timestampB and bit 8 sizeHint; the item list has
	 * no presence bit.
	 */
	private int bitField;
	private static volatile MessageParser<ListRecord> PARSER;
	private static final ListRecord DEFAULT_INSTANCE;

	/**
	 * label starts as the empty string and items as the shared empty list, so a fresh record
	 * returns no null from getLabel or getItemList.
	 */
	private ListRecord() {
		label = "";
		items = emptyList();
	}

	/**
	 * A null item throws NullPointerException before the list is copied or changed.
	 */
	private final void setItem(int index, ItemRecord item) {
		Objects.requireNonNull(item);
		ensureItemsMutable();
		items.set(index, item);
	}

	private final void setTimestampA(long timestampA) {
		bitField |= 2;
		this.timestampA = timestampA;
	}

	/**
	 * Same null check as setItem, so a rejected add leaves the list, and whether it has been
	 * copied, unchanged.
	 */
	private final void addItem(ItemRecord item) {
		Objects.requireNonNull(item);
		ensureItemsMutable();
		items.add(item);
	}

	/**
	 * Makes the list mutable first, then hands the values to ListAppender to append.
	 */
	private final void addAllItems(Iterable<? extends ItemRecord> values) {
		ensureItemsMutable();
		ListAppender.addAll(values, items);
	}

	private final void setLabel(String label) {
		Objects.requireNonNull(label);
		bitField |= 1;
		this.label = label;
	}

	/**
	 * Goes through ensureItemsMutable as well, so the shared empty default is never edited in
	 * place.
	 */
	private final void removeItem(int index) {
		ensureItemsMutable();
		items.remove(index);
	}

	private final void setTimestampB(long timestampB) {
		bitField |= 4;
		this.timestampB = timestampB;
	}

	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.newBuilderInstance();
	}

	/**
	 * An unmodifiable list, such as the shared empty default, is swapped for a mutable copy of
	 * itself; a list that is already modifiable is kept and edited directly.
	 */
	private final void ensureItemsMutable() {
		if (!items.isModifiable()) {
			items = mutableCopy(items);
		}
	}

	/**
	 * Drops the items by pointing back at the empty list rather than clearing in place, so no copy
	 * is needed.
	 */
	private final void clearItems() {
		items = emptyList();
	}

	public final ItemRecord getItem(int index) {
		return items.get(index);
	}

	/**
	 * Returns the backing list itself, not a copy; Builder wraps it in an unmodifiable view before
	 * handing it out.
	 */
	public final List<ItemRecord> getItemList() {
		return items;
	}

	public final int getItemCount() {
		return items.size();
	}

	public final String getLabel() {
		return label;
	}

	public final boolean hasTimestampA() {
		return ((bitField & 2) != 0);
	}

	public final long getTimestampA() {
		return timestampA;
	}

	public final boolean hasTimestampB() {
		return ((bitField & 4) != 0);
	}

	public final long getTimestampB() {
		return timestampB;
	}

	public final boolean hasSizeHint() {
		return ((bitField & 8) != 0);
	}

	public final int getSizeHint() {
		return sizeHint;
	}

	/**
	 * op is mapped through MessageMethods.INDEX to a request code from 1 to 7; any other code
	 * throws UnsupportedOperationException.
	 */
	@Override
	protected final Object dynamicMethod(int op, Object arg0, Object arg1) {
		MessageParser<ListRecord> parser;
		switch (MessageMethods.INDEX[op - 1]) {
			case 1 :
				return new ListRecord();
			case 2 :
				return new Builder();
			case 3 :
				// The class entry gives the runtime the element type of the item list.
				Object objects[] = {"", "", ItemRecord.class, "", "", "", ""};
				return buildInfo(DEFAULT_INSTANCE, "", objects);
			case 4 :
				return DEFAULT_INSTANCE;
			case 5 :
				// Double-checked locking on the volatile PARSER, so concurrent first calls still
				// create only one parser.
				parser = PARSER;
				if (parser == null) {
					synchronized (ListRecord.class) {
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
		DEFAULT_INSTANCE = new ListRecord();
		registerDefault(ListRecord.class, DEFAULT_INSTANCE);
	}

	/**
	 * Each mutator checks built first: when it is set, copyOnWrite runs and the flag is cleared,
	 * so only the first change after a build triggers the copy. Readers skip this check and go
	 * straight to the instance.
	 */
	public static final class Builder extends LiteMessage.BaseBuilder<ListRecord, ListRecord.Builder> implements LiteMessageView {

		public final Builder withTimestampA(long timestampA) {
			if (built) {
				copyOnWrite();
				built = false;
			}
			instance.setTimestampA(timestampA);
			return this;
		}

		/**
		 * Stores the result of builder.build() at the time of the call; the nested builder itself
		 * is not kept.
		 */
		public final Builder addItemBuilder(ItemRecord.Builder builder) {
			if (built) {
				copyOnWrite();
				built = false;
			}
			instance.addItem(builder.build());
			return this;
		}

		public final Builder addItemValue(ItemRecord value) {
			if (built) {
				copyOnWrite();
				built = false;
			}
			instance.addItem(value);
			return this;
		}

		public final Builder addAllItemsValues(Iterable<? extends ItemRecord> values) {
			if (built) {
				copyOnWrite();
				built = false;
			}
			instance.addAllItems(values);
			return this;
		}

		public final Builder withLabel(String label) {
			if (built) {
				copyOnWrite();
				built = false;
			}
			instance.setLabel(label);
			return this;
		}

		public final ItemRecord getItemAt(int index) {
			return instance.getItem(index);
		}

		/**
		 * Wrapped as unmodifiable so callers cannot edit the list directly and skip the built
		 * check and ensureItemsMutable.
		 */
		public final List<ItemRecord> getItemsView() {
			return Collections.unmodifiableList(instance.getItemList());
		}

		public final int itemCount() {
			return instance.getItemCount();
		}

		/**
		 * Goes through removeItem, which makes the list mutable before removing the entry at that
		 * position.
		 */
		public final Builder removeItemAt(int index) {
			if (built) {
				copyOnWrite();
				built = false;
			}
			instance.removeItem(index);
			return this;
		}

		public final Builder withTimestampB(long timestampB) {
			if (built) {
				copyOnWrite();
				built = false;
			}
			instance.setTimestampB(timestampB);
			return this;
		}

		/**
		 * Resets items to the empty list instead of removing the entries one by one.
		 */
		public final Builder clearItemsBuilder() {
			if (built) {
				copyOnWrite();
				built = false;
			}
			instance.clearItems();
			return this;
		}

		public final String readLabel() {
			return instance.getLabel();
		}

		public final long readTimestampA() {
			return instance.getTimestampA();
		}

		public final long readTimestampB() {
			return instance.getTimestampB();
		}

		/**
		 * Builds the nested builder now and replaces the entry at index; a null build result is
		 * rejected by setItem.
		 */
		public final Builder setItemBuilder(int index, ItemRecord.Builder builder) {
			if (built) {
				copyOnWrite();
				built = false;
			}
			instance.setItem(index, builder.build());
			return this;
		}

		public final Builder setItemValue(int index, ItemRecord value) {
			if (built) {
				copyOnWrite();
				built = false;
			}
			instance.setItem(index, value);
			return this;
		}

		private Builder() {
			super(ListRecord.DEFAULT_INSTANCE);
		}

	}

}
