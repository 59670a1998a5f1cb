/*
 * Robolectric tests of DotFitTextView. Laid out narrower than its text, the view shows a shortened
 * text ending in three dots while getText keeps the full text. Widening it shows the full text
 * again, and a text that already ends in dots stays as set.
 */
package TorsaRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class DotFitTextViewTest {
	/** The text the view shows; getText gives the kept full text. */
	static String shown(DotFitTextView v) {
		// mText is read by reflection because no public getter returns the drawn text.
		return ReflectionHelpers.getField(v, "mText").toString();
	}

	/** A width the whole text fits in. */
	static int fullWidth(DotFitTextView v, String text) {
		// Both paddings plus 10 px of slack, so rounding in measureText cannot leave the text a
		// pixel short.
		return (int) Math.ceil(v.getPaint().measureText(text)) + v.getPaddingLeft() + v.getPaddingRight() + 10;
	}

	@Test
	public void wideningAgainShowsTheFullText() {
		DotFitTextView v = new DotFitTextView(RuntimeEnvironment.getApplication());
		v.setText("Hello wide world");
		int wide = fullWidth(v, "Hello wide world");
		// Half the fitting width forces the shortened form.
		v.layout(0, 0, wide / 2, 40);
		assertTrue(shown(v), shown(v).endsWith("..."));
		assertEquals("Hello wide world", v.getText());

		v.layout(0, 0, wide, 40);
		assertEquals("Hello wide world", shown(v));
	}

	@Test
	public void textEndingInDotsIsKept() {
		DotFitTextView v = new DotFitTextView(RuntimeEnvironment.getApplication());
		// The width is fixed before setText, so both texts are fitted against a width that holds
		// "Loading..." whole.
		v.layout(0, 0, fullWidth(v, "Loading..."), 40);
		v.setText("Ready");
		v.setText("Loading...");
		assertEquals("Loading...", v.getText());
		assertEquals("Loading...", shown(v));

		v.layout(0, 0, fullWidth(v, "Loading...") * 2, 40);
		assertEquals("Loading...", shown(v));
	}
}
