/*
 * An iterator with no elements: hasNext is always false, and next always throws
 * NoSuchElementException.
 */
package app.config;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class EmptyIterator implements Iterator<Object> {
	@Override
	public final boolean hasNext() {
		return false;
	}

	@Override
	public final Object next() {
		throw new NoSuchElementException();
	}
}
