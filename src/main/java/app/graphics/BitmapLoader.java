/*
 * Decodes drawable resources into bitmaps sized for the screen. Subclasses supply the decode
 * options and a step run after each decode. The public load methods first read only the image
 * bounds and derive a target size. They then call decodeWithSize, which picks a subsampling
 * factor, decodes, scales to the exact size and calls adjustDensity. getInstance creates one
 * shared loader on first use, chosen by SDK level, and keeps it in the static instance field.
 */
package app.graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.base.ScreenScale;
import app.base.SdkVersion;
import app.base.TaggedObject;

import com.RenvoBex.Cooksters.R;

public abstract class BitmapLoader
{
  private static final String TAG     = TaggedObject.tagFor(BitmapLoader.class);
  static BitmapLoader         instance;

  protected BitmapLoader()
  {
  }

  /**
   * Rounds to the nearest multiple of modulo, with halves rounding up, and never returns less than
   * modulo; non-positive arguments become 1. Examples with modulo 4: 13 gives 12, 14 gives 16 and
   * 1 gives 4.
   */
  private static int roundToMultiple(final int inSize, final int modulo)
  {
    int size = inSize;
    int scale = modulo;

    if (size <= 0)
      size = 1;

    if (scale <= 0)
      scale = 1;

    if ((size % scale) != 0)
    {
      // With modulo 1 the remainder is always 0, so this branch is skipped and the size is
      // returned unchanged.
      if ((size % scale) >= (scale >> 1))
        size = scale * (size / scale + 1);
      else if ((size / scale) > 0)
        size = size - (size % scale);
      else
        size = scale;
    }

    return size;
  }

  /**
   * Scales a source dimension through ScreenScale, then snaps the result to a multiple of modulo;
   * fitHeight does the same for the vertical axis.
   */
  public static int fitWidth(final int inSize, final int scale, final int modulo)
  {
    int sizeX = (int) (ScreenScale.scaleX(inSize, scale));
    return roundToMultiple(sizeX, modulo);
  }

  public static int fitHeight(final int inSize, final int scale, final int modulo)
  {
    int sizeY = (int) (ScreenScale.scaleY(inSize, scale));
    return roundToMultiple(sizeY, modulo);
  }

  private Bitmap decodeSampled(final Resources res, final int resID, final int sampleSize)
  {
    Bitmap bitmap = null;
    try
    {
      // A sample size of 1 decodes at full resolution; larger values shrink both sides by that
      // factor.
      final int adjusted = (sampleSize <= 0) ? 1 : sampleSize;

      final BitmapFactory.Options options = createOptions();
      options.inSampleSize = adjusted;
      options.inJustDecodeBounds = false;

      // Any Error thrown while decoding, such as OutOfMemoryError, is swallowed, and the method
      // returns null.
      bitmap = BitmapFactory.decodeResource(res, resID, options);
    }
    catch (Error e)
    {
    }

    return bitmap;
  }

  private static Bitmap scaleBitmap(final Bitmap inBitmap, final int scaledWidth, final int scaledHeight)
  {
    Bitmap scaledBitmap = inBitmap;
    try
    {
      // No new bitmap is made when the size already matches, so the input is returned as is.
      if (scaledWidth != inBitmap.getWidth() || scaledHeight != inBitmap.getHeight())
      {
        scaledBitmap = Bitmap.createScaledBitmap(inBitmap, scaledWidth, scaledHeight, true);

        // The source is recycled only when a distinct copy was returned. If scaling throws, the
        // original bitmap is returned.
        if (scaledBitmap != inBitmap)
          inBitmap.recycle();
      }
    }
    catch (Exception e)
    {
    }

    return scaledBitmap;
  }

  /**
   * A ratio of 1 on both axes means the scaled size is not rounded.
   */
  public final Bitmap loadResource(final Context context, final int resId)
  {
    return loadResource(context, resId, 1, 1);
  }

  /**
   * The two ratio arguments become the rounding multiples for the scaled width and height.
   */
  public final Bitmap loadResource(final Context context, final int resId, final int ratioWidth, final int ratioHeight)
  {
    // Scale key 6 is passed to ScreenScale for both axes.
    return loadScaledResource(context.getResources(), resId, 6, ratioWidth, ratioHeight);
  }

  public final int[] readDimensions(final Resources res, final int resID)
  {
    int[] size = null;
    try
    {
      final BitmapFactory.Options options = createOptions();
      // Only the header is read, so no pixel memory is allocated. Callers reject non-positive
      // outWidth or outHeight; an exception gives null.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeResource(res, resID, options);

      size = new int[] { options.outWidth, options.outHeight };
    }
    catch (Exception e)
    {
    }

    return size;
  }

  public static BitmapLoader getInstance()
  {
    if (instance == null)
    {
      // SDK level 5 and above gets UnscaledBitmapLoader, level 4 gets DensityBitmapLoader, and
      // anything lower gets BasicBitmapLoader.
      if (SdkVersion.sdkLevel >= 5)
        instance = new UnscaledBitmapLoader();
      else if (SdkVersion.sdkLevel > 3)
        instance = new DensityBitmapLoader();
      else
        instance = new BasicBitmapLoader();
    }
    return instance;
  }

