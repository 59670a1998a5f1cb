package app;

/**
 * Easing curves over t in 0..1, with f(0) = 0 and f(1) = 1. Type 0 is linear; then, three at a
 * time (in, out, in-out): quad 1-3, cubic 4-6, quart 7-9, quint 10-12, sine 13-15, expo 16-18.
 */
public final class Easing {
	/**
	 * Values of t at or below 0 give 0 and at or above 1 give 1, so every curve meets its ends
	 * exactly.
	 */
	public static float ease(int type, float t) {
		if (t <= 0f) return 0f;
		if (t >= 1f) return 1f;
		if (type <= 0 || type > 18) return t;
		int family = (type - 1) / 3;
		switch ((type - 1) % 3) {
		case 0:
			return easeIn(family, t);
		case 1:
			return 1f - easeIn(family, 1f - t);
		default:
			// Each half runs the in curve at double speed and scales it by half; quad at t 0.25
			// gives 0.125.
			return t < 0.5f ? easeIn(family, 2f * t) / 2f : 1f - easeIn(family, 2f - 2f * t) / 2f;
		}
	}

	private static float easeIn(int family, float t) {
		switch (family) {
		case 4:
			return 1f - (float) Math.cos(t * Math.PI / 2);
		case 5:
			return t <= 0f ? 0f : (float) Math.pow(2, 10 * (t - 1));
		default:
			// Families 0 to 3 are quad to quint, so the power is family + 2.
			return (float) Math.pow(t, family + 2);
		}
	}
}
