/*
 * Writes settings to a SharedPreferences.Editor, storing every value as an encrypted string so
 * PrefsSettings can parse it back. The put methods only stage changes in the editor, and commit
 * must be called to persist them. saveFrom stores a DataStream's Base64 export without the cipher.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.BaseActivity;

public final class EditorWriter extends SettingsWriter {
	SharedPreferences.Editor editor;

	public EditorWriter(Context context, SharedPreferences.Editor editor) {
		super(context);
		this.editor 	= editor;
	}

	public EditorWriter(BaseActivity context) {
		super(context);
		// Uses the editor supplied by the activity's getPrefsEditor.
		this.editor 	= context.getPrefsEditor();
	}

	@Override
	public final void commit() {
		// SharedPreferences.Editor.commit writes synchronously and returns a success flag, which
		// is ignored here.
		editor.commit();
	}

	@Override
	public final void putInt(String name, int b) {
		editor.putString(name, encrypt(Integer.toString(b)));
	}

	@Override
	public final void putLong(String name, long b) {
		editor.putString(name, encrypt(Long.toString(b)));
	}

	@Override
	public final void putFloat(String name, float b) {
		editor.putString(name, encrypt(Float.toString(b)));
	}

	@Override
	public final void putBoolean(String name, boolean b) {
		editor.putString(name, encrypt(Boolean.toString(b)));
	}

	@Override
	public final void putString(String name, String str) {
		editor.putString(name, encrypt(str));
	}

	@Override
	public final void saveFrom(DataStream data, String name) {
		editor.putString(name, data.getString());
	}
}
