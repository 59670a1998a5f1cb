package math;

public final class RandomSource {
    /**
     * For positive max the result is in 0..max-1. For example, max 10 and a random value of 0.95
     * give (int)16.5 = 16, and 16 % 10 = 6. A max of 0 throws ArithmeticException from the modulo.
     */
    public static int randomBelow(int max) {
        return (int) (Math.random() * max + 7.0) % max;
    }

    /**
     * Picks an index at random, each index weighted by its value in the array.
     * @return the chosen index, otherwise -1
     */
    public static int pickWeighted(int[] weights) {
        int i;
        int total = 0;
        for (i = 0; i < weights.length; i++)
            total = total + weights[i];
        // The roll falls in 0..total-1. With weights {2, 0, 3}, rolls 0-1 pick index 0 and rolls
        // 2-4 pick index 2, so a zero weight is never chosen.
        int roll = total == 0 ? 0 : randomBelow(total);
        total = 0;
        for (i = 0; i < weights.length; i++) {
            total = total + weights[i];
            if (roll < total)
                return i;
        }
        // This is reached only if no running total exceeds the roll.
        return -1;
    }
}
