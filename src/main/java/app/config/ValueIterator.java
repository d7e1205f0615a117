/*
 * Iterates over ValueEntry items through hasNext and nextValue, and also reports a size.
 */
package app.config;

interface ValueIterator {
	int size();
	boolean hasNext();
	ValueEntry nextValue();
}
