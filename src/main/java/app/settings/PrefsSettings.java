/*
 * Reads settings from SharedPreferences where every value is a string; it is the reader side of
 * EditorWriter. Each getter asks for the string with a null default, returns the caller's fallback
 * when the key is missing, and otherwise decrypts and parses it. loadInto passes the raw string to
 * DataStream.writeString, which Base64-decodes it.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsSettings extends SettingsStore {
	private static final String TAG = PrefsSettings.class.getSimpleName();
	SharedPreferences prefs;

	public PrefsSettings(Context context, SharedPreferences prefs) {
		super(context);
		this.prefs = prefs;
	}

	@Override
	public final float getFloat(String name, float b) {
		// SharedPreferences.getString throws ClassCastException if the stored value under this
		// name is not a string.
		String str = prefs.getString(name, null);
		if (str != null) b = Float.parseFloat(decrypt(str));
		return b;
	}

	@Override
	public final int getInt(String name, int b) {
		String str = prefs.getString(name, null);
		if (str != null) b = Integer.parseInt(decrypt(str));
		return b;
	}

	@Override
	public final long getLong(String name) {
		String str = prefs.getString(name, null);
		// There is no default parameter, so a missing long reads as 0.
		long l = 0;
		if (str != null) l = Long.parseLong(decrypt(str));
		return l;
	}

	@Override
	public final boolean getBoolean(String name, boolean b) {
		String str = prefs.getString(name, null);
		// parseBoolean gives true only for "true" in any letter case; any other text reads as
		// false.
		if (str != null) b = Boolean.parseBoolean(decrypt(str));
		return b;
	}

	@Override
	public final String getString(String name, String b) {
		String str = prefs.getString(name, null);
		if (str != null) b = decrypt(str);
		return b;
	}

	@Override
	public final boolean loadInto(DataStream data, String name) {
		String str = prefs.getString(name, null);
		if (str != null) {
			data.writeString(str);
			return true;
		} else return false;
	}
}
