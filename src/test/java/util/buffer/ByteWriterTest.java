/*
 * Checks that a ByteWriter whose second argument is 1 still stores whole longs and ints readable
 * at their offsets.
 */
package util.buffer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteWriterTest {
	@Test
	public void longFitsWithGrowthBelowEight() {
		ByteWriter w = new ByteWriter(0, 1);
		w.putLong(0x0102030405060708L);
		assertEquals(0x0102030405060708L, w.getLong(0));
	}

	@Test
	public void intFitsWithGrowthBelowFour() {
		ByteWriter w = new ByteWriter(6, 1);
		w.putInt(258);
		w.putInt(-2);
		assertEquals(258, w.getInt(0));
		assertEquals(-2, w.getInt(4));
		// Two four-byte ints give 8 written bytes.
		assertEquals(8, w.toByteArray().length);
	}
}
