package util;

/** Bit mask helpers over an int. */
public final class BitFlags {
	public static boolean has(int value, int mask) {
		// Every bit of the mask must be set; a zero mask always passes.
		return (value & mask) == mask;
	}

	public static int set(int value, int mask) {
		return value | mask;
	}

	public static int clear(int value, int mask) {
		return value & ~mask;
	}
}
