/*
 * Callers go through open, readContent, close in that order. open leaves the stream null if the
 * file cannot be opened, and readContent then returns an empty string.
 */
package util.io;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A text file on the memory card, read whole. */
public class TextFile {
	private final File file;
	private InputStream in;

	public TextFile(File dir, String name) {
		file = new File(dir, name);
	}

	/** The memory card's root, or null when no card is mounted. */
	public static File getBaseDir() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? Environment.getExternalStorageDirectory() : null;
	}

	public static boolean exists(File f) {
		return f.exists();
	}

	public void open() {
		try {
			in = new FileInputStream(file);
		} catch (IOException e) {
			in = null;
		}
	}

	public String readContent() {
		if (in == null) return "";
		StringBuilder text = new StringBuilder();
		byte[] buf = new byte[1024];
		try {
			// Stops at end of stream, where read returns -1.
			for (int n; (n = in.read(buf)) > 0; )
				text.append(new String(buf, 0, n, "UTF-8"));
		} catch (IOException e) {
			// A read error returns the text read so far.
			return text.toString();
		}
		return text.toString();
	}

	public void close() {
		try {
			// close also clears the stream, so a later readContent returns an empty string until
			// open is called again.
			if (in != null) in.close();
		} catch (IOException e) {
		}
		in = null;
	}
}
