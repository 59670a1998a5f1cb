/*
 * A Paint whose setTextSize passes every size through ScreenScale with this paint's scale value
 * and applies a floor. It also has static helpers that total per-character widths.
 */
package app.graphics;

import android.graphics.Paint;

import app.base.ScreenScale;

public final class ScaledPaint extends Paint
{
  public int scale = 101;
  public int minTextSize = -1;

  public ScaledPaint(final int scale)
  {
    this.scale = scale;

    minTextSize = 7;
  }

  /**
   * Sums each character's width truncated to int, so the total can be less than the float sum. It
   * returns -1 when text or font is null.
   */
  public static int measureText(final String text, final Paint font)
  {
    int width = -1;

    if (text != null && font != null)
    {
      final float[] _cwidths = new float[text.length()];
      font.getTextWidths(text, _cwidths);

      width = 0;
      for (int i = 0; i < _cwidths.length; i++)
        width += (int) _cwidths[i];
    }

    return width;
  }

  public static int measureText(final char[] text, final int index, final int count, final Paint font)
  {
    int width = -1;

    if (text != null && font != null)
    {
      final float[] _cwidths = new float[count];
      font.getTextWidths(text, index, count, _cwidths);

      width = 0;
      for (int i = 0; i < _cwidths.length; i++)
        width += (int) _cwidths[i];
    }

    return width;
  }

  @Override
  public final void setTextSize(float size)
  {
    // The scaled size is truncated to a whole number, then raised to minTextSize whenever that is
    // positive and larger.
    size = (int) ScreenScale.scaleByCurrent(size, scale);
    if (minTextSize > 0 && size < minTextSize)
      size = minTextSize;

    super.setTextSize(size);
  }
}
