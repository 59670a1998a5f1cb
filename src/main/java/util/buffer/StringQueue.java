/*
 * First-in, first-out queue of strings: add appends to the back, poll takes the front and shifts
 * the rest down one place, and clear empties it by resetting size only.
 */
package util.buffer;

import app.base.TaggedObject;

public class StringQueue
{

	@SuppressWarnings("unused")
	private static final String tag = TaggedObject.tagFor(StringQueue.class);

	String[] items = null;

	int size = 0;
	int growth;

	public StringQueue()
	{
		this(0, 100);
	}

	public StringQueue(int initialCapacity, int growth)
	{
		this.growth = growth > 0 ? growth : 1;
		items = new String[initialCapacity];
	}

	public final int size()
	{
		return size;
	}

	public final int add(String item)
	{

		if (items == null || size >= items.length)
		{

			String[] oldItems = items;

			// Grows to twice the size plus growth, so 100 items with growth 100 give 300 slots.
			items = new String[size + growth + size];

			if (oldItems != null)
			{

				for (int i = 0; i < oldItems.length; i++)
				{
					items[i] = oldItems[i];
				}

			}

		}

		items[size] = item;
		size++;

		return size - 1;

	}

	public final String poll()
	{

		String result = null;

		if (size != 0)
		{
			result = items[0];
			size--;

			for (int i = 0; i < size; i++)
			{
				items[i] = items[i + 1];
			}

		}

		return result;

	}

	public final void clear()
	{
		size = 0;
	}

}
