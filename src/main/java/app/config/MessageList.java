/*
 * A List that can be frozen in place and asked whether it still is modifiable.
 */
package app.config;

import java.util.List;

public interface MessageList<E> extends List<E> {
	boolean isModifiable();

	void makeImmutable();
}
