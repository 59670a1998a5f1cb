/*
 * Loads a typeface from the assets the first time a file name is asked for and returns the cached
 * one afterwards. A file that fails to load is cached as Typeface.DEFAULT, so it is not tried
 * again.
 */
package ui.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/** Typefaces from the app's assets, loaded once per file name. */
public final class FontLoader {
	private static final HashMap<String, Typeface> cache = new HashMap<String, Typeface>();

	public static Typeface load(Context context, String ttfFile) {
		Typeface face = cache.get(ttfFile);
		if (face == null) {
			try {
				face = Typeface.createFromAsset(context.getAssets(), ttfFile);
			} catch (RuntimeException e) {
				face = Typeface.DEFAULT;
			}
			cache.put(ttfFile, face);
		}
		return face;
	}
}
