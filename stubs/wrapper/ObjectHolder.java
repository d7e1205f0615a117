// Stand-in for the outside wrapper.ObjectHolder, which can't be had here: it holds one object,
// null too, and gives it back to the side that unwraps it.
package wrapper;

public final class ObjectHolder {
	private final Object value;

	private ObjectHolder(Object value) {
		this.value = value;
	}

	public static ObjectHolder wrap(Object value) {
		return new ObjectHolder(value);
	}

	public static Object unwrap(ObjectHolder holder) {
		return holder.value;
	}
}
