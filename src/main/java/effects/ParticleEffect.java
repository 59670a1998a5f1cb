/*
 * Extends the counter with floating particles held in parallel arrays, indexed 0 to count-1. add
 * queues a particle of kind 4. Each advance ages every particle, and once its time passes the
 * start plus span of its kind's timing slot, the particle either adds its value to the total or,
 * for kind 1, subtracts a percentage of shown and turns into a kind 2 particle. draw renders the
 * counter and then each particle, with positions and alpha eased over the same slots, and load and
 * save persist the particles and slots together.
 */
package effects;

import LorvaTia.AV_View2D;

import app.Easing;
import app.base.TaggedObject;
import app.settings.SettingsStore;
import app.settings.SettingsWriter;

public class ParticleEffect extends EffectBase {


	private static final String 		TAG = TaggedObject.tagFor(ParticleEffect.class);
	/**
	 * lineHeight is the vertical offset given to kind 2 particles and the height kind 5 particles
	 * slide toward.
	 */
	protected int lineHeight;
	String		texts[] = null;
	/**
	 * Each index across texts, values, xs, ys, types and times describes one particle, so every
	 * move or removal must update all six arrays together.
	 */
	int			values[] = null,xs[] = null, ys[] = null;
	byte		types[] = null;
	float		times[] = null;

	/**
	 * One timing slot per particle kind, 0 to 5: a kind starts easing at thresholdStart seconds
	 * and finishes thresholdSpan seconds later, and curves picks the Easing mode.
	 */
	float thresholdStart[] = new float[6];
	float thresholdSpan[] = new float[6];
	int curves[] = new int[6];
	/**
	 * Number of live particles; entries at or past count are stale.
	 */
	int count = 0;

	private int outlineWidth = 0;
	private int outlineColor = 0xff000000;

	long extra;

	public ParticleEffect() {
		texts 		= new String[4*100];
		values 		= new int[4*100];
		xs 			= new int[4*100];
		ys 			= new int[4*100];
		types		= new byte[4*100];
		times		= new float[4*100];

		// Every slot starts at 0.2 plus 1.0, so with these defaults a particle completes after 1.2
		// seconds.
		for(int i=0; i<6; i++) {
			this.thresholdStart[i] 	= 0.2f;
			this.thresholdSpan[i] 	= 1.0f;
			this.curves[i] =0;
		}
		extra		= 0;
	}

	@Override
	public final void advance(float delta) {

		// Walking backward lets a finished particle be replaced by the last one, which this loop
		// has already aged, so no particle is skipped or aged twice.
		for (int index=count-1; index>=0; index--) {
			times[index] += delta;
			int curve  = types[index];

			boolean complete = false;

			if (times[index] > thresholdStart[curve] + thresholdSpan[curve]) switch(curve) {
				case 0:
				case 3:
				case 4:
				case 5:
					addToTotal((long) values[index]);
					complete = true;
					break;
				case 1:
					// The loss is a percentage of shown: shown 250 and value 10 give 25, displayed
					// as "-25"; shown 5 gives 0, which is raised to 1.
					long dmg = (shown * values[index]) / 100;
					if (dmg == 0 && shown > 0) dmg = 1;
					texts[index] = "-" + dmg;
					total -= dmg;
					// Resetting the time and kind lets the same entry live on as a kind 2 label
					// offset by lineHeight, which ends when kind 2's slot runs out.
					times[index]	= 0;
					types[index] = 2;
					xs[index]=0;
					ys[index]=lineHeight;
					break;
				case 2:
					complete = true;
					break;
			}

			if (complete) {
				// Removal copies the last particle into this index; when this index is already the
				// last one, decrementing count is enough to drop it.
				if (index < count-1) {
					types[index] 	= types[count-1];
					xs[index] 		= xs[count-1];
					ys[index] 		= ys[count-1];
					times[index] 	= times[count-1];
					texts[index] 	= texts[count-1];
					values[index] 	= values[count-1];
				}
				count--;
			}
		}
		// Runs after particles so any added amount moves shown in this same frame.
		super.advance(delta);
	}

