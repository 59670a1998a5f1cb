/*
 * Places a square tile against the left edge (mode 0) or right edge (mode 1) of the view, centered
 * vertically between the top and bottom margins, and tracks a scroll position held between
 * minPosition and maxPosition. A gesture runs startDrag, then onTouch for each move, then release.
 * onTouch picks a vertical drag or a horizontal swipe once the pointer leaves tap range. A
 * vertical drag builds a pending offset that getPosition adds to position and that release
 * commits. A horizontal swipe wider than the tile moves the panel to the other side. draw caches
 * the view size that the edge getters read.
 */
package com.RenvoBex.Cooksters.widget;

import LorvaTia.AV_View2D;

import android.graphics.Paint;

import app.base.ScreenScale;
import app.base.TaggedObject;

import input.TouchRecorder;

import ui.view.BitmapTile;

public class SlidingPanel {
	private static final String tag;

	static {
		tag = TaggedObject.tagFor(SlidingPanel.class);
	}

	/**
	 * Initial mode; getLeft, getRight, getTop and getBottom throw for any mode other than 0 and 1.
	 */
	private static final int DIR_FROM_RIGHT = 1;
	int mode;
	BitmapTile tile;
	Paint paint;
	int viewWidth;
	int viewHeight;
	/**
	 * Committed scroll value; pendingOffset holds the uncommitted part of a drag in progress.
	 */
	float position;
	int pendingOffset;
	int leftOffset;
	int rightOffset;
	int tileWidth;
	int tileHeight;
	int minPosition;
	int maxPosition;
	int marginTop;
	int marginBottom;
	int swipeOffset;
	int verticalOffset;
	boolean swiping;
	int dragStartX;
	int dragStartY;
	int lastY;
	// 0 = direction not decided yet, 1 = vertical drag, 2 = horizontal swipe
	int gestureState;

	public SlidingPanel() {
		super();
		tile = null;
		paint = new Paint();
		viewWidth = 0;
		viewHeight = 0;
		position = 0;
		pendingOffset = 0;
		minPosition = 0;
		maxPosition = 0;
		swipeOffset = 0;
		swiping = false;
		mode = DIR_FROM_RIGHT;
	}

	/**
	 * The lower bound tests position alone, while the upper bound tests getPosition(), which
	 * includes pendingOffset; either hit sets position itself to the bound.
	 */
	private void clampPosition() {
		if (position < minPosition) {
			position = minPosition;
		}
		if (getPosition() > maxPosition) {
			position = maxPosition;
		}
	}

	public final void resetMinimum() {
		minPosition = 0;
		clampPosition();
	}

	/**
	 * Drops any in-progress drag offset first, so the clamp compares only the new value.
	 */
	public final void setPosition(float newPosition) {
		pendingOffset = 0;
		position = newPosition;
		clampPosition();
	}

	public final void setMaximum(int newMaximum) {
		maxPosition = newMaximum;
		clampPosition();
	}

	public final void setMargins(int top, int bottom) {
		leftOffset = 0;
		rightOffset = 0;
		marginTop = top;
		marginBottom = bottom;
	}

	/**
	 * The direction is only chosen once the pointer leaves tap range; until then moves are ignored.
	 */
	public final void onTouch(int x, int y, TouchRecorder touch) {
		switch(gestureState) {
		case 0:
			if (!touch.isTap(0)) {
				if (Math.abs(touch.getDeltaX(0)) > Math.abs(touch
						.getDeltaY(0))) {
					gestureState = 2;
				} else {
					gestureState = 1;
				}
			}
			break;
		case 1:
			switch (mode) {
			case 0:
			case 1:
				verticalOffset = y - dragStartY;
				// Vertical moves count double: moving 10 pixels down adds 20 to the pending
				// offset.
				pendingOffset += 2 * (y - lastY);
				lastY = y;
				break;
			default:
				break;
			}
			// Limits the pending offset so the combined position stays in range; e.g. position 90,
			// maximum 100 and pending 30 becomes pending 10.
			if (getPosition() > maxPosition) {
				pendingOffset = maxPosition - (int) position;
			}
			if (getPosition() < minPosition) {
				pendingOffset = minPosition - (int) position;
			}
			break;
		case 2:
			swipeOffset = x - dragStartX;
			break;
			default:
				break;
		}
	}

