/*
 * Base class for the settings writers, mirroring SettingsStore: subclasses turn each value into a
 * string, pass it through encrypt and store it, so the matching reader's decrypt undoes it.
 */
package app.settings;

import android.content.Context;

import javax.crypto.Cipher;

import codec.Base64Codec;

public abstract class SettingsWriter {
	Context context;
	private Cipher cipher;

	public SettingsWriter(Context context) {
		this.context = context;
	}

	protected final String encrypt(String str) {
		// Without a cipher the string passes through unchanged; with one it is UTF-8 encoded, run
		// through doFinal and Base64-encoded, and a null input becomes an empty byte array first.
		if (cipher != null) {
			try {
				byte b[] = str != null ? str.getBytes("utf-8") : new byte[0];
				str = new String(Base64Codec.encode(cipher.doFinal(b)), "utf-8");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return str;
	}

	public abstract void commit();
	public abstract void putInt(String name, int b);
	public abstract void putLong(String name, long b);
	public abstract void putFloat(String name, float b);
	public abstract void putBoolean(String name, boolean b);
	public abstract void putString(String name, String str);
	public abstract void saveFrom(DataStream data, String name);
}
