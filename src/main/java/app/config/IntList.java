/*
 * A message list of Integer values that also takes primitive ints through addInt, returning an
 * IntList.
 */
package app.config;

public interface IntList
	extends MessageList<Integer> {
	public abstract IntList addInt(int val);
}
