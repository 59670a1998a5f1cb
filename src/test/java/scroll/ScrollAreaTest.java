/*
 * Checks ScrollArea on an empty 480 by 800 view: layout with no content centres the origin and
 * scrolls nothing, and a tap outside content is not consumed.
 */
package scroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import LorvaTia.AV_View2D;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScrollAreaTest {
	static ScrollArea area() {
		// A view with no drawing, no input handling and no per-frame work, so only ScrollArea's
		// own code responds.
		AV_View2D view = new AV_View2D(RuntimeEnvironment.getApplication()) {
			protected void drawContent(AV_View2D v) {}
			public boolean onInput(int pointerId, byte pointerPhase, int x, int y) { return false; }
			public void onUpdate() {}
		};
		view.layout(0, 0, 480, 800);
		ScrollArea area = new ScrollArea();
		area.view = view;
		// Both links are needed: area.view gives the area its size, and view.listener lets
		// notifyListener reach the area.
		view.listener = area;
		return area;
	}

	@Test
	public void layoutWithoutContent() {
		ScrollArea area = area();
		area.padLeft = area.padRight = 20;
		area.view.notifyListener();
		// For a 480-wide view with 20-pixel pads on each side, the origin is expected at 220 and
		// the scroll at 0.
		assertEquals("centred", 220, area.originX);
		assertEquals(0, area.scrollX);
	}

	static boolean touch(AV_View2D v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		boolean handled = v.dispatchTouchEvent(e);
		e.recycle();
		return handled;
	}

	@Test
	public void tapOutsideWithoutContent() {
		ScrollArea area = area();
		area.updateLayout();
		// Neither the down nor the up at (10, 10) may be reported as handled.
		assertFalse(touch(area.view, MotionEvent.ACTION_DOWN, 10, 10));
		assertFalse("a tap outside is not consumed", touch(area.view, MotionEvent.ACTION_UP, 10, 10));
	}
}
