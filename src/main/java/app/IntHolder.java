/*
 * Holds one int that callers reset to zero, set, and read.
 */
package app;

/** A mutable int. */
public final class IntHolder {
	private int value;

	public void reset() {
		value = 0;
	}

	public void set(int v) {
		value = v;
	}

	public int get() {
		return value;
	}
}
