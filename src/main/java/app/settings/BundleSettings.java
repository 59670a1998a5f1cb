/*
 * Reads typed settings from an Android Bundle in which every value is stored as a string. Each
 * getter fetches the string, passes it through the inherited decrypt, then parses it, and falls
 * back to the caller's default when the key is absent. loadInto instead hands the raw stored
 * string to a DataStream without decrypt, matching BundleWriter.saveFrom.
 */
package app.settings;

import android.content.Context;
import android.os.Bundle;

public final class BundleSettings extends SettingsStore {
	Bundle bundle;

	public BundleSettings(Context context, Bundle bundle) {
		super(context);
		this.bundle = bundle;
	}

	@Override
	public final float getFloat(String name, float b) {
		String str = bundle.getString(name);
		// A value that is present but cannot be parsed throws NumberFormatException instead of
		// returning the default.
		if (str != null) b = Float.parseFloat(decrypt(str));
		return b;
	}

	@Override
	public final int getInt(String name, int b) {
		String str = bundle.getString(name);
		if (str != null) b = Integer.parseInt(decrypt(str));
		return b;
	}

	@Override
	public final long getLong(String name) {
		String str = bundle.getString(name);
		// getLong takes no default, so a missing key reads as 0.
		long l = 0;
		if (str != null) l = Long.parseLong(decrypt(str));
		return l;
	}

	@Override
	public final boolean getBoolean(String name, boolean b) {
		String str = bundle.getString(name);
		if (str != null) b = Boolean.parseBoolean(decrypt(str));
		return b;
	}

	@Override
	public final String getString(String name, String b) {
		String str = bundle.getString(name);
		if (str != null) b = decrypt(str);
		return b;
	}

	@Override
	public final boolean loadInto(DataStream data, String name) {
		String str = bundle.getString(name);
		if (str != null) {
			data.writeString(str);
			return true;
		} else return false;
	}
}
