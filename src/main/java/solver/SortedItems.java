/*
 * Keeps a fixed-capacity ranked list of ScoredRecords, ordered by lower score in mode 0 or by
 * larger stamp in mode 1. insert places a record at the first slot it beats and pushes the last
 * entry out. load and save store the mode and the entries under skey plus "_RB".
 */
package solver;

import app.settings.DataStream;
import app.settings.SettingsStore;
import app.settings.SettingsWriter;

public final class SortedItems {

	ScoredRecord[] items;

	int sortMode;

	public SortedItems(ScoredRecord[] items) {

		final int N = items.length;

		this.items = new ScoredRecord[N];
		for (int i = 0; i < N; i++) {
			this.items[i] = items[i];
		}

		this.sortMode = 1; // 0 = score; 1 = stamp
	}

	public final int size() {
		return this.items.length;
	}

	/**
	 * Returns the first slot whose entry the record strictly beats, or -1, so ties go after equal
	 * entries; for example, stamps 9, 5, 3 with a new stamp of 5 give 2.
	 */
	public final int findInsertIndex(ScoredRecord sr) {
		final int N = this.items.length;
		int ret = -1;

		for (int i = 0; i < N; i++) {
			switch (this.sortMode) {

			case 0: // by score
				if (sr.score < items[i].score) {
					return i;
				}
				break;
			case 1: // by stamp(time)
				if (sr.stamp > items[i].stamp) {
					return i;
				}
				break;
			default:
			}
		}
		return ret;
	}

	public final ScoredRecord get(int ai) {
		if (ai < 0 || ai >= this.items.length) {
			return null;
		} else {
			return this.items[ai];
		}
	}

	/**
	 * Load "element"_RB.
	 *
	 */
	public final void load(app.settings.SettingsStore sm, String skey) {
		DataStream ds = new DataStream(23);
		boolean loaded = sm.loadInto(ds, skey + "_RB");
		if (loaded) {
			int modulePatch = ds.readInt();
			this.sortMode = ds.readInt();
			final int N = ds.readInt();
			// The stored entry count replaces the capacity, so later inserts keep this size.
			if (this.items.length != N) {
				this.items = new ScoredRecord[N];
			}
			for (int i = 0; i < N; i++) {
				this.items[i] = new ScoredRecord();
				this.items[i].name = ds.readString();
				this.items[i].score = ds.readFloat();
				this.items[i].stamp = ds.readLong();
			}
		}
	}

	/**
	 * Save "element"_RB.
	 *
	 */
	public final void save(app.settings.SettingsWriter sm, String skey) {
		DataStream ds = new DataStream(23);
		ds.fillRandom();
		ds.zeroFill();

		ds.writeInt(1); // Patch/version
		ds.writeInt(this.sortMode);
		ds.writeInt(this.items.length);

		for (int i = 0; i < this.items.length; i++) {
			ds.writeText(this.items[i].name);
			ds.writeFloat(this.items[i].score);
			ds.writeLong(this.items[i].stamp);
		}

		sm.saveFrom(ds, skey + "_RB");
		sm.commit(); // Record finished.
	}

	final public int insert(ScoredRecord sr) {
		int result = this.findInsertIndex(sr);

		if (result >= 0) {
			// The shift runs from the end so nothing is overwritten early; with capacity 3 and
			// slot 1, the old third entry is dropped.
			for (int i = this.items.length - 1; i > result; i--) {
				this.items[i] = this.items[i - 1];
			}
			this.items[result] = sr;
		}
		return result;
	}

}
