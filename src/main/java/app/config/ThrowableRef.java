/*
 * A weak reference to a Throwable that compares by identity, so it can serve as a registry key
 * without keeping the throwable alive. The identity hash is taken at construction, so hashCode
 * stays stable after the referent is cleared. Two refs are equal when they are the same object, or
 * when they share the hash and get returns the identical referent for both.
 */
package app.config;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class ThrowableRef extends WeakReference<Throwable> {
	private final int hash;

	public ThrowableRef(Throwable referent, ReferenceQueue<Throwable> queue) {
		super(referent, queue);
		if (referent == null) {
			throw new NullPointerException("The referent cannot be null");		
		}
		hash = System.identityHashCode(referent);	
	}

	@Override
	public final boolean equals(Object another) {
		// An exact class match is required, so subclasses never compare equal to a ThrowableRef.
		if (another != null && another.getClass() == ThrowableRef.class) {
			if (this == another) {
				return true;     
			}

			ThrowableRef ref = (ThrowableRef)another;		
			return ((this.hash == ref.hash) && (get() == ref.get()));
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return hash;
	}
}
