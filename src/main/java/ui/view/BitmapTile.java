package ui.view;

import LorvaTia.AV_View2D;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import app.base.TaggedObject;
import app.graphics.BitmapLoader;
import image.BitmapLoadException;

/**
 * BitmapTile encapsulates an image of tiles that the implementing class
 * can display. It performs scaling and positioning for the implementing
 * class.
 * <P>
 * The structure of thing is: you get one big image that contains a number of
 * rows and columns of tiles, this manager then exposes facility to draw a tile
 * scaled, into a given rectangle, or at the pixel point passed. Each tile MUST
 * be a uniform size.
 */
public class BitmapTile
{
	private static final String tag = TaggedObject.tagFor (BitmapTile.class);

	/** Source rectangle of the tile within the image */
	private static final Rect tileRect = new Rect();

	/** Destination rectangle on the view */
	private static final Rect drawRect = new Rect();

	/** Number of tile rows in image */
	final int rows;

	/** Number of tile columns in image */
	final int columns;

	/** Accelerate subsetting and positioning of tiles */
	private int tileWidth;
	private int tileHeight;

	/** Image holding all tiles */
	private Bitmap bitmap;

	/**
	 * Loads the tile image from a resource. The dimension of each tile
	 * is the image size divided by the column and row counts.
	 * 
	 * @param context
	 *            the context to load the resource from
	 * @param resID
	 *            The {@link Context}'s resource ID
	 * @param columnsP
	 *            the number of columns representing the tile set
	 * @param rowsP
	 *            the number of rows representing the tile set
	 * @throws BitmapLoadException if the image did not load
	 */
	public BitmapTile (Context context, int resID, int columnsP, int rowsP) throws BitmapLoadException
	{
		rows = rowsP;
		columns = columnsP;

		bitmap = BitmapLoader.getInstance().loadResource (
			context, resID, columnsP, rowsP);

		// The sizes are set to zero before the throw, so they never hold stale values.
		if (bitmap == null)
		{
			tileWidth = 0;
			tileHeight = 0;

			throw new BitmapLoadException();
		}

		// avoid recalculation of these two numbers by storing them
		// in instance variables
		tileWidth = bitmap.getWidth() / columnsP;
		tileHeight = bitmap.getHeight() / rowsP;
	}

	public int getColumns ()
	{
		return columns;
	}

	/**
	 * Gets the width of a tile in pixels
	 * 
	 * @return width of the tile in pixels
	 */
	public int getTileWidth ()
	{
		return tileWidth;
	}

	/**
	 * Gets the height of a tile in pixels
	 * 
	 * @return the height of the tile in pixels
	 */
	public int getTileHeight ()
	{
		return tileHeight;
	}

	/**
	 * After this call the draw methods do nothing, because the bitmap is null.
	 */
	public void recycle ()
	{
		if (null != bitmap) {bitmap.recycle();}
		bitmap = null;
		tileWidth = 0;
		tileHeight = 0;
	}

	public void drawTile (
			AV_View2D view, int columnP, int rowP, Rect bounds,
			Paint paint, int coordinateRelative)
	{
		// No bounds check is made; a column or row outside the grid yields a source rectangle
		// outside the image.
		tileRect.left = tileWidth * columnP;
		tileRect.top = tileHeight * rowP;
		tileRect.right = tileRect.left + tileWidth;
		tileRect.bottom = tileRect.top + tileHeight;

		if (null != bitmap)
			view.drawBitmapRect (
				bitmap, tileRect, bounds, paint, coordinateRelative);
	}

	/**
	 * Draws one of the tiles scaled at the passed position.
	 * 
	 * @param view
	 * @param columnP
	 * @param rowP
	 * @param left
	 *            desired left position (in the world pixel space)
	 * @param top
	 *            desired top position (in the world pixel space)
	 * @param scale
	 *            factor applied to the tile width and height
	 * @param paint
	 *            Paint to be used when drawing the bitmap
	 */
	public void drawScaled (
	    AV_View2D view, int columnP, int rowP,
	    int left, int top, float scale, Paint paint)
	{
		drawRect.left = left;
		drawRect.top = top;
		// The scaled size is truncated; a 33-pixel tile at scale 1.5 becomes 49 pixels.
		drawRect.right = drawRect.left + (int) (tileWidth * scale);
		drawRect.bottom = drawRect.top + (int) (tileHeight * scale);

		drawTile (view, columnP, rowP, drawRect, paint, 100);
	}

	public void drawCentered (AV_View2D view, int columnP, int centerX, int centerY, Paint paint)
	{
		// Half the tile size is found with a right shift; an odd size such as 33 gives 16, which
		// leaves the tile one pixel right of true center.
		drawRect.left = centerX - (tileWidth >> 1);
		drawRect.top = centerY - (tileHeight >> 1);
		drawRect.right = drawRect.left + tileWidth;
		drawRect.bottom = drawRect.top + tileHeight;

		// Only row 0 is drawn, with 6 passed as coordinateRelative where the other draws pass 100.
		drawTile (view, columnP, 0, drawRect, paint, 6);
	}

	/**
	 * Draws a tile of the first row at the passed location
	 * 
	 * @param view
	 * @param columnP
	 * @param left
	 *            left position (in the world pixel space)
	 * @param top
	 *            top position (in the world pixel space)
	 * @param paint
	 *            Paint to be used when drawing the bitmap
	 */
	public void drawAt (AV_View2D view, int columnP, int left, int top, Paint paint)
	{
		drawRect.left = left;
		drawRect.top = top;
		drawRect.right = drawRect.left + tileWidth;
		drawRect.bottom = drawRect.top + tileHeight;

		drawTile (view, columnP, 0, drawRect, paint, 100);
	}
}
