/*
 * Checks the message builders. It covers fields set and read back, item lists edited through the
 * builder, and built records that later builder edits leave alone. It also covers defaults for
 * unset fields and item lists that refuse changes.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MessagesTest {
	private static ItemRecord item() {
		return ItemRecord.newBuilder().build();
	}

	@Test
	public void serverConfigBuildsAndReadsBack() {
		ConfigValue secondary = ConfigValue.newBuilder().build();
		ServerConfig config = ServerConfig.newBuilder()
			.setCount(3)
			.setPrimary(ConfigValue.newBuilder())
			.setSecondary(secondary)
			.setEnabled(true)
			.build();
		assertTrue(config.hasCount());
		assertEquals(3, config.getCount());
		// A builder passed to setPrimary is built into a new value, while a built value passed to
		// setSecondary is kept as the same object.
		assertNotSame(ConfigValue.getDefaultInstance(), config.getPrimary());
		assertSame(secondary, config.getSecondary());
		assertTrue(config.getEnabled());
	}

	@Test
	public void counterRecordBuildsAndReadsBack() {
		CounterRecord record = CounterRecord.newBuilder().withCount(4).withTimestamp(99L).build();
		assertTrue(record.hasCount());
		assertEquals(4, record.getCount());
		assertTrue(record.hasTimestamp());
		assertEquals(99L, record.getTimestamp());
	}

	@Test
	public void listRecordItemsAreEditedThroughTheBuilder() {
		ItemRecord a = item(), b = item(), c = item(), d = item();
		ListRecord.Builder builder = ListRecord.newBuilder().withLabel("list").withTimestampA(1L)
			.addItemValue(a).addAllItemsValues(List.of(b, c)).setItemValue(0, d).removeItemAt(1);
		assertEquals(Arrays.asList(d, c), builder.getItemsView());
		ListRecord record = builder.build();
		assertEquals("list", record.getLabel());
		assertEquals(1L, record.getTimestampA());
		assertEquals(Arrays.asList(d, c), record.getItemList());
		assertEquals(0, builder.clearItemsBuilder().itemCount());
	}

	@Test
	public void builtRecordKeepsWhatItWasBuiltWith() {
		CounterRecord.Builder counters = CounterRecord.newBuilder().withCount(1);
		CounterRecord first = counters.build();
		// Reusing a builder after build must not reach the record it already returned, so the
		// first record keeps count 1.
		assertEquals(2, counters.withCount(2).build().getCount());
		assertEquals(1, first.getCount());

		ListRecord.Builder lists = ListRecord.newBuilder().addItemValue(item()).withLabel("a");
		ListRecord built = lists.build();
		lists.addItemValue(item()).withLabel("b");
		assertEquals(1, built.getItemCount());
		assertEquals("a", built.getLabel());
		lists.build();
		// A clear after a second build still leaves the first record with its one item.
		lists.clearItemsBuilder();
		assertEquals(1, built.getItemCount());
	}

	@Test
	public void unsetFieldsReadTheirDefaults() {
		CounterRecord counter = CounterRecord.newBuilder().build();
		assertFalse(counter.hasCount());
		assertEquals(0, counter.getCount());
		ListRecord list = ListRecord.newBuilder().build();
		assertFalse(list.hasTimestampB());
		assertEquals("", list.getLabel());
		ServerConfig config = ServerConfig.newBuilder().build();
		assertFalse(config.hasSecondary());
		// An unset message field reads as the shared default instance, and an unset number reads
		// as zero.
		assertSame(ConfigValue.getDefaultInstance(), config.getPrimary());
	}

	@Test
	public void itemListOfABuiltRecordRefusesChanges() {
		List<ItemRecord> items = ListRecord.newBuilder().addItemValue(item()).build().getItemList();
		assertThrows(UnsupportedOperationException.class, () -> items.add(item()));
		assertThrows(UnsupportedOperationException.class, () -> items.remove(0));
		// Even a record built with no items refuses adds, so its empty item list is frozen too.
		assertThrows(UnsupportedOperationException.class, () -> ListRecord.newBuilder().build().getItemList().add(item()));
	}

	@Test
	public void addAllWithANullLeavesTheItemsAsTheyWere() {
		ItemRecord a = item();
		ListRecord.Builder builder = ListRecord.newBuilder().addItemValue(a);
		// The null second element throws, and the item added before it is rolled back, leaving
		// only a.
		assertThrows(NullPointerException.class, () -> builder.addAllItemsValues(Arrays.asList(item(), null)));
		assertEquals(List.of(a), builder.getItemsView());
	}
}
