/*
 * Base for content shown in a ScrollArea; subclasses draw themselves in refresh. claim makes this
 * item the touch target. isInside tests local coordinates. notifyParent passes this item's id to
 * its parent's onScroll.
 */
package scroll;

import app.base.TaggedObject;

public abstract class ScrollItem implements Scrollable {
	private final static String TAG = TaggedObject.tagFor(ScrollItem.class);
	public boolean pressed;
	protected Scrollable parent;
	int id;

	protected int width, height;

	public abstract void refresh();

	public final void claim(TouchState touch) {
		touch.target = this;
	}

	/**
	 * Right and bottom edges are exclusive: with width 100, x = 99 is inside and x = 100 is not.
	 */
	public final boolean isInside(int x, int y) {
		if (x < 0 || y < 0 || x >= width || y >= height) {
			return false;
		}
		return true;
	}

	public final void notifyParent() {
		if (parent != null)
			parent.onScroll(id);
	}
}
