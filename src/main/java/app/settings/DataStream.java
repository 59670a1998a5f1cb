/*
 * Holds a byte buffer that is either built with typed writes or filled from a Base64 string or a
 * byte array, then read back in order through a position cursor. With a positive size, the first
 * size bytes of loaded data become the key, the buffer is masked with it through xorWith, and
 * reads start after those bytes. getBytes and getString apply the mask again before exporting, and
 * reset rewinds both the cursor and the buffer.
 */
package app.settings;

import app.base.TaggedObject;
import codec.Base64Codec;
import math.RandomSource;
import util.buffer.ByteWriter;

public class DataStream {
	private static final String logTag = TaggedObject.tagFor(DataStream.class);
	ByteWriter	buffer = new ByteWriter(1000, 1000);
	int			position = 0;
	int			size;
	byte		key[] = null;

	public DataStream(int size) {
		this.size = size;
		// A size of zero or less leaves key null, which turns off all XOR masking below.
		if (this.size > 0) key = new byte[this.size];
		else key = null;
	}

	// copies the first size bytes of the buffer into key
	private void readKey() {
		// The loaded data is expected to hold at least size bytes, since the key is read from its
		// front.
		for (int l=0; l<size; l++) key[l] = buffer.getByte(l);
		// Setting position to size makes the read calls that follow skip the key prefix.
		position = size;
	}

	public final void reset()  {
		position = 0;
		buffer.reset();
	}

	public final void writeFloat(float value) {
		buffer.putFloat(value);
	}

	public final void writeInt(int value) {
		buffer.putInt(value);
	}

	public final void writeLong(long value) {
		buffer.putLong(value);
	}

	public final void writeString(String value) {
		byte b[] = value.getBytes();
		// The incoming text is Base64, so it is decoded to bytes before it replaces the buffer
		// contents; getString encodes the same way on export.
		b = Base64Codec.decode(b);
		buffer.setData(b);
		if (key != null) {
			readKey();
			buffer.xorWith(key);
		}
	}

	public final void writeBytes(byte value[]) {
		buffer.setData(value);
		if (key != null) {
			readKey();
			buffer.xorWith(key);
		}
	}

	public final void fillRandom() {
		if (key != null) {
			// Fills key with pseudo-random bytes; values below 1024 are cut to their low 8 bits by
			// the byte cast.
			for (int l=0; l<size; l++)
				key[l] = (byte) RandomSource.randomBelow(1024);
		}
	}

	public final void writeText(String text)  {
		buffer.putString(text);
	}

	public final void zeroFill() {
		// Reserves size zero bytes at the front, the same prefix length readKey expects, and moves
		// position past them.
		for (int l=0; l<size; l++) buffer.putByte((byte) 0);
		position = size;
	}

	public final byte[] getBytes() {
		if (key != null) buffer.xorWith(key);
		return buffer.toByteArray();
	}

	public final String getString() {
		if (key != null)  buffer.xorWith(key);
		return new String(Base64Codec.encode(buffer.toByteArray()));
	}

	public final int readInt() {
		// Each read advances position by the width of its type: 4 for int and float, 8 for long.
		int v = buffer.getInt(position);
		position += 4;
		return v;
	}

	public final long readLong() {
		long v = buffer.getLong(position);
		position += 8;
		return v;
	}

	public final float readFloat() {
		float f = buffer.getFloat(position);
		position += 4;
		return f;
	}

	public final String readString() {
		String str = buffer.getString(position);
		// Skips the four-byte length prefix plus the string's bytes, as putString counted them.
		position += 4;
		if (str != null) position += buffer.getInt(position - 4);
		return str;
	}
}
