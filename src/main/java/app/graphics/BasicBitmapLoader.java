/*
 * Loader for the lowest SDK levels. It decodes with default BitmapFactory options and leaves
 * decoded bitmaps untouched in adjustDensity.
 */
package app.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.base.TaggedObject;

public class BasicBitmapLoader extends BitmapLoader
{
  private static final String TAG = TaggedObject.tagFor(BasicBitmapLoader.class);

  public BasicBitmapLoader()
  {
  }

  @Override
  public final BitmapFactory.Options createOptions()
  {
    return new BitmapFactory.Options();
  }

  @Override
  public final void adjustDensity(final Bitmap bitmap)
  {
  }
}
