/*
 * Holds only the lookup table that every dynamicMethod indexes at op - 1.
 */
package app.config;

final class MessageMethods {
	// maps a dynamicMethod op to its case number
	static final int[] INDEX = {1, 2, 3, 4, 5, 6, 7};

	private MessageMethods() {
	}
}
