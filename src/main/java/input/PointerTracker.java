/*
 * Fills fixed 16-slot arrays from one MotionEvent at a time. Each update overwrites the previous
 * entries, so callers read count and the getters before the next update. Move and cancel give an
 * entry for each pointer, up to 16. Down and up give one entry, for the pointer that changed. Any
 * other action leaves count at 0.
 */
package input;

import android.view.MotionEvent;

/**
 * Turns a MotionEvent into one entry per pointer it concerns: pointer id, phase (0 down, 1 up,
 * 2 cancel, 4 move), x and y in view pixels.
 */
public final class PointerTracker {
	private int count;
	private final int[] ids = new int[16];
	private final byte[] phases = new byte[16];
	private final int[] xs = new int[16];
	private final int[] ys = new int[16];

	public static PointerTracker create() {
		return new PointerTracker();
	}

	public void update(MotionEvent event) {
		int action = event.getActionMasked();
		count = 0;
		if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL) {
			byte phase = (byte) (action == MotionEvent.ACTION_MOVE ? 4 : 2);
			for (int i = 0; i < event.getPointerCount() && i < ids.length; i++)
				add(event, i, phase);
		} else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
			// getActionIndex picks the pointer that changed, which need not be pointer 0.
			add(event, event.getActionIndex(), (byte) 0);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
			add(event, event.getActionIndex(), (byte) 1);
		}
	}

	private void add(MotionEvent event, int index, byte phase) {
		ids[count] = event.getPointerId(index);
		phases[count] = phase;
		// Coordinates are truncated toward zero.
		xs[count] = (int) event.getX(index);
		ys[count] = (int) event.getY(index);
		count++;
	}

	public int count() {
		return count;
	}

	public int getId(int i) {
		return ids[i];
	}

	public byte getPhase(int i) {
		return phases[i];
	}

	public int getX(int i) {
		return xs[i];
	}

	public int getY(int i) {
		return ys[i];
	}
}
