/*
 * Static string helpers: right padding with spaces, a character XOR against a repeating key, and
 * joining two string arrays.
 */
package app.text;

public final class StringUtils {
	static final char[] HEX_DIGITS = {
		'0', '1', '2', '3', '4', '5', '6', '7',
		'8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
	};

	public static String padRight(String str, int width) {
		// Strings already at least width long come back untouched; null becomes "null" and is then
		// padded, so padRight(null, 6) gives "null  ".
		if (str == null || str.length() < width) {
			StringBuffer out = new StringBuffer(width);
			if (str == null) str = "null";
			out.append(str);
			for (int i=str.length(); i<width; i++) out.append(' ');
			str = out.toString();
		}
		return str;
	}

	public static final String xor(String text1, String text2) {
		// If either argument is null or empty, text1 comes back as it is.
		if (text1 != null && text2 != null && text1.length() != 0 && text2.length() != 0) {
			StringBuffer tmp = new StringBuffer(text1.length());

			for (int i = 0; i < text1.length(); i ++)
				tmp.append((char) (((byte) text1.charAt(i)) ^ ((byte) text2.charAt(i % text2.length()))));
			text1 = tmp.toString();
		}

		return text1;
	}

	public static String[] concat(String[] baseSequence, String[] overlaySequence) {
		String result[] = null;

		// When only one array is null the other array itself is returned, not a copy; otherwise
		// the result holds the base entries followed by the overlay entries.
		if (baseSequence == null && overlaySequence == null) result = null;
		else if (baseSequence == null) result = overlaySequence;
		else if (overlaySequence == null) result = baseSequence;
		else {
			result = new String[baseSequence.length + overlaySequence.length];

			for (int i = 0; i < baseSequence.length; i++) result[i] = baseSequence[i];
			for (int i=0; i < overlaySequence.length; i++) result[baseSequence.length + i] = overlaySequence[i];
		}
		return result;
	}
}
