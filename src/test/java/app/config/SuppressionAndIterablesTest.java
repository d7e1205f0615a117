/*
 * Checks that SuppressionStrategy keeps suppressed throwables for each target in call order and
 * refuses the target itself and null, that SuppressedRegistry finds targets by object identity
 * rather than equals, and that EmptyIterables gives an iterator with no elements. The first test
 * reads the private field seen by reflection, so renaming that field or changing its type from
 * SuppressedRegistry breaks it.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class SuppressionAndIterablesTest {
	// equal to every other instance, but never the same object
	private static final class EqualThrowable extends Throwable {
		@Override
		public boolean equals(Object other) {
			return other instanceof EqualThrowable;
		}

		@Override
		public int hashCode() {
			return 1;
		}
	}

	@Test
	public void addSuppressedKeepsThrowablesInOrderAndRefusesSelfAndNull() throws Exception {
		SuppressionStrategy strategy = new SuppressionStrategy();
		Throwable target = new Exception("target");
		Throwable first = new Exception("first");
		Throwable second = new Exception("second");
		strategy.addSuppressed(target, first);
		strategy.addSuppressed(target, second);
		// The refused calls come after the two valid ones, so the final list also shows that they
		// added nothing.
		assertThrows(IllegalArgumentException.class, () -> strategy.addSuppressed(target, target));
		assertThrows(NullPointerException.class, () -> strategy.addSuppressed(target, null));

		Field seen = SuppressionStrategy.class.getDeclaredField("seen");
		seen.setAccessible(true);
		// Comparing with List.of(first, second) fixes both the order and the count of the stored
		// throwables.
		assertEquals(List.of(first, second), ((SuppressedRegistry) seen.get(strategy)).listFor(target, false));
	}

	@Test
	public void registryKeysTargetsByIdentity() {
		SuppressedRegistry registry = new SuppressedRegistry();
		Throwable one = new EqualThrowable();
		Throwable other = new EqualThrowable();
		List<Throwable> list = registry.listFor(one, true);
		assertSame(list, registry.listFor(one, true));
		// other equals one but is a different object, so null here shows that the lookup does not
		// go by equals.
		assertNull(registry.listFor(other, false));
		assertNotSame(list, registry.listFor(other, true));
	}

	@Test
	public void emptyIterableHasNothing() {
		// The type witness is needed because the result is chained into iterator(), leaving no
		// target type to infer String from.
		Iterator<String> iterator = EmptyIterables.<String>emptyIterable().iterator();
		assertFalse(iterator.hasNext());
		assertThrows(NoSuchElementException.class, iterator::next);
	}
}
