/*
 * Decodes resources without density scaling. createOptions turns off inScaled, and adjustDensity
 * sets each bitmap's density to 0, which is Bitmap.DENSITY_NONE, so canvases draw it at its pixel
 * size.
 */
package app.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.base.TaggedObject;

public class DensityBitmapLoader extends BitmapLoader
{
  private static final String TAG = TaggedObject.tagFor(DensityBitmapLoader.class);

  public DensityBitmapLoader()
  {
  }

  @Override
  public final void adjustDensity(final Bitmap bitmap)
  {
    if (bitmap != null)
    {
      bitmap.setDensity(0);

    }
  }

  @Override
  public final BitmapFactory.Options createOptions()
  {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inScaled = false;

    return options;
  }
}
