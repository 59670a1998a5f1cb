/*
 * Saves a two-entry ranking, one name with non-ASCII letters, through EditorWriter into a private
 * preferences file and loads it back through PrefsSettings, checking that names and stamps return
 * at the same positions.
 */
package solver;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import app.settings.EditorWriter;
import app.settings.PrefsSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SortedItemsTest {
	@Test
	public void rankingWithNonAsciiNamesSurvivesSaveAndLoad() {
		Context context = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = context.getSharedPreferences("test", 0);
		// Scores 1.5 and 0 are stored as well, but only names and stamps are checked.
		SortedItems saved = new SortedItems(new ScoredRecord[] {
				new ScoredRecord("Zażółć", 1.5f, 30000L), new ScoredRecord("Bob", 0, 20000L)});
		saved.save(new EditorWriter(context, prefs.edit()), "rank");

		// The loaded ranking gets two empty records to fill, one per saved entry.
		SortedItems loaded = new SortedItems(new ScoredRecord[] {new ScoredRecord(), new ScoredRecord()});
		loaded.load(new PrefsSettings(context, prefs), "rank");
		assertEquals("Zażółć", loaded.get(0).getName());
		assertEquals(30000L, loaded.get(0).getStamp());
		assertEquals("Bob", loaded.get(1).getName());
		assertEquals(20000L, loaded.get(1).getStamp());
	}
}
