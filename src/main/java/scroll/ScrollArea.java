/*
 * A frame centred in an AV_View2D that shows one ScrollItem inside padding and scrolls it by
 * touch. The frame size comes from the background bitmap or from content plus padding, is capped
 * to the view minus 60, and is recomputed on every draw. onTouch handles only pointer 0. A down
 * marks the content as the pressed target. Move and up events either re-check that target, notify
 * it on a tap, or scroll by the tracker's deltas, clamped to the content extent. As a Scrollable,
 * it answers item notifications by asking the view to redraw.
 */
package scroll;

import LorvaTia.AV_View2D;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Region;

import app.base.TaggedObject;

public class ScrollArea implements Scrollable {

	private final static String TAG = TaggedObject.tagFor(ScrollArea.class);

	protected int padding;

	/**
	 * The inset in pixels between the frame edges and the content viewport.
	 */
	public int padTop, padLeft, padBottom, padRight;

	ScrollItem content;

	TouchState touch = new TouchState();

	/**
	 * The content offset shown at the viewport's top-left, kept by clampScroll between 0 and the
	 * content size minus the viewport size.
	 */
	public int scrollX, scrollY;
	protected int originX, originY;
	protected int width, height;
	/**
	 * The value onTouch returns for events it does not consume itself.
	 */
	protected boolean scrollable;
	protected AV_View2D view;

	Bitmap background;
	int backgroundColor;

	/**
	 * Set by a down on the content. Cleared on up, or once a move stops counting as a tap, which
	 * also cancels the press.
	 */
	boolean downOnContent;

	private boolean scrollableX, scrollableY;

	/**
	 * Example: view width 480, content width 500 and padding 10 each side give 520. Since 520 + 60
	 * exceeds 480, width becomes 420 and originX is (480 - 420) >> 1 = 30.
	 */
	private void updateSize() {
		if (background != null) {
			width = background.getWidth();
			height = background.getHeight();
		} else {
			width = padLeft + padRight;
			height = padTop + padBottom;
			if (content != null) {
				width += content.width;
				height += content.height;
			}
		}

		if (width + 60 > view.getWidth())
			width = view.getWidth() - 60;
		if (height + 60 > view.getHeight())
			height = view.getHeight() - 60;

		originX = (view.getWidth() - width) >> 1;
		originY = (view.getHeight() - height) >> 1;
	}

	/**
	 * The delta is subtracted so that content follows the finger; moving right by 20 lowers
	 * scrollX by 20. Resetting the delta stops the next call from applying it again.
	 */
	private void handleScroll(int pointerId) {
		if (content == null) {
			scrollX = 0;
			scrollY = 0;
		} else {
			if (scrollableX) {
				scrollX -= view.tracker.getDeltaX(pointerId);
				view.tracker.resetDeltaX(pointerId);
			}
			if (scrollableY) {
				scrollY -= view.tracker.getDeltaY(pointerId);
				view.tracker.resetDeltaY(pointerId);
			}

			clampScroll();
		}
	}

	/**
	 * Needs non-null content. With content width 500, frame width 420 and padding of 10 on each
	 * side, the viewport is 400 and the maximum scroll is 100. Content smaller than the viewport
	 * gives a negative maximum, which the second test raises to 0.
	 */
	private void clampScroll() {
		if (scrollX > content.width - (width - padLeft - padRight))
			scrollX = content.width - (width - padLeft - padRight);
		if (scrollX < 0)
			scrollX = 0;

		if (scrollY > content.height - (height - padTop - padBottom))
			scrollY = content.height - (height - padTop - padBottom);
		if (scrollY < 0)
			scrollY = 0;
	}

	public final void updateLayout() {
		updateSize();
		if (content != null)
			clampScroll();
	}

	@Override
	public final void onScroll(int id) {
		view.onUpdate();
	}

	/**
	 * Translates to the frame origin and clips to the frame, then draws the background or
	 * FrameDrawer's frame. It then clips to the inset and shifts by padding minus scroll, so that
	 * content.refresh draws at the scrolled position.
	 */
	public final void drawContent(AV_View2D parent) {
		updateSize();

		Canvas canvas = parent.getCanvas();
		canvas.save(Canvas.CLIP_SAVE_FLAG);
		canvas.translate(originX, originY);
		canvas.clipRect(0, 0, width, height, Region.Op.REPLACE);
		// background
		if (background != null)
			parent.drawBitmapAt(background, 0, 0, parent.paint,
					backgroundColor);
		else {
			FrameDrawer.drawFrame(canvas, width, height);
		}

		// content
		int sx = scrollX;
		int sy = scrollY;
		canvas.clipRect(padLeft, padTop, width - padRight, height - padBottom,
				Region.Op.REPLACE);
		canvas.translate(padLeft - sx, padTop - sy);
		if (content != null)
			content.refresh();
		// save was given only the clip flag, so restore brings back the clip but not the matrix;
		// this reverses both translations by hand.
		canvas.translate(-(originX + padLeft - sx), -(originY + padTop - sy));

		canvas.restore();

	}

