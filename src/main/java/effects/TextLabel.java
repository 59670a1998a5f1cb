/*
 * Animates one centred text label through a sequence of states: appear, grow, fade, then inactive.
 * update advances stateTime and carries leftover time into the next state. setText sets fixed
 * timings, sizes and colours and picks the first state with a positive duration. During grow the
 * text size and colour are interpolated through Easing, and width and height are measured again so
 * draw can centre the text at the scaled position.
 */
package effects;

import LorvaTia.AV_View2D;

import app.Easing;
import app.base.ScreenScale;
import app.graphics.ScaledPaint;

public final class  TextLabel {
	private static final int STATE_NONE 		= 0;
	private static final int STATE_APPEAR 		= 1;
	private static final int STATE_GROW 		= 2;
	private static final int STATE_FADE 		= 3;

	/**
	 * state holds one of the STATE_ constants; STATE_NONE ends the animation and makes isActive
	 * return false.
	 */
	int state = STATE_APPEAR;
	float stateTime = 0;

	private String text;
	private ScaledPaint paint;

	private float fadeInDuration, growDuration, outDuration;
	private float startSize, endSize;
	private int easeMode;

	/**
	 * The colour channels are kept separately so grow can interpolate each one.
	 */
	private int startColor,endColor,
			startR,endR,
			startG,endG,
			startB,endB,
			startA,endA;
	int x,y;
	int width,height;

	public TextLabel(String text) {
		this.text 	= text;
		paint 	   	= new ScaledPaint(100);
	}

	public final void update(float delta) {
		// Time is added before the NONE check, so stateTime keeps growing after the animation
		// ends.
		stateTime += delta;
		if (state == STATE_NONE) return;

		switch (state) {
			case STATE_APPEAR:
				if (stateTime > fadeInDuration) {
					// Subtracting the duration instead of zeroing keeps the excess time, so a long
					// frame does not lose progress in the next state.
					stateTime -= fadeInDuration;
					state = STATE_GROW;
				}
				break;
			case STATE_GROW:
				if (stateTime > growDuration) {
					stateTime -= growDuration;
					state = STATE_FADE;
					// Snapping to the end size and colour sets the final values even if the last
					// eased fraction fell short.
					paint.setTextSize(endSize);
					paint.setColor(endColor);
				} else {
					// With setText's values (15 to 30 over 1 second), stateTime 0.5 gives a size
					// of 15 plus 15 times ease(4, 0.5).
					float fraction = Easing.ease(easeMode, stateTime / growDuration);
					if (startSize != endSize) this.paint
							.setTextSize(startSize + (endSize - startSize) * fraction);

					// Colour is interpolated only when the start and end colours differ; setText
					// uses white for both, so only the size changes.
					if (startColor != endColor) {
						int r,g,b,a;
						r = startR + (int) ((endR - startR) * fraction) ;
						g = startG + (int) ((endG - startG) * fraction) ;
						b = startB + (int) ((endB - startB) * fraction) ;
						a = startA + (int) ((endA - startA) * fraction) ;
						paint.setColor(((r&0xff)<<24) + ((g&0xff)<<16) +((b&0xff)<<8) +(a&0xff));
					}
				}
				width = ScaledPaint.measureText(text, paint);
				height = (int) paint.getTextSize();
				break;

			case STATE_FADE:
				if (stateTime > outDuration) {
					stateTime -= outDuration;
					state = STATE_NONE;
				}
				break;
		}

	}

	public final void setPosition(int nx, int ny) {
		this.x = (int) (ScreenScale.scaleX(nx, 100));
		this.y = (int) (ScreenScale.scaleY(ny, 100));
	}

	public final void draw(AV_View2D batch) {
		// Subtracting half the width and half the height centres the text on x, y.
		batch.drawText(text,x - (width >> 1),y - (height >> 1), paint);
	}

	public final void setText(String info) {
		this.fadeInDuration = 0.0f;
		this.growDuration = 1.0f;
		this.outDuration = 0.5f;

		this.text = info;

		this.startSize = 15;
		this.startColor = 0xffffffff;
		startR = startG = startB = startA = 255;

		this.endSize = 30;
		this.endColor = 0xffffffff;
		endR = endG = endB = endA = 255;
		this.easeMode = 4;

		this.text = info;
		stateTime = 0;

		// With fadeInDuration 0 and growDuration 1, setText always enters the grow state; width
		// and height keep their earlier values until the first update measures them.
		if (this.fadeInDuration > 0) {
			this.state = STATE_APPEAR;
			this.paint.setTextSize( this.startSize);
			this.paint.setColor(startColor);
			this.width = ScaledPaint.measureText(this.text, paint);
			this.height = (int) this.paint.getTextSize();

		} else if (this.growDuration > 0) {
			this.paint.setTextSize( this.startSize);
			this.paint.setColor(this.startColor);
			this.state = STATE_GROW;

		} else if (this.outDuration > 0) {
			this.state = STATE_FADE;
			this.paint.setTextSize(this.endSize);
			this.paint.setColor(this.endColor);
			this.width = ScaledPaint.measureText(this.text, paint);
			this.height = (int) paint.getTextSize();

		} else {
			this.state = STATE_NONE;
		}
	}

	public final boolean isActive() {
		return state != STATE_NONE;
	}
}
