/*
 * Growable byte buffer that appends ints, longs and floats big-endian, and strings as a four-byte
 * length followed by their bytes, all at position. The get methods read those encodings back at a
 * given index without moving position. xorWith scrambles the written bytes in place, and
 * toByteArray copies out exactly position bytes.
 */
package util.buffer;

import app.base.TaggedObject;

public class ByteWriter
{

	@SuppressWarnings("unused")
	private static final String tag = TaggedObject.tagFor(ByteWriter.class);

	byte[] data = null;

	int position = 0;
	int growth;

	public ByteWriter()
	{
		this(0, 100);
	}

	/**
	 * A growth of zero or less becomes 1, so a full array always gains room.
	 */
	public ByteWriter(int initialCapacity, int growth)
	{
		this.growth = growth > 0 ? growth : 1;
		this.data = new byte[initialCapacity];
	}

	private void ensureCapacity(int minCapacity)
	{

		byte[] oldData = data;

		data = new byte[minCapacity];

		if (oldData != null)
		{

			for (int i = 0; i < oldData.length; i++)
			{
				data[i] = oldData[i];
			}

		}

	}

	public final byte getByte(int index)
	{
		return data[index];
	}

	/**
	 * Returns the index written, 0 on the first call; when full the array grows to position +
	 * growth.
	 */
	public final int putByte(byte value)
	{

		if (data == null || position >= data.length)
		{
			ensureCapacity(position + growth);
		}

		data[position] = value;

		position++;

		return position - 1;

	}

	public final void reset()
	{
		position = 0;
	}

	public final void putFloat(float value)
	{
		putInt(Float.floatToRawIntBits(value));
	}

	public final void putLong(long value)
	{

		// Needs eight free bytes; the array is enlarged to position + growth, or position + 8
		// when growth is smaller.
		if (data == null || position + 7 >= data.length)
		{
			ensureCapacity(position + Math.max(growth, 8));
		}

		data[position + 0] = (byte) ((value >> 56) & 0xFF);
		data[position + 1] = (byte) ((value >> 48) & 0xFF);
		data[position + 2] = (byte) ((value >> 40) & 0xFF);
		data[position + 3] = (byte) ((value >> 32) & 0xFF);
		data[position + 4] = (byte) ((value >> 24) & 0xFF);
		data[position + 5] = (byte) ((value >> 16) & 0xFF);
		data[position + 6] = (byte) ((value >> 8) & 0xFF);
		data[position + 7] = (byte) (value & 0xFF);

		position += 8;

	}

	public final void putString(String value)
	{

		byte[] bytes = value.getBytes();
		int length = bytes == null ? 0 : bytes.length;

		putInt(length);

		for (int i = 0; i < length; i++)
		{
			putByte(bytes[i]);
		}

	}

	public final void setData(byte[] array)
	{

		data = array;
		position = data.length;

	}

	/**
	 * Four free bytes are needed: with position 98 and length 100 it grows to 98 + max(growth, 4).
	 * The most significant byte goes first.
	 */
	public final void putInt(int value)
	{

		if (data == null || position + 3 >= data.length)
		{
			ensureCapacity(position + Math.max(growth, 4));
		}

		data[position + 0] = (byte) ((value >>> 24) & 0xFF);
		data[position + 1] = (byte) ((value >>> 16) & 0xFF);
		data[position + 2] = (byte) ((value >>> 8) & 0xFF);
		data[position + 3] = (byte) (value & 0xFF);

		position += 4;

	}

	/**
	 * Each written byte is XORed with the key byte at its index modulo the key length, so with a
	 * three-byte key byte 4 uses key byte 1; applying the same key again restores the data, and
	 * null leaves it unchanged.
	 */
	public final void xorWith(byte[] array)
	{

		if (array != null)
		{

			int mod = array.length;

			for (int i = 0; i < position; i++)
			{
				data[i] ^= array[i % mod];
			}

		}

	}

	public final byte[] toByteArray()
	{
		byte[] result = new byte[position];
		for (int i = 0; i < position; i++)
		{
			result[i] = data[i];
		}
		return result;
	}

	/**
	 * Masking with 0xFF stops negative bytes from sign-extending while the four bytes are shifted
	 * in.
	 */
	public final int getInt(int index)
	{

		int result = 0;

		for (int i = 0; i < 4; i++)
		{
			result = (result << 8) + (data[index + i] & 0xFF);
		}

		return result;

	}

	public final long getLong(int index)
	{

		long result = 0;

		for (int i = 0; i < 8; i++)
		{
			result = (result << 8) + (data[index + i] & 0xFF);
		}

		return result;

	}

	public final float getFloat(int index)
	{
		return Float.intBitsToFloat(this.getInt(index));
	}

	/**
	 * Decodes with the platform charset; a length prefix of zero or less returns null.
	 */
	public final String getString(int index)
	{

		int length = this.getInt(index);
		String result = null;

		if (length > 0)
		{
			result = new String(data, index + 4, length);
		}

		return result;

	}

}
