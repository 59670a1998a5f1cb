/*
 * Holds a name with a float score and a long stamp. SortedItems ranks, loads and saves these
 * values through the package-visible fields.
 */
package solver;

public final class ScoredRecord {
	float score;
	long stamp;
	String name;

	public ScoredRecord() {
		this("Error", -1, -1);
	}

	public ScoredRecord(String name, float score, long stamp) {
		this.name = name;
		this.stamp = stamp;
		this.score = score;
	}

	public final String getName() {
		return this.name;
	}

	public final long getStamp() {
		return this.stamp;
	}
}
