/*
 * Keeps a counter with a target total and a displayed value shown, draws shown as text between an
 * optional prefix and suffix beside an optional bitmap, and saves both values under keys derived
 * from a prefix. type decides whether an addition appears at once or whether advance moves shown
 * toward total over several frames. load and save must use the same prefix.
 */
package effects;

import LorvaTia.AV_View2D;

import android.graphics.Bitmap;
import android.graphics.Paint;

import app.graphics.ReverseCharBuffer;
import app.graphics.ScaledPaint;
import app.settings.SettingsStore;
import app.settings.SettingsWriter;

public class EffectBase {
	final int 	type;
	/**
	 * shown is the displayed value, which advance moves toward the target kept in total.
	 */
	long		total,shown;
	ScaledPaint paint;
	int offsetX,offsetY;
	int mode = 1;
	private float fraction = 0;
	Bitmap bitmap = null;

	ReverseCharBuffer text = new ReverseCharBuffer(25, 5);

	public EffectBase() {
		type			= 0;
		paint     = new ScaledPaint(3);
		mode			= 1;
		shown		= total = 0;
	}

	public final long getTotal() {
		return total;
	}

	// moves shown toward total in steps of 100, 10 or 1
	public  void advance(float delta) {
		switch (type) {
			case 1:
				// fraction collects elapsed time and each whole fifth of it becomes one step, with
				// the remainder kept: delta 0.5 gives step 2 and leaves 0.1.
				fraction += delta;
				int step = (int) (fraction * 5);
				fraction -= (float) step / 5;
				long diff = total - shown;
				if (diff != 0) {
					boolean dir= diff < 0;
					if (dir) diff = -diff;
					int g = 0;

					// Steps are spent greedily: with diff 215 and two steps, g goes to 100 then
					// 200, leaving 15 for later frames.
					while(step-->0) {
						if (diff - g > 100) { g += 100; continue; }
						if (diff - g > 10) { g += 10; continue; }
						if (diff - g > 0) { g ++; continue; }
					}
					if (dir) shown -= g;
					else shown += g;
				}
				break;
		}
	}

	public final void setOffset(int offset) {
		offsetX = 0;
		offsetY = offset;
	}

	public void addToTotal(long amount) {
		switch (type) {
			case 0:
				shown		+= amount;
				// falls through: type 0 also advances total
			case 1:
				total			+= amount;
				break;
		}
	}

	public void draw(AV_View2D batch, String formatBegin, String formatEnd) {
		// The buffer is filled back to front, so prepending the suffix, then the number, then the
		// prefix makes it read prefix, number, suffix.
		text.reset();
		if (formatEnd != null) text.prependString(formatEnd);
		text.prependLong(shown);
		if (formatBegin != null) text.prependString(formatBegin);
		int ox = offsetX;
		if (bitmap != null) {
			batch.drawBitmapAt(bitmap, ox, offsetY, null, 100);
			// The text starts to the right of the bitmap so the two do not overlap.
			ox += bitmap.getWidth();
		}
		batch.drawTextBuffer(text, ox, offsetY, paint, mode);
	}

	public void load(SettingsStore prefs,  String prefix) {
		// The keys "_p" and "_dp" must match save; missing keys load as 0 through getLong.
		shown = prefs.getLong(prefix + "_p");
		total = prefs.getLong(prefix + "_dp");
	}

	public void save(SettingsWriter editor,  String prefix) {
		editor.putLong(prefix + "_p", shown);
		editor.putLong(prefix + "_dp",total);
	}

	public void reset() {
		shown		= total = 0;
	}

	public final Paint getPaint() {
		return paint;
	}
}
