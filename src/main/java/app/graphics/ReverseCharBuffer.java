/*
 * Builds text right to left in a char array: content runs from head to the end of the array. reset
 * empties it before building. The caller reads the result through getBuffer, getHead and
 * getLength.
 */
package app.graphics;

public final class ReverseCharBuffer
{
  char[] buffer = null;
  int head;
  private int growSize;

  public ReverseCharBuffer(final int initialSize, final int growBy)
  {
    this.growSize = growBy <= 0 ? 1 : growBy;
    this.buffer = new char[initialSize];
  }

  private ReverseCharBuffer prepend(final char c)
  {
    if (head == 0)
    {
      final char[] oldBuffer = buffer;
      // Growth adds growSize free slots at the front. Example: length 4, growSize 8 becomes length
      // 12 with the old chars at 8 to 11 and head 8.
      buffer = new char[buffer.length + growSize];

      for (int i = 0; i < oldBuffer.length; i++)
        buffer[growSize + i] = oldBuffer[i];

      head = growSize;
    }
    buffer[--head] = c;

    return this;
  }

  public final ReverseCharBuffer reset()
  {
    head = buffer.length;
    return this;
  }

  public final ReverseCharBuffer prependLong(long val)
  {
    boolean isNegative = false;
    if (val < 0)
    {
      val = -val;
      isNegative = true;
    }

    if (val != 0)
    {
      while (val != 0)
      {
        // Digits are produced least significant first, which prepending puts in reading order:
        // -120 yields "-120".
        prepend((char) ('0' + (val % 10)));
        val = val / 10;
      }
    }
    else
    {
      prepend('0');
    }

    if (isNegative)
      prepend('-');

    return this;
  }

  public final ReverseCharBuffer prependString(final String str)
  {
    if (str != null)
    {
      for (int i = str.length() - 1; i >= 0; i--)
        prepend(str.charAt(i));
    }
    return this;
  }

  public final char[] getBuffer()
  {
    return buffer;
  }

  public final int getHead()
  {
    return head;
  }

  public final int getLength()
  {
    return buffer.length - head;
  }
}
