/*
 * Thrown for a lone surrogate char, giving its index and the input length.
 */
package app.config;

final class UnpairedSurrogateException extends IllegalArgumentException {
	private static final long serialVersionUID = 1L;

	UnpairedSurrogateException(int index, int length) {
		super("Unpaired surrogate at index " + index + " of " + length);
	}
}
