/*
 * Checks WireReader's factory, limits and zig-zag decoding, and Utf8Coder's encoding, decoding and
 * incremental UTF-8 checking. TEXT holds a, é, €, an emoji surrogate pair and z, which take 1, 2,
 * 3, 4 and 1 bytes, 11 in all, so every sequence length is covered. utf8State takes a prior state,
 * an array, a start and an end. It returns 0 when the bytes end on a whole character and -1 once
 * they are malformed. Otherwise it returns a state whose low byte is the unfinished lead byte, and
 * passing that state back in resumes the check.
 */
package app.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class WireAndUtf8Test {
	private static final String TEXT = "a\u00e9\u20ac\uD83D\uDE00z";
	private final Utf8Coder coder = new Utf8Coder();

	private static byte[] bytes(int... values) {
		byte[] result = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			// The cast keeps the low eight bits, so 0x80 to 0xFF become the negative bytes that
			// UTF-8 lead and continuation bytes need.
			result[i] = (byte) values[i];
		}
		return result;
	}

	private int state(byte[] input) {
		return coder.utf8State(0, input, 0, input.length);
	}

	@Test
	public void newInstanceIsLimitedToItsLength() throws Exception {
		// Offset 2 and length 6 in a 10-byte array leave 6 bytes, counted from the offset, and
		// pushLimit(4) returns those 6 while narrowing the limit to 4.
		ByteReader reader = (ByteReader) WireReader.newInstance(new byte[10], 2, 6, false);
		assertEquals(6, reader.bytesUntilLimit());
		assertEquals(6, reader.pushLimit(4));
		assertEquals(4, reader.bytesUntilLimit());
	}

	@Test
	public void pushLimitRefusesPastTheLimitAndNegativeSizes() {
		ByteReader reader = (ByteReader) WireReader.newInstance(new byte[4], 0, 4, false);
		assertThrows(MalformedMessageException.class, () -> reader.pushLimit(5));
		assertThrows(MalformedMessageException.class, () -> reader.pushLimit(-1));
		// The limit is still 4 after both refusals, so a refused pushLimit leaves the reader
		// unchanged.
		assertEquals(4, reader.bytesUntilLimit());
	}

	@Test
	public void zigZagDecodes() {
		assertEquals(0, WireReader.decodeZigZag32(0));
		assertEquals(-1, WireReader.decodeZigZag32(1));
		assertEquals(1, WireReader.decodeZigZag32(2));
		// -1 read as unsigned is 0xFFFFFFFF, which is odd, so it decodes to the most negative int.
		assertEquals(Integer.MIN_VALUE, WireReader.decodeZigZag32(-1));
		assertEquals(-1L, WireReader.decodeZigZag64(1L));
		// -2L is even and, shifted right unsigned by one, gives 0x7FFF...F, which is
		// Long.MAX_VALUE.
		assertEquals(Long.MAX_VALUE, WireReader.decodeZigZag64(-2L));
	}

	@Test
	public void utf8StateOfCompleteText() {
		assertEquals(0, state(TEXT.getBytes(StandardCharsets.UTF_8)));
		assertEquals(0, state("0123456789abcdef\u00e9".getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void utf8StateOfCutShortAndMalformedText() {
		// The state is the lead byte sign-extended, so the cast matters: (byte) 0xC3 is -61, not
		// 195.
		assertEquals((byte) 0xC3, state(bytes(0x41, 0xC3)));
		assertEquals((byte) 0xE2, state(bytes(0xE2)));
		int cutThree = state(bytes(0xE2, 0x82));
		assertEquals(0xE2, cutThree & 0xFF);
		// E2 82 and E2 83 share a lead byte, so differing states show that the second byte is
		// carried too.
		assertNotEquals(cutThree, state(bytes(0xE2, 0x83)));
		int cutFour = state(bytes(0xF0, 0x9F, 0x98));
		assertEquals(0xF0, cutFour & 0xFF);
		assertNotEquals(-1, cutFour);
		assertNotEquals(0, cutFour);
		// 0x41 is not a continuation byte (0x80 to 0xBF), so the input is malformed at once,
		// whatever the sequence length.
		assertEquals(-1, state(bytes(0xC3, 0x41)));
		assertEquals(-1, state(bytes(0xE2, 0x41)));
		assertEquals(-1, state(bytes(0xF0, 0x9F, 0x41)));
		// 0xF5 can never start a valid sequence, and ED A0 80 would encode a surrogate, which
		// UTF-8 forbids.
		assertEquals(-1, state(bytes(0xF5)));
		assertEquals(-1, state(bytes(0xED, 0xA0, 0x80)));
	}

	@Test
	public void utf8StateGoesOnFromACutShortState() {
		byte[] input = TEXT.getBytes(StandardCharsets.UTF_8);
		// Every inner cut, including cuts inside each multi-byte character, must resume to 0 over
		// the full text.
		for (int cut = 1; cut < input.length; cut++) {
			int state = coder.utf8State(0, input, 0, cut);
			assertEquals("cut at " + cut, 0, coder.utf8State(state, input, cut, input.length));
		}
		// Resuming a cut three-byte state with ASCII gives -1, so the carried state still demands
		// continuation bytes.
		assertEquals(-1, coder.utf8State(state(bytes(0xE2)), bytes(0x41, 0x41), 0, 2));
	}

	@Test
	public void encodeUtf8WritesEachCharacterLength() {
		byte[] expected = TEXT.getBytes(StandardCharsets.UTF_8);
		byte[] out = new byte[expected.length + 2];
		// The return is the position just past the last byte written, 1 + 11 = 12, not the count
		// of bytes.
		assertEquals(expected.length + 1, coder.encodeUtf8(TEXT, out, 1, out.length - 1));
		assertArrayEquals(expected, Arrays.copyOfRange(out, 1, expected.length + 1));
	}

	@Test
	public void encodeUtf8RefusesUnpairedSurrogatesAndTooSmallARoom() {
		assertThrows(UnpairedSurrogateException.class, () -> coder.encodeUtf8("a\uD800b", new byte[8], 0, 8));
		assertThrows(UnpairedSurrogateException.class, () -> coder.encodeUtf8("a\uDE00", new byte[8], 0, 8));
		// € needs three bytes but only two fit, and this shows up as
		// ArrayIndexOutOfBoundsException.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> coder.encodeUtf8("\u20ac", new byte[2], 0, 2));
	}

	@Test
	public void decodeUtf8ReadsEachCharacterLength() throws Exception {
		byte[] input = ("x" + TEXT).getBytes(StandardCharsets.UTF_8);
		// The arguments are an offset and a length: skipping the leading x and reading the
		// remaining bytes gives TEXT back.
		assertEquals(TEXT, coder.decodeUtf8(input, 1, input.length - 1));
	}

	@Test
	public void decodeUtf8RefusesMalformedInput() {
		// Cut-short four-byte input, overlong encodings of zero in two, three and four bytes, a
		// value above U+10FFFF, a surrogate, a lone continuation byte and a lead followed by ASCII
		// must all be refused.
		for (byte[] input : new byte[][] {
			bytes(0xF0, 0x9F, 0x98), bytes(0xC0, 0x80), bytes(0xE0, 0x80, 0x80), bytes(0xF0, 0x80, 0x80, 0x80),
			bytes(0xF4, 0x90, 0x80, 0x80), bytes(0xED, 0xA0, 0x80), bytes(0x80), bytes(0xC3, 0x41)}) {
			assertThrows(Arrays.toString(input), MalformedMessageException.class, () -> coder.decodeUtf8(input, 0, input.length));
		}
	}
}
