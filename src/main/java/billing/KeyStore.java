package billing;

import java.io.ByteArrayOutputStream;

/**
 * Holds the parts of the store's public key (Base64 text) in numbered slots.
 */
public final class KeyStore
{
    private final byte[][] parts = new byte[8][];

    public void put (int slot, byte[] part)
    {
        // Slots 0 to 7; other indexes throw. The array is kept, not copied, and a later put
        // replaces it.
        parts[slot] = part;
    }

    /**
     * Returns the parts joined in slot order; empty slots are skipped.
     */
    public byte[] getKey ()
    {
        ByteArrayOutputStream key = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            if (part != null) {
                key.write(part, 0, part.length);
            }
        }
        return key.toByteArray();
    }
}
