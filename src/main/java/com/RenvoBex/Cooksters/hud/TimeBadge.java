/*
 * Shows a countdown: callers add seconds, tick subtracts elapsed time, and draw renders a tile
 * with the formatted remaining time beneath it, right-aligned to the view. draw records the
 * badge's width and left edge, which getLeft then returns. tick reports once when the time falls
 * from above four seconds to four or less. load and save persist the value under the prefix plus
 * "_time".
 */
package com.RenvoBex.Cooksters.hud;

import LorvaTia.AV_View2D;

import app.base.ScreenScale;

import app.graphics.ScaledPaint;

import app.settings.SettingsStore;
import app.settings.SettingsWriter;

import com.RenvoBex.Cooksters.TimeFormat;

import ui.view.BitmapTile;

public final class TimeBadge {
	BitmapTile tile;
	float seconds;
	int width;
	int left;
	ScaledPaint textPaint;
	boolean armed;

	public TimeBadge(BitmapTile t) {
		seconds = 0;
		width = 0;
		left = 0;
		textPaint = new ScaledPaint(6);
		armed = false;
		tile = t;
	}

	/**
	 * A positive remaining time is extended, while zero or a negative value is replaced; e.g. -0.5
	 * followed by add(10) gives 10, not 9.5.
	 */
	public final void add(float t) {
		if (seconds > 0) {
			seconds += t;
		} else {
			seconds = t;
		}
	}

	public final void draw(AV_View2D view) {
		// Draw the remaining time
		int topMargin = (int) ScreenScale.scaleY(10, 6);
		textPaint.setColor(-1);
		textPaint.setTextSize(25);
		String text = TimeFormat.formatSeconds(seconds);
		int w = ScaledPaint.measureText(text, textPaint);
		// The badge is as wide as the wider of the text and the tile, and both are centered within
		// that width.
		width = Math.max(w, tile.getTileWidth());
		left = view.getWidth() - width;
		tile.drawAt(view, 0, left + (width - tile.getTileWidth() >> 1),
				topMargin, textPaint);
		// The text baseline sits one text size below the bottom of the tile.
		view.drawTextWithOutline(text,
				left + (width - w >> 1),
				topMargin + textPaint.getTextSize() + tile.getTileHeight(),
				textPaint, 1, 0, 0);
	}

	public final void load(SettingsStore store, String prefix) {
		// Read the remaining time, if any, from a previous saved game
		seconds = store.getFloat(String.valueOf(prefix) + "_time", 0);
	}

	public final void save(SettingsWriter writer, String prefix) {
		// Store the remaining time under the given prefix
		writer.putFloat(
				String.valueOf(prefix) + "_time",
				seconds);
	}

	public final boolean isRunning() {
		return seconds > 0;
	}

	public final void reset() {
		seconds = 0;
	}

	/**
	 * Returns true only on the first tick that reaches four or less after a tick that left more
	 * than four; e.g. 4.5 then tick(1) gives 3.5 and true, and a further tick gives false. A badge
	 * that starts at four or less never returns true.
	 */
	public final boolean tick(float elapsed) {
		seconds -= elapsed;
		if (seconds > 4) {
			armed = true;
		} else if (armed) {
			armed = false;
			return true;
		}
		return false;
	}

	public final int getLeft() {
		return left;
	}

	public final int getHeight() {
		// Assume about four lines of text
		return (int) (textPaint.getTextSize() * 4);
	}
}
