/*
 * Checked exception whose message is always the fixed text "BitmapLoadException".
 */
package image;

public final class BitmapLoadException extends Exception {
	public BitmapLoadException() {
		super("BitmapLoadException");
	}
}
