/*
 * Draws a rectangular frame from eight tile bitmaps: four corners, then top and bottom edge tiles
 * repeated across, then left and right edge tiles repeated down. The constructor loads the tiles
 * into static fields that every instance shares, so it must have run before drawBorder is called.
 * drawBorder saves the canvas matrix, shifts the origin to (x, y) and narrows the clip region
 * before each group of tiles, then undoes the shift and restores the canvas.
 */
package com.RenvoBex.Cooksters;

import LorvaTia.AV_View2D;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Region;
import app.graphics.BitmapLoader;

public final class BorderRenderer
{
	/**
	 * Static, so every renderer draws with the tiles loaded by the most recent constructor call;
	 * each stays null until one has run.
	 */
	static Bitmap leftTile = null;
	static Bitmap rightTile = null;
	static Bitmap upTile = null;
	static Bitmap downTile = null;
	
	static Bitmap downRightTile = null;
	static Bitmap upRightTile = null;
	static Bitmap downLeftTile = null;
	static Bitmap upLeftTile = null;
	
	Paint paint = new Paint();

	public BorderRenderer(Context context)
	{
		BitmapLoader loader = BitmapLoader.getInstance();
		leftTile = loader.loadResource(context, R.drawable.wyb_l);
		rightTile = loader.loadResource(context, R.drawable.wyb_r);
		upTile = loader.loadResource(context, R.drawable.wyb_u);
		downTile = loader.loadResource(context, R.drawable.wyb_d);

		downRightTile = loader.loadResource(context, R.drawable.wyb_rd);
		upRightTile = loader.loadResource(context, R.drawable.wyb_ru);
		downLeftTile = loader.loadResource(context, R.drawable.wyb_ld);
		upLeftTile = loader.loadResource(context, R.drawable.wyb_lu);
	}

	public final void drawBorder(AV_View2D canvas, int x, int y, int width, int height)
	{
		canvas.saveMatrix();
		canvas.translateCanvas(x, y, 100);
		canvas.clipRect(0,0, width, height, Region.Op.REPLACE);
		
		// Rounds up so a partial tile still covers the remainder: width 100 with 16-pixel tiles
		// gives 6 plus 1, so 7.
		int w = width / upTile.getWidth();
		if (width % upTile.getWidth() > 0) w++;
		
		int h = height / leftTile.getHeight();
		if (height % leftTile.getHeight() > 0) h++;
		
		// The two corner cells are not edge tiles; in the example above, 7 becomes 5 top tiles,
		// placed from the left tile's width onward.
		w -= 2;
		h -= 2;

		// The corners go down while the clip is still the full box; the clips set afterwards
		// exclude them.
		canvas.drawBitmapAt(upLeftTile, 0, 0, paint, 100);
		canvas.drawBitmapAt(downLeftTile, 0, height - leftTile.getHeight(), paint, 100);
		canvas.drawBitmapAt(upRightTile, width - rightTile.getWidth(), 0, paint, 100);
		canvas.drawBitmapAt(downRightTile, width - rightTile.getWidth(), height - leftTile.getHeight(), paint, 100);

		// edges are clipped so the last tile does not cover the corners
		canvas.clipRect(leftTile.getWidth(),0, width - rightTile.getWidth(), height, Region.Op.REPLACE);
		
		for (int i = 0; i < w; i++)
		{
			int x1 = leftTile.getWidth() + upTile.getWidth() * i;
			canvas.drawBitmapAt(upTile, x1, 0, paint, 100);
			canvas.drawBitmapAt(downTile, x1, height - downTile.getHeight(), paint, 100);
		}
		
		// Switching the clip to exclude the top and bottom rows keeps the vertical edges from
		// overdrawing the corner tiles.
		canvas.clipRect(0, upTile.getHeight(), width, height - downTile.getHeight(), Region.Op.REPLACE);
		for (int i = 0; i < h; i++)
		{
			int y1 = upTile.getHeight() + leftTile.getHeight() * i;
			canvas.drawBitmapAt(leftTile, 0,y1, paint, 100);
			canvas.drawBitmapAt(rightTile, width - rightTile.getWidth(),y1, paint, 100);
		}
		
		// Reverses the earlier shift before restore, so the canvas offset is back to where it was
		// on entry.
		canvas.translateCanvas(-x, -y, 100);
		canvas.restore();
	}
}
