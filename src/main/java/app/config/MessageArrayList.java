/*
 * A List over a private copy of its elements that can be frozen once. After makeImmutable every
 * change throws UnsupportedOperationException, while reads keep working. AbstractList builds add,
 * remove and iterator removal on the overridden methods, so those are frozen too.
 */
package app.config;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.RandomAccess;

final class MessageArrayList<E> extends AbstractList<E> implements MessageList<E>, RandomAccess {
	/**
	 * One frozen empty list, shared by emptyList across every element type; the cast cannot let a
	 * wrong element in, because any add throws.
	 */
	private static final MessageArrayList<Object> EMPTY = new MessageArrayList<>(new ArrayList<>());

	static {
		EMPTY.makeImmutable();
	}

	private final ArrayList<E> elements;
	private boolean modifiable = true;

	MessageArrayList(Collection<E> elements) {
		this.elements = new ArrayList<>(elements);
	}

	@SuppressWarnings("unchecked")
	static <E> MessageArrayList<E> emptyList() {
		return (MessageArrayList<E>) EMPTY;
	}

	@Override
	public final boolean isModifiable() {
		return modifiable;
	}

	@Override
	public final void makeImmutable() {
		modifiable = false;
	}

	private final void ensureModifiable() {
		if (!modifiable) {
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public final E get(int index) {
		return elements.get(index);
	}

	@Override
	public final int size() {
		return elements.size();
	}

	@Override
	public final E set(int index, E element) {
		ensureModifiable();
		return elements.set(index, element);
	}

	@Override
	public final void add(int index, E element) {
		ensureModifiable();
		elements.add(index, element);
		modCount++;
	}

	@Override
	public final E remove(int index) {
		ensureModifiable();
		modCount++;
		return elements.remove(index);
	}
}
