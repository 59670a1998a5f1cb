/*
 * Base class for the settings readers: it holds the Context and an optional Cipher, and supplies
 * decrypt for subclasses to apply to each stored string before parsing. Subclasses provide the
 * typed getters and loadInto.
 */
package app.settings;

import android.content.Context;

import javax.crypto.Cipher;

import codec.Base64Codec;

public abstract class SettingsStore {
	final Context 	context;
	private Cipher cipher;

	public SettingsStore(Context context) {
		this.context = context;
	}

	protected final String decrypt(String str) {
		// With no cipher the string is returned unchanged; otherwise it is Base64-decoded, run
		// through doFinal and read as UTF-8, and any failure is rethrown unchecked.
		if (cipher != null) {
			try {
				byte b[] = str != null ? Base64Codec.decode(str.getBytes()) : new byte[0];
				str = new String(cipher.doFinal(b), "utf-8");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return str;
	}

	public abstract float getFloat(String name, float b);
	public abstract int getInt(String name, int b);
	public abstract long getLong(String name);
	public abstract boolean getBoolean(String name, boolean b);
	public abstract String getString(String name, String b);
	public abstract boolean loadInto(DataStream data, String name);
}