	public final void add(int x, int y, String text, int value) {
		// When all 400 entries are in use, the new particle is dropped.
		if (count < texts.length) {
			this.texts[count] 		= text;
			this.values[count] 		= value;
			// New particles always start as kind 4, which draw fades in and then out.
			this.types[count] 		= 4;
			this.xs[count] 			= x;
			this.ys[count] 			= y;
			this.times[count] 		= 0;
			count++;
		}
	}

	@Override
	public final void addToTotal(long amount) {
		switch(type) {
			case 0:
				shown		+= amount;
				total			+= amount;
				// extra collects every added amount and is cleared only by reset.
				extra			+= amount;
				break;
			case 1:
				total			+= amount;
				extra			+= amount;
				break;
		}
	}

	@Override
	public final void draw(AV_View2D batch, String formatBegin, String formatEnd) {
		float alpha;
		int drawMode,x,y;
		// The counter is drawn first so the particles appear over it.
		super.draw(batch,formatBegin,formatEnd);
		for (int index=0; index<count; index++) {
			int curve  = types[index];
			drawMode = this.mode;
			switch(curve) {
				case 1:
				case 0:
					alpha = 1;
					if (times[index] >= this.thresholdStart[curve]) {
						// Kinds 0 and 1 start at their own xs, ys distance from the counter offset
						// and close in as alpha drops from 1 with the eased fraction; drawMode is
						// forced to 1.
						float fraction = (times[index]-this.thresholdStart[curve])/ this.thresholdSpan[curve];
						alpha = 1 - Easing.ease(this.curves[curve], fraction);
					}
					x = this.offsetX - (int) (xs[index] * alpha);
					y = this.offsetY - (int) (ys[index] * alpha);
					drawMode = 1;
					break;
				case 2:
					x = this.offsetX;
					// Kind 2 starts one text size below the counter and moves by xs, ys scaled by
					// the eased fraction.
					y = this.offsetY + (int) paint.getTextSize();
					if (times[index] >= this.thresholdStart[curve]) {
						float fraction = (times[index]-this.thresholdStart[curve])/ this.thresholdSpan[curve];
						float scale = Easing.ease(this.curves[curve], fraction);
						x += (int) (xs[index] * scale);
						y += (int) (ys[index] * scale);
					}
					break;
				case 3:
				case 4:
					x  = xs[index];
					y  = ys[index];
					break;
				case 5:
					x  = xs[index];
					y = ys[index] + (int) paint.getTextSize();
					if (times[index] >= this.thresholdStart[curve]) {
						float fraction = (times[index]-this.thresholdStart[curve])/ this.thresholdSpan[curve];
						float scale = Easing.ease(this.curves[curve], fraction);
						// Kind 5 slides from its ys toward lineHeight: with ys 40, lineHeight 100
						// and an eased fraction of 0.5, it moves down 30 beyond the text size
						// offset.
						y += (int) (scale * (lineHeight - ys[index]));
					}
					break;
				default:
					x  = this.offsetX;
					y  = this.offsetY;
					break;
			}

			// Kind 3 fades out after its start time, and kind 4 fades in over its start time and
			// out over its span; every other kind draws at full opacity with an outline.
			switch(curve) {
				case 3:
					alpha = 1;
					if (times[index] >= this.thresholdStart[curve]) {
						float fraction = (times[index]-this.thresholdStart[curve])/ this.thresholdSpan[curve];
						alpha = 1 - Easing.ease(this.curves[curve], fraction);
					}
					if (texts[index] != null)
						batch.drawScaledText(texts[index], alpha, x, y, paint, drawMode, outlineWidth, outlineColor);
					if (bitmap != null) batch.drawBitmapScaled(bitmap, alpha, x, y);
					break;
				case 4:
					if (times[index] < this.thresholdStart[curve]) {
						// With useDefaultCurve's 0.15 slots, at time 0.075 the fade-in fraction is
						// 0.5, and at time 0.225 the fade-out fraction is 0.5.
						float fraction = times[index]/ this.thresholdStart[curve];
						alpha = Easing.ease(this.curves[curve], fraction);
					} else {
						float fraction = (times[index]-this.thresholdStart[curve])/ this.thresholdSpan[curve];
						alpha = 1 - Easing.ease(this.curves[curve], fraction);
					}
					if (texts[index] != null)
						batch.drawScaledText(texts[index], alpha, x, y, paint, drawMode, outlineWidth, outlineColor);
					if (bitmap != null) batch.drawBitmapScaled(bitmap, alpha, x, y);
					break;
				default:
					if (texts[index] != null)
						batch.drawTextWithOutline(texts[index], x, y, paint, drawMode, outlineWidth, outlineColor);
					if (bitmap != null) batch.drawBitmapAt(bitmap, x, y, null, 100);
				break;
			}
		}
	}

