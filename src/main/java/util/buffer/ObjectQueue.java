/*
 * First-in, first-out queue of objects held in a typed array that grows five slots at a time; add
 * appends at the end and poll removes from the front by shifting every remaining item down one
 * place.
 */
package util.buffer;

import app.base.TaggedObject;

import java.lang.reflect.Array;

public class ObjectQueue
{

	@SuppressWarnings("unused")
	private static final String tag = TaggedObject.tagFor(ObjectQueue.class);

	Object[] items = null;

	int size = 0;
	int growth;

	int mark = -1;
	int cursor = -1;

	boolean dirty = false;

	private Class type;

	/**
	 * type must be an array class such as String[].class: its component type builds the backing
	 * array and the cast checks the result.
	 */
	public ObjectQueue(Class type)
	{

		this.type = type;

		growth = 5;

		items = (Object[]) type.cast(Array.newInstance(type.getComponentType(), growth));

	}

	public final int size()
	{
		return size;
	}

	public final int add(Object item)
	{

		if (items == null || size >= items.length)
		{

			Object[] oldItems = items;

			items = (Object[]) type.cast(Array.newInstance(type.getComponentType(), size + growth));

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

	/**
	 * Returns the front item without removing it, or null when the queue is empty.
	 */
	public final Object peek()
	{
		return items[0];
	}

	public final Object poll()
	{

		Object result = null;

		if (size != 0)
		{

			result = items[0];
			size--;

			for (int i = 0; i < size; i++)
			{
				items[i] = items[i + 1];
			}

			// Prevent use of duplicated reference.
			items[size] = null;
		}

		return result;

	}

}
