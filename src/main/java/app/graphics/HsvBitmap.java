/*
 * Recolours a bitmap so every pixel takes one chosen hue while keeping its own saturation,
 * brightness and alpha. The constructor extracts those three values per pixel and copies the
 * source pixels. setHue rebuilds the pixels array from them, and draw paints that array onto a
 * view's canvas at a vertical offset. Until setHue is first called, draw shows the source colours.
 */
package app.graphics;

import LorvaTia.AV_View2D;

import android.graphics.Bitmap;
import android.graphics.Paint;

public final class HsvBitmap
{
  /**
   * The last hue applied; setHue does nothing when called again with the same value.
   */
  int   hue       = 999999;
  // per pixel: alpha << 16 | saturation << 8 | value, saturation and value in percent
  int[] hsv       = null;
  /**
   * ARGB pixels in row-major order, width per row, which draw paints directly.
   */
  int[] pixels;
  int   width;
  int   height;

  public HsvBitmap(final Bitmap bitmap)
  {
    convertToHsv(bitmap);
  }

  private void convertToHsv(final Bitmap bitmap)
  {
    if (bitmap != null)
    {
      int alpha;
      int r;
      int g;
      int b;
      int v;
      int s;

      width = bitmap.getWidth();
      height = bitmap.getHeight();
      final int size = width * height;

      hsv = new int[size];
      pixels = new int[size];

      bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
      for (int p = 0; p < size; p++)
      {
        final int pixel = pixels[p];

        b = pixel & 0xFF;
        g = (pixel >>> 8) & 0xFF;
        r = (pixel >>> 16) & 0xFF;
        alpha = pixel >>> 24;

        final int max, min;
        if (r > g)
        {
          max = (r > b) ? r : b;
          min = (g < b) ? g : b;
        }
        else
        {
          max = (g > b) ? g : b;
          min = (r < b) ? r : b;
        }
        if (max != 0)
        {
          // The 255 factors cancel, leaving the percentage (max-min)*100/max. Example: RGB
          // 200,100,50 gives max 200 and min 50, so saturation is 75 and value is 200*100/255,
          // which is 78.
          s = (max - min) * 255 * 100 / max / 255;
        }
        else
          s = 0;

        v = max * 100 / 255;

        // Alpha occupies bits 16 to 23. Saturation and value are at most 100, so each fits in its
        // 8-bit field.
        hsv[p] = alpha << 16 | (s << 8 | v);
      }
    }
  }

  public final void setHue(final int hue)
  {
    if (this.hue != hue)
    {
      this.hue = hue;

      int r;
      int g;
      int b;

      final int size = width * height;
      for (int p1 = 0; p1 < size; p1++)
      {
        final int hsvX = hsv[p1];

        int v;
        int s;
        int alpha;

        v = hsvX & 0xFF;
        s = (hsvX >>> 8) & 0xFF;
        alpha = (hsvX >>> 16) & 0xFF;

        int pixel;
        // convertToHsv only stores values from 0 to 100, so these clamps leave its data unchanged.
        if (s > 100)
        {
          s = 100;
        }
        else if (s < 0)
        {
          s = 0;
        }

        if (v > 100)
        {
          v = 100;
        }
        else if (v < 0)
        {
          v = 0;
        }

        // Zero brightness gives black with the original alpha, whatever the saturation.
        if (v == 0)
        {
          pixel = alpha << 24;
          pixel += 0 << 0;
        }
        else
        {
          if (s == 0)
          {
            final int gray = (v * 255) / 100;

            pixel = alpha << 24;
            pixel = pixel | gray << 8;
            pixel = pixel | gray << 16;
            pixel = pixel | gray << 0;
          }
          else
          {
            // sector of the colour wheel and the position inside it in percent
            final int sector = hue / 60;
            // Example: hue 90 gives sector 1 and i = 9000/60 - 100 = 50.
            final int i = hue * 100 / 60 - sector * 100;

            // p, q and t are products of two percentages, so they are divided by 10000 to reach
            // 0-255, while v alone is divided by 100. Example: s 75, v 78, i 50 gives p 1950, so
            // the low channel is 49.
            final int p = (100 - s) * v;
            final int q = (100 - s * i / 100) * v;
            final int t = v * (100 - s * (100 - i) / 100);

            switch (sector)
            {
              case 0:
              {
                r = v * 255 / 100;
                g = t * 255 / 10000;
                b = p * 255 / 10000;
              }
              break;
              case 1:
              {
                r = q * 255 / 10000;
                g = v * 255 / 100;
                b = p * 255 / 10000;
              }
              break;
              case 2:
              {
                r = p * 255 / 10000;
                g = v * 255 / 100;
                b = t * 255 / 10000;
              }
              break;
              case 3:
              {
                r = p * 255 / 10000;
                g = q * 255 / 10000;
                b = v * 255 / 100;
              }
              break;
              case 4:
              {
                r = t * 255 / 10000;
                g = p * 255 / 10000;
                b = v * 255 / 100;
              }
              break;
              case 5:
              {
                r = v * 255 / 100;
                g = p * 255 / 10000;
                b = q * 255 / 10000;
              }
              break;
              // Hues from 360 to 419 give sector 6, handled like sector 0. Negative or larger hues
              // use the sector 5 formulas.
              case 6:
              {
                r = v * 255 / 100;
                g = t * 255 / 10000;
                b = p * 255 / 10000;
              }
              break;
              default:
              {
                r = v * 255 / 100;
                g = p * 255 / 10000;
                b = q * 255 / 10000;
              }
              break;
            }
            pixel = alpha << 24;
            pixel |= b << 0;
            pixel |= g << 8;
            pixel |= r << 16;
          }
        }

        pixels[p1] = pixel;
      }
    }
  }

  public final void draw(final AV_View2D view, final int top, final Paint paint)
  {
    // Draws the int array with stride width at x 0, y top; the true argument keeps the alpha
    // channel.
    view.getCanvas().drawBitmap(pixels, 0, width,
            0, top,
            width, height, true, paint
    );
  }

}