	@Override
	public final void load(SettingsStore prefs, String prefix) {
		super.load(prefs, prefix);
		// count is read first because it bounds the per-particle keys such as "_text0" and
		// "_int0"; save writes the same names.
		count = prefs.getInt(prefix + "_c", 0);
		for (int i=0; i<count; i++) {
			this.texts[i] 		= prefs.getString(prefix + "_text" + i, "0");
			this.values[i] 		= prefs.getInt(prefix + "_int" + i, 0);
			this.xs [i] 		= prefs.getInt(prefix + "_dx" + i, 0);
			this.ys [i] 		= prefs.getInt(prefix + "_dy" + i, 0);
			this.types[i] 		= (byte) prefs.getInt(prefix + "_mt" + i, 0);
			this.times[i] 		= prefs.getFloat(prefix + "_time" + i, 0.0f); 
		}
		for(int i=0; i<6; i++) {
			// Each call passes the field itself as the default, so slot values missing from
			// storage keep their current settings.
			this.curves[i] 			= prefs.getInt(prefix + "_te" + i, this.curves[i]);
			this.thresholdStart[i] 	= prefs.getFloat(prefix + "_tst" + i, this.thresholdStart[i]);
			this.thresholdSpan[i] 	= prefs.getFloat(prefix + "_tft" + i, this.thresholdSpan[i]);
		}
	}

	@Override
	public final void save(SettingsWriter editor, String prefix) {
		super.save(editor,prefix);
		editor.putInt(prefix + "_c", count);
		for (int i=0; i<count; i++) {
			editor.putString(prefix + "_text" + i, this.texts[i]);
			editor.putInt(prefix + "_int" + i, this.values[i]);
			editor.putInt(prefix + "_dx"  + i, this.xs [i]);
			editor.putInt(prefix + "_dy"  + i, this.ys [i]);
			editor.putInt(prefix + "_mt"  + i, this.types [i]);
			editor.putFloat(prefix + "_time"  + i, this.times[i]);
		}
		for(int i=0; i<6; i++) {
			editor.putInt(prefix + "_te" + i, this.curves[i]);
			editor.putFloat(prefix + "_tst" + i, this.thresholdStart[i]);
			editor.putFloat(prefix + "_tft" + i, this.thresholdSpan[i]);
		}
	}

	@Override
	public final void reset() {
		// Clearing count drops every particle at once, while the timing slots are kept.
		shown		= total = extra = 0;
		count = 0;
	}

	public final void useDefaultCurve() {
		// Shortens kind 4 to a 0.15 fade-in and a 0.15 fade-out, so new particles finish after 0.3
		// seconds instead of the constructor's 1.2.
		thresholdStart[4] = thresholdSpan[4] = 0.15f;
		this.curves[4] = 4;
	}
}
