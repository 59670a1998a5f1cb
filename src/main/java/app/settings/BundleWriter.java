/*
 * Writes settings into an Android Bundle as strings, the counterpart of BundleSettings: numbers
 * and booleans are turned into text with toString, passed through the inherited encrypt, then
 * stored with putString.
 */
package app.settings;

import android.content.Context;
import android.os.Bundle;

public final class BundleWriter extends SettingsWriter {
	Bundle bundle;

	public BundleWriter(Context context, Bundle bundle) {
		super(context);
		this.bundle = bundle;
	}

	/**
	 * Bundle puts are stored as soon as they are made, so there is nothing to flush here.
	 */
	@Override
	public final void commit() { }

	@Override
	public final void putInt(String name, int b) {
		bundle.putString(name, encrypt(Integer.toString(b)));
	}

	@Override
	public final void putLong(String name, long b) {
		bundle.putString(name, encrypt(Long.toString(b)));
	}

	@Override
	public final void putFloat(String name, float b) {
		bundle.putString(name, encrypt(Float.toString(b)));
	}

	@Override
	public final void putBoolean(String name, boolean b) {
		bundle.putString(name, encrypt(Boolean.toString(b)));
	}

	@Override
	public final void putString(String name, String str) {
		bundle.putString(name, encrypt(str));
	}

	@Override
	public final void saveFrom(DataStream data, String name) {
		// The stream's own encoding replaces the cipher here.
		bundle.putString(name, data.getString());
	}
}
