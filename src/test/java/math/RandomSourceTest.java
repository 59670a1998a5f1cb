/*
 * Checks that pickWeighted returns -1 when no entry carries weight, for an empty array and for all
 * zeros.
 */
package math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RandomSourceTest {
	@Test
	public void noWeightGivesMinusOne() {
		assertEquals(-1, RandomSource.pickWeighted(new int[0]));
		assertEquals(-1, RandomSource.pickWeighted(new int[] {0, 0}));
	}
}
