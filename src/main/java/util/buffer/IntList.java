/*
 * Append-only list of ints in an array that grows by a fixed step when full; add returns the index
 * of the new value.
 */
package util.buffer;

public final class IntList
{

	int[] values = null;
	int size = 0;
	int growth;

	public IntList()
	{
		this(0, 100);
	}

	public IntList(int initialCapacity, int growth)
	{
		this.growth = growth > 0 ? growth : 1;
		values = new int[initialCapacity];
	}

	public final int getSize()
	{
		return size;
	}

	public final int add(int value)
	{

		if (values == null || size >= values.length)
		{

			int[] oldValues = values;

			// With size 100 and growth 100 the array becomes 200 long.
			values = new int[size + growth];

			if (oldValues != null)
			{

				for (int i = 0; i < oldValues.length; i++)
				{
					values[i] = oldValues[i];
				}

			}

		}

		values[size] = value;
		size++;

		return size - 1;

	}

	public final int get(int index)
	{
		return values[index];
	}

}
