/*
 * Gives each target throwable its own synchronized list, created on demand when create is set.
 * Entries for collected targets are pruned at the start of each lookup.
 */
package app.config;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

// The suppressed throwables of each target, keyed by identity; a target is held weakly.
final class SuppressedRegistry {
	private final ConcurrentHashMap<ThrowableRef, List<Throwable>> lists = new ConcurrentHashMap<>(16, 0.75f, 10);
	private final ReferenceQueue<Throwable> queue = new ReferenceQueue<>();

	final List<Throwable> listFor(Throwable target, boolean create) {
		dropCollected();
		// The probe key is built without the queue, so only keys stored by putIfAbsent can ever be
		// enqueued and pruned.
		List<Throwable> list = lists.get(new ThrowableRef(target, null));
		if (!create || list != null) {
			return list;
		}
		List<Throwable> created = new Vector<>(2);
		// If another thread stored a list first, that list wins and the new one is dropped.
		List<Throwable> existing = lists.putIfAbsent(new ThrowableRef(target, queue), created);
		return existing == null ? created : existing;
	}

	private final void dropCollected() {
		Reference<? extends Throwable> ref;
		while ((ref = queue.poll()) != null) {
			lists.remove(ref);
		}
	}
}
