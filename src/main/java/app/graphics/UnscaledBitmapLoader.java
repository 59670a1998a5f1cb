/*
 * Adds nothing to DensityBitmapLoader; getInstance picks it at SDK level 5 and above.
 */
package app.graphics;

import app.base.TaggedObject;

public class UnscaledBitmapLoader extends DensityBitmapLoader
{
  private static final String TAG = TaggedObject.tagFor(UnscaledBitmapLoader.class);

  public UnscaledBitmapLoader()
  {
  }
}
