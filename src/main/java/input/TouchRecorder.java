package input;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * Per-pointer touch state fed with (id, phase, x, y): whether the pointer is still a tap (has not
 * left the touch slop since it went down), its movement since an anchor, and press timing.
 */
public final class TouchRecorder {
	private static final int POINTERS = 16;
	private final int slop;
	private final int[] downX = new int[POINTERS], downY = new int[POINTERS];
	private final int[] anchorX = new int[POINTERS], anchorY = new int[POINTERS];
	private final int[] lastX = new int[POINTERS], lastY = new int[POINTERS];
	private final boolean[] pressed = new boolean[POINTERS], tap = new boolean[POINTERS];
	private long downTime, upTime;

	public TouchRecorder(Context context) {
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void record(int id, byte phase, int x, int y) {
		// Ids outside 0 to 15 are ignored here, but the getters do not check and throw for them.
		if (id < 0 || id >= POINTERS) return;
		lastX[id] = x;
		lastY[id] = y;
		switch (phase) {
		case 0:
			// A down sets both the tap origin and the delta anchor.
			downX[id] = anchorX[id] = x;
			downY[id] = anchorY[id] = y;
			pressed[id] = tap[id] = true;
			// Press timing follows pointer id 0 only.
			if (id == 0) downTime = System.currentTimeMillis();
			break;
		case 4:
			// The tap is lost once either axis passes slop; with slop 8, a 9-pixel move ends it
			// until the next down.
			if (Math.abs(x - downX[id]) > slop || Math.abs(y - downY[id]) > slop) tap[id] = false;
			break;
		// Up, cancel and any other phase release the pointer.
		default:
			pressed[id] = false;
			if (id == 0) upTime = System.currentTimeMillis();
			break;
		}
	}

	public int getDeltaX(int id) {
		return lastX[id] - anchorX[id];
	}

	public int getDeltaY(int id) {
		return lastY[id] - anchorY[id];
	}

	public void resetDeltaX(int id) {
		anchorX[id] = lastX[id];
	}

	public void resetDeltaY(int id) {
		anchorY[id] = lastY[id];
	}

	public boolean isTap(int id) {
		return tap[id];
	}

	/** When the first pointer last went down, in epoch ms. */
	public long getDownTime() {
		return downTime;
	}

	/** How long the first pointer was (or, while down, has been) pressed, in ms. */
	public long getPressDuration() {
		// Down at 1000 and up at 1250 gives 250.
		return (pressed[0] ? System.currentTimeMillis() : upTime) - downTime;
	}
}
