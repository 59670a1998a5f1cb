/*
 * Saves a two-slot FloatGoal holding 0 in slot 0 to a DataStream, reads it into a fresh goal, and
 * checks the values carry over.
 */
package solver.goal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.settings.DataStream;

public class FloatGoalTest {
	@Test
	public void zeroBestSurvivesSaveAndLoad() {
		FloatGoal saved = new FloatGoal();
		saved.reset(2);
		saved.update(0, 0f);
		DataStream ds = new DataStream(0);
		saved.write(ds, 2);

		FloatGoal loaded = new FloatGoal();
		loaded.read(ds, 2);
		assertEquals(0f, loaded.getValue(0), 0f);
		assertEquals("a worse value is ignored", 4, loaded.update(0, 1.5f));
		// Slot 1 was never updated, so the saved and loaded goals must agree on it.
		assertEquals(saved.getValue(1), loaded.getValue(1), 0f);
	}
}
