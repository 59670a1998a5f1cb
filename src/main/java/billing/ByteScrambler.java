/*
 * In-place byte-array transforms, each keyed either by a single byte or by a string whose chars
 * are cut to bytes and repeated cyclically. Null arrays are left alone. The string-keyed methods
 * also skip empty arrays and empty keys.
 */
package billing;

import app.base.TaggedObject;

public class ByteScrambler
{
    private static final String TAG = TaggedObject.tagFor(ByteScrambler.class);

    public static final void accumulate (byte[] buffer)
    {
        if (buffer != null) {
            int size = buffer.length;
            if (size > 0) {
                // Each byte becomes itself plus the already updated byte after it, and 127 is
                // added at the end; for example, {1,2,3} becomes {-123,-124,-126} because byte
                // sums wrap.
                buffer[size - 1] += Byte.MAX_VALUE;
            }
            for (int pos=size - 2; pos >= 0; --pos) {
                buffer[pos] += buffer[pos+1];
            }
        }
    }

    public static final void xorWithByte (byte[] buffer, byte xor)
    {
        if (buffer != null) {
            int size = buffer.length;
            if (size > 0) {
                buffer[size - 1] ^= xor;
            }
            for (int pos=size - 2; pos >= 0; --pos) {
                buffer[pos] ^= buffer[pos+1];
            }
        }
    }

    public static final void xorWithKey (byte[] buffer, String key)
    {
        if (buffer != null && buffer.length != 0 && key.length() != 0) {
            for (int i=0; i < buffer.length; i++) {
                buffer[i] ^= (byte)key.charAt(i % key.length());
            }
        }
    }

    public static final void reverseXorWithKey (byte[] buffer, String key)
    {
        // Calling xorWithKey a second time undoes it, since XOR with the same key byte is its own
        // inverse.
        xorWithKey(buffer, key);
    }

    public static final void addWithKey (byte[] buffer, String key)
    {
        if (buffer != null && buffer.length != 0 && key.length() != 0) {
            for (int i=0; i < buffer.length; i++) {
                buffer[i] += (byte)key.charAt(i % key.length());
            }
        }
    }
}