	/**
	 * The geometry getters use the view size captured here, so they reflect a resize only after
	 * the next draw.
	 */
	public final void draw(AV_View2D view) {
		viewWidth = view.getWidth();
		viewHeight = view.getHeight();
		if (swiping) {
			paint.setColor(-418018);
			paint.setStyle(Paint.Style.FILL);
			// While swiping, the tile follows only the horizontal offset, while the fallback
			// rectangle also follows verticalOffset.
			if (tile != null) {
				tile.drawAt(view, 1, getLeft() + swipeOffset, getTop(), paint);
			} else {
				paint.setColor(-1616511067);
				view.drawRect(getLeft() + swipeOffset,
						getTop() + verticalOffset,
						getRight() + swipeOffset, getBottom()
						+ verticalOffset, paint, 100);
			}
		} else {
			paint.setColor(-1);
			paint.setStyle(Paint.Style.FILL);
			if (tile != null) {
				tile.drawAt(view, 0, getLeft(), getTop(), paint);
			} else {
				paint.setColor(1336278949);
				view.drawRect(getLeft(), getTop(), getRight(), getBottom(),
						paint, 100);
			}
		}
	}

	/**
	 * The tile size comes from the bitmap; updateSize replaces it with a scaled square of 48
	 * units.
	 */
	public final void setTile(BitmapTile b) {
		tile = b;
		tileWidth = tile.getTileWidth();
		tileHeight = tile.getTileHeight();
	}

	public final void updateSize() {
		switch(mode) {
		case 0:
		case 1:
			// Modes 0 and 1 scale by the Y factor, and modes 2 and 3 by the X factor.
			tileHeight = tileWidth = (int) ScreenScale.scaleY(48, 6);
			break;
		case 2:
		case 3:
			tileWidth = tileHeight = (int) ScreenScale.scaleX(48, 6);
			break;
		default:
			break;
		}
	}

	public final void scrollBy(float dx) {
		position += dx;
		clampPosition();
	}

	/**
	 * Must run before onTouch so the start point, last Y and gesture state are fresh; each gesture
	 * begins undecided.
	 */
	public final void startDrag(int x, int y) {
		dragStartX = x;
		dragStartY = y;
		lastY = y;
		swiping = true;
		pendingOffset = 0;
		gestureState = 0;
	}

	public final float getPosition() {
		return position + pendingOffset;
	}

	public final int getLeft() {
		switch(mode) {
		case 0:
			return leftOffset;
		case 1:
			return viewWidth - rightOffset - tileWidth;
		default:
			throw new Error("unimplemented ");
		}
	}

	public final int getRight() {
		switch(mode) {
		case 0:
			return leftOffset + tileWidth;
		case 1:
			return viewWidth - rightOffset;
		default:
			throw new Error("unimplemented ");
		}
	}

	public final int getTop() {
		switch(mode) {
		case 0:
		case 1:
			// Centers the tile in the space between the margins: view 800, margins 100 and 50 and
			// tile 48 give 100 + (602 >> 1) = 401.
			return marginTop
					+ (viewHeight - (marginTop + marginBottom + tileHeight) >> 1);
		default:
			throw new Error("unimplemented ");
		}
	}

	public final int getBottom() {
		switch(mode) {
		case 0:
		case 1:
			return getTop() + tileHeight;
		}
		throw new Error("unimplemented ");
	}

	public final void release() {
		// A horizontal swipe wider than the tile moves the panel to the other side
		switch(gestureState) {
		case 2:
			if (Math.abs(swipeOffset) > tileWidth) {
				switch(mode) {
				case 0:
					mode = 1;
					break;
				case 1:
					mode = 0;
					break;
				case 2:
					mode = 3;
					break;
				case 3:
					mode = 2;
					break;
				}
			}
			break;
		}
		// Commits the drag offset into position and clears all gesture state; no clamp runs here,
		// because onTouch already limited the pending offset.
		verticalOffset = 0;
		position += pendingOffset;
		pendingOffset = 0;
		swipeOffset = 0;
		swiping = false;
	}
}