  public final Bitmap loadScaledResource(final Resources res, final int resId, final int scale, final int reqScaleWidth, final int reqScaleHeight)
  {
    Bitmap bitmap = null;

    final int[] size = readDimensions(res, resId);
    // Returns null when the bounds cannot be read or are not positive.
    if (size != null && size[0] > 0 && size[1] > 0)
    {
      final int newWidth = fitWidth(size[0], scale, reqScaleWidth);
      final int newHeight = fitHeight(size[1], scale, reqScaleHeight);

      bitmap = decodeWithSize(res, resId, size[0], size[1], newWidth, newHeight);
    }

    return bitmap;
  }

  /**
   * Always decodes the menu_tlo drawable. It scales the drawable by scaleToFit and crops the
   * centre to the requested size. When scale is non-null, its first two slots receive the
   * horizontal and vertical scale factors. Example with option 3: an 800x600 source and a 400x400
   * request scale to 533x400, then crop at x 66 to give 400x400.
   */
  public final Bitmap loadCroppedResource(final Resources res, final int newWidth, final int newHeight, final int option, final float[] scale)
  {
    final int[] nfo = readDimensions(res, R.drawable.menu_tlo);
    if (nfo != null && nfo[0] > 0 && nfo[1] > 0)
    {
      int toWidth = newWidth;
      int toHeight = newHeight;
      final int[] scaled = scaleToFit(nfo[0], nfo[1], toWidth, toHeight, option);

      if (scale != null)
      {
        scale[0] = (float) scaled[0];
        scale[0] /= (float) nfo[0];
        scale[1] = (float) scaled[1];
        scale[1] /= (float) nfo[1];
      }

      Bitmap bitmap = decodeWithSize(res, R.drawable.menu_tlo, nfo[0], nfo[1], scaled[0], scaled[1]);
      if (bitmap == null)
        return null;

      // Clamping to the decoded size keeps the crop rectangle inside the bitmap when the scaled
      // image is smaller than requested.
      toWidth = (toWidth > bitmap.getWidth()) ? bitmap.getWidth() : toWidth;
      toHeight = (toHeight > bitmap.getHeight()) ? bitmap.getHeight() : toHeight;
      // crop the centre of the scaled bitmap
      final int shiftHor = (bitmap.getWidth() - toWidth) >> 1;
      final int shiftVer = (bitmap.getHeight() - toHeight) >> 1;

      try
      {
        // If the crop throws an Error, the method returns null.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, shiftHor, shiftVer, toWidth, toHeight);
        if (newBitmap != bitmap)
          bitmap.recycle();

        bitmap = newBitmap;
      }
      catch (Error e)
      {
        bitmap = null;
      }

      return bitmap;
    }
    return null;
  }

  /**
   * A zero target falls back to the source size, then to 1. The sample factor is the smaller
   * integer ratio, so both decoded sides stay at or near the target. Example: a 1000x800 source
   * with a 300x300 target gives ratios 3 and 2, so it decodes at sample 2 and then scales to
   * exactly 300x300.
   */
  public final Bitmap decodeWithSize(final Resources res, final int resID, final int sourceWidth, final int sourceHeight, final int newWidth, final int newHeight)
  {
    int newWidthX = newWidth;
    int newHeightX = newHeight;

    if (newWidthX == 0)
      newWidthX = sourceWidth;

    if (newWidthX == 0)
      newWidthX = 1;

    if (newHeightX == 0)
      newHeightX = sourceHeight;

    if (newHeightX == 0)
      newHeightX = 1;

    int factorWidth = sourceWidth / newWidthX;
    int factorHeight = sourceHeight / newHeightX;
    int sampleSize = (factorWidth < factorHeight) ? factorWidth : factorHeight;
    if (sampleSize <= 0)
      sampleSize = 1;

    Bitmap bitmap = decodeSampled(res, resID, sampleSize);
    if (bitmap != null)
    {
      bitmap = scaleBitmap(bitmap, newWidthX, newHeightX);

      adjustDensity(bitmap);
    }

    return bitmap;
  }

  /**
   * Called for every bounds read and every decode, so each call must return a fresh options
   * object.
   */
  public abstract BitmapFactory.Options createOptions();

  /**
   * Runs on each successfully decoded and scaled bitmap.
   */
  public abstract void adjustDensity(Bitmap bitmap);

  /**
   * Option 0 and unknown options return the requested size unchanged, which stretches the image.
   * Options 3 and 30 take the larger of the two axis factors, so the result covers the request.
   * Example with option 30: a 200x100 source and a 400x400 request give a cover of 4, so the scale
   * stays 1 and the result is 200x100.
   */
  public static int[] scaleToFit(final int outWidth, final int outHeight, final int reqScaleWidth, final int reqScaleHeight, final int option)
  {
    float scale = 1.0f;
    int newWidth = reqScaleWidth;
    int newHeight = reqScaleHeight;

    final int[] outSize = new int[2];
    final float scaleX = (float) reqScaleWidth / (float) outWidth;
    final float scaleY = (float) reqScaleHeight / (float) outHeight;

    switch (option)
    {
      case 0 :
        break;
      case 3 :
      case 30 :
      {
        // cover the requested area; option 30 never enlarges the image
        final float cover = (scaleX > scaleY) ? scaleX : scaleY;
        if (option != 30 || !(cover > 1.0f))
          scale = cover;

        newWidth = (int) (outWidth * scale);
        newHeight = (int) (scale * outHeight);
      }
        break;
      default :
        break;
    }

    outSize[0] = newWidth;
    outSize[1] = newHeight;

    return outSize;
  }
}