	/**
	 * Event types used here are 0 for down, 1 for up and 4 for move. Coordinates are made relative
	 * to the frame before testing. The return value reports whether the touch was consumed.
	 */
	public final boolean onTouch(int pointerId, byte type, int x, int y) {
		if (pointerId > 0)
			return false;

		x -= originX;
		y -= originY;

		// touch down
		if (type == 0) {
			// A down inside the frame is consumed even when it misses the inset; a down outside
			// the frame returns scrollable.
			if (x >= 0 && y >= 0 && x <= width && y <= height) {
				// inside frame

				if (content != null && x >= padLeft && y >= padTop
						&& x <= width - padRight && y <= height - padBottom) {
					// touch inset area

					int sx = scrollX;
					sx += -padLeft;

					int sy = scrollY;
					sy += -padTop;

					// Each axis scrolls only if the content is larger than the viewport on that
					// axis, decided at touch down.
					scrollableX = content.width > (width - padLeft - padRight);
					scrollableY = content.height > (height - padTop - padBottom);

					// claim touch
					touch.target = null;
					touch.offsetX = touch.offsetY = 0;
					// claim always sets the target to the item it is called on, so the target here
					// is the content itself.
					content.claim(touch);
					downOnContent = true;

					if (touch.target != null)
						touch.target.pressed = true;

				}
				return true;
			}
			return scrollable;
		}

		// touch up
		if (type == 1) {
			if (x >= padLeft && y >= padTop
					&& x <= width - padRight && y <= height - padBottom) {
				// release

				if (content != null) {
					// touch inset area

					int sx = scrollX;
					sx += -padLeft;

					int sy = scrollY;
					sy += -padTop;

					// Converts to content coordinates. Frame x 50, padLeft 10 and scrollX 30 give
					// 70.
					x += sx;
					y += sy;

					// If the point is still inside the target, it re-claims. Otherwise it drops
					// the press and falls back to the content as target.
					if (touch.target != null) {
						// claim touch
						if (touch.target
								.isInside(x - touch.offsetX, y - touch.offsetY)) {
							ScrollItem t = touch.target;

							touch.target.claim(touch);

							if (touch.target != t) {
								t.pressed = false;
							}

						} else {
							touch.target.pressed = false;
							touch.target = null;
							touch.offsetX = touch.offsetY = 0;

							content.claim(touch);
						}

					}
					downOnContent = false;

					// A tap notifies the target's parent; anything else applies the remaining drag
					// as a scroll.
					if (touch.target != null) {
						touch.target.pressed = false;
						if (view.tracker.isTap(pointerId)) {
							touch.target.notifyParent();
						} else {

							handleScroll(pointerId);
						}
					} else {
						handleScroll(pointerId);
					}
				}
				return true;
			}

			// An up outside the inset clears the press. A drag is consumed, while a tap returns
			// scrollable.
			downOnContent = false;
			if (touch.target != null)
				touch.target.pressed = false;
			if (!view.tracker.isTap(pointerId))
				return true;
			return scrollable;
		}

		// touch move
		if (type == 4) {
			if (x >= padLeft && y >= padTop
					&& x <= width - padRight && y <= height - padBottom) {
				if (content != null) {
					// touch inset area

					int sx = scrollX;
					sx += -padLeft;

					int sy = scrollY;
					sy += -padTop;

					x += sx;
					y += sy;

					if (touch.target != null) {
						// claim touch
						if (touch.target
								.isInside(x - touch.offsetX, y - touch.offsetY)) {
							ScrollItem t = touch.target;
							touch.target.claim(touch);

							if (touch.target != t) {
								t.pressed = false;
							}
						} else {
							touch.target.pressed = false;
							touch.target = null;
							touch.offsetX = touch.offsetY = 0;

							content.claim(touch);

						}
					}

					// Once the gesture is no longer a tap, each move scrolls, and the first such
					// move cancels the press.
					if (!view.tracker.isTap(pointerId)) {
						handleScroll(pointerId);
						if (downOnContent) {
							downOnContent = false;
							if (touch.target != null)
								touch.target.pressed = false;

						}

					}

				}
				return true;
			}

			// A drag that leaves the inset still cancels the press, and every move is consumed.
			if (downOnContent && !view.tracker.isTap(pointerId)) {
				downOnContent = false;
				if (touch.target != null)
					touch.target.pressed = false;
			}
			return true;
		}

		// Any other event type returns scrollable.
		return scrollable;
	}
}
