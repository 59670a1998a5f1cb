/*
 * Shows a panel that counts particles sent toward it, sliding in while they fly and sliding out
 * once none are left. spawnParticle records each particle in fixed parallel arrays of 400 entries
 * and starts the slide-in. update advances the slide state machine and ages the particles,
 * counting one hit for each that outlives lifeFade plus lifeSpan. load and save keep the hit
 * counts and the in-flight particles under keys built from a prefix, so that a restored panel
 * resumes mid-flight.
 */
package com.RenvoBex.Cooksters;

import android.graphics.Bitmap;
import app.Easing;
import app.settings.SettingsStore;
import app.settings.SettingsWriter;
import app.graphics.ScaledPaint;
import ui.view.BitmapTile;

public final class ComboCounter
{
	final BitmapTile giftTiles;
	final Bitmap bitmap;
	ScaledPaint textPaint;
	
	public ComboCounter(Bitmap bitmap, BitmapTile giftTiles)
	{
		this.giftTiles = giftTiles;
		this.bitmap = bitmap;

		ptX = new int[400];
		ptY = new int[400];
		ptTime = new float[400];
		ptType = new int[400];

		textPaint = new ScaledPaint(3);
		textPaint.setTextSize(20);
		textPaint.setColor(-1);
	}

	int state = 0;
	float stateTime = 0;

	int posX;
	int posY;
	int drawY;
	int prevX;

	int fadeSteps = 4;
	float fadeStart = 0.5f;

	int[] ptX = null;
	int[] ptY = null;
	float[] ptTime = null;
	int[] ptType = null;
	int count = 0;

	float lifeFade = 0.3f;
	float lifeSpan = 1f;
	int lifeSteps = 4;

	private int hits = 0;
	private int maxHits = 0;
	String label;
	int labelX;
	int labelY;

	private void setState(int state)
	{
		this.state = state;
		stateTime = 0;
	}

	/**
	 * A maxHits of -1 means no target, so the label shows only the count. Otherwise it reads like
	 * "3/10". It is centred across the bitmap, clamped at 0: a 100-pixel bitmap with 40-pixel text
	 * gives x 30.
	 */
	private final void updateLabel()
	{
		if (maxHits == -1) label = "" + hits;
		else
			label = hits + "/" + maxHits;
		this.labelX = ScaledPaint.measureText(label, textPaint);
		this.labelX = ((this.bitmap.getWidth() - this.labelX) >> 1);
		if (labelX < 0) this.labelX = 0;
		this.labelY = (this.bitmap.getHeight() >> 1);
	}

	public final void reset()
	{
		count = 0;
		hits = 0;
		setState(0);
		updateLabel();
	}

	/**
	 * States run 0 (hidden), then 1 (one-second ease in), then 2 (shown), then 3 (one-second ease
	 * out), then back to 0. State 4 eases in like 1 but leads to 5, which waits 4 s instead of 2 s
	 * before sliding out. Both waits also need every particle to have landed.
	 */
	public final void update(float dt)
	{
		stateTime += dt;
		
		prevX = posX;
		
		float p,ep;
		
		switch (state)
		{
			case 0:
				// The panel slides vertically: drawY is posY plus the part still hidden.
				drawY = posY + bitmap.getWidth();
				break;
			case 1:
			case 4:
				p = stateTime / 1f;
				ep = Easing.ease(4, p > 1 ? 1 : p);
				drawY = posY + (int) ((1 - ep) * bitmap.getWidth());
				if (stateTime >= 1f)
				{
					switch (state)
					{
						case 1:
							setState(2);
							break;
						case 4:
							setState(5);
							break;
					}
				}
				break;
			case 2:
				drawY = posY;
				if ((count == 0) && (stateTime > 2f)) setState(3);
				break;
			case 5:
				drawY = posY;
				if ((count == 0) && (stateTime > 4f)) setState(3);
				break;
			case 3:
				p = stateTime / 1f;
				ep = Easing.ease(5, p > 1 ? 1 : p);
				drawY = posY + (int) (ep * bitmap.getWidth());
				if (stateTime >= 1f) setState(0);
				break;
		}

		// Walking backwards means the entry moved from the end into a freed slot has already been
		// aged this frame, so it is never aged twice.
		for (int i = count - 1; i >= 0; i--)
		{
			ptTime[i] += dt;
			boolean erase = false;
			// With the defaults, a particle lands after 0.3 + 1 = 1.3 s. Landing is the only thing
			// that raises hits.
			if (ptTime[i] > lifeFade + lifeSpan)
			{
				erase = true;
				hits += 1;
				updateLabel();
			}
			
			if (erase)
			{
				// the last particle takes the freed slot
				if (i < count - 1)
				{
					ptX[i] = ptX[count - 1];
					ptY[i] = ptY[count - 1];
					ptTime[i] = ptTime[count - 1];
					ptType[i] = ptType[count - 1];
				}
				count--;
			}
		}
	}

	/**
	 * Restarts the count against a new target and holds the panel shown for 4 s.
	 */
	public final void setMaxHits(int count)
	{
		maxHits = count;
		hits = 0;
		setState(5);
		updateLabel();
	}

	/**
	 * Once 400 particles are in flight, new ones are dropped without effect. The stored offset is
	 * measured from the spawn point to the panel's target point.
	 */
	public final void spawnParticle(int x, int y, int type)
	{
		if (count < ptTime.length)
		{
			ptX[count] = (posX + this.spawnOffX - x);
			ptY[count] = (posY + this.spawnOffY - y);
			ptTime[count] = 0;
			ptType[count] = type;
			count += 1;
			
			switch (state)
			{
				case 0:
					setState(1);
					break;
				// Reversing a slide-out starts the slide-in from the part already slid out, so the
				// panel turns back rather than jumping.
				case 3:
					float p = stateTime;
					setState(1);
					stateTime = 1 - p;
					break;
			}
		}
	}

	/**
	 * Reads the keys written by save under the same prefix, then rebuilds the label from the
	 * restored counts.
	 */
	public final void load(SettingsStore str, String prefix)
	{
		maxHits = str.getInt(prefix + "_maxC", 0);
		hits = str.getInt(prefix + "_C", 0);
		count = str.getInt(prefix + "_c", 0);
		for (int i = 0; i < count; i++)
		{
			ptX[i] = str.getInt(prefix + "_dx" + i, 0);
			ptY[i] = str.getInt(prefix + "_dy" + i, 0);
			ptTime[i] = str.getFloat(prefix + "_time" + i, 0);
			ptType[i] = str.getInt(prefix + "_t" + i, 0);
		}
		updateLabel();
	}

	public final void save(SettingsWriter str, String prefix)
	{
		str.putInt(prefix + "_maxC", maxHits);
		str.putInt(prefix + "_C", hits);
		str.putInt(prefix + "_c", count);
		for (int i = 0; i < count; i++)
		{
			str.putInt(prefix + "_dx" + i, ptX[i]);
			str.putInt(prefix + "_dy" + i, ptY[i]);
			str.putFloat(prefix + "_time" + i, ptTime[i]);
			str.putInt(prefix + "_t" + i, ptType[i]);
		}
	}

	/**
	 * Counts landed hits plus particles still on their way.
	 */
	public final int getTotal()
	{
		return count + hits;
	}

	public final int getMaxHits()
	{
		return this.maxHits;
	}

	/**
	 * Never true without a target, that is when maxHits is -1.
	 */
	public final boolean isComplete()
	{
		return (maxHits != -1) && (hits >= maxHits);
	}

	int spawnOffX;
	int spawnOffY;
}
