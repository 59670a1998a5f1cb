/*
 * Paints a frame of width by height at the canvas origin, using centerTile's size as the grid cell
 * for every piece. Corners go in the four corner cells, then edges and centre fill the cells
 * between them. Each pass runs under its own clip band so that overhanging tiles do not spill into
 * neighbouring bands. Without a centre tile it fills black and draws a white outline instead. Both
 * paths save the clip and restore it at the end.
 */
package scroll;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Region;

public final class FrameDrawer {
	static Paint paint = new Paint();

	private static Bitmap placeholder = null;	
	
	public static void drawFrame(Canvas canvas, int width, int height) {
		if(FrameBitmaps.centerTile != null) {
			canvas.save(Canvas.CLIP_SAVE_FLAG);
			// REPLACE makes each later clipRect set a new band outright rather than narrowing the
			// previous clip, so corners here draw under the full frame clip.
			canvas.clipRect(0, 0, width, height, Region.Op.REPLACE);
			
			int x, y; 
			// The tile counts round up. For width 250 and a 64-wide tile, 250/64 is 3 with
			// remainder 58, giving 4 columns and ti = 2 inner columns between the two corner
			// columns.
			int tiles_x = width/FrameBitmaps.centerTile.getWidth();
			if(width % FrameBitmaps.centerTile.getWidth() > 0) 
				tiles_x++;
			int tiles_y = height/FrameBitmaps.centerTile.getHeight();
			if(height % FrameBitmaps.centerTile.getHeight() > 0)
				tiles_y++;
			
			int ti, tj;
			ti = tiles_x - 2;
			tj = tiles_y - 2;
			
			//corners
			drawTile(canvas, FrameBitmaps.topLeftCorner, 0, 0);
			drawTile(canvas, FrameBitmaps.bottomLeftCorner, 
					0, height - FrameBitmaps.centerTile.getHeight());
			// Right and bottom pieces are anchored to the far edge rather than the grid, so they
			// can overlap the last inner cell. With width 250 the right column starts at 186,
			// while the inner columns span 64 to 192.
			drawTile(canvas, FrameBitmaps.topRightCorner, 
					width - FrameBitmaps.centerTile.getWidth(), 0);
			drawTile(canvas, FrameBitmaps.bottomRightCorner, 
					width - FrameBitmaps.centerTile.getWidth(), 
					height - FrameBitmaps.centerTile.getHeight());
			
			// Limits the top and bottom edges to the span between the corner columns, from 64 to
			// 186 in the 250 example, so the last edge tile is cut instead of covering a corner.
			canvas.clipRect(FrameBitmaps.centerTile.getWidth(), 0, 
					width - FrameBitmaps.centerTile.getWidth(), height, Region.Op.REPLACE);
			//horizontal edges
			for(int i = 0; i < ti; i++ ){				
				x = FrameBitmaps.centerTile.getWidth() + FrameBitmaps.centerTile.getWidth()*i;				
				drawTile(canvas, FrameBitmaps.topEdge, x, 0);
				drawTile(canvas, FrameBitmaps.bottomEdge, 
						x, height - FrameBitmaps.centerTile.getHeight());
			}
			
			// Full width but without the top and bottom rows, so the left and right edges stop
			// short of the corners.
			canvas.clipRect(0, FrameBitmaps.centerTile.getHeight(), 
					width, height - FrameBitmaps.centerTile.getHeight(), 
					Region.Op.REPLACE);
			//vertical edges
			for(int i = 0; i < tj; i++ ){				
				y = FrameBitmaps.centerTile.getHeight() + FrameBitmaps.centerTile.getHeight()*i;
				drawTile(canvas, FrameBitmaps.leftEdge, 0, y);
				drawTile(canvas, FrameBitmaps.rightEdge, 
						width - FrameBitmaps.centerTile.getWidth(), y);
			}
			
			//center
			canvas.clipRect(FrameBitmaps.centerTile.getWidth(), FrameBitmaps.centerTile.getHeight(), 
					width - FrameBitmaps.centerTile.getWidth(), 
					height - FrameBitmaps.centerTile.getHeight(), Region.Op.REPLACE);
			
			// Fills the same ti by tj inner grid under an interior clip, so a partial last tile is
			// trimmed at the right and bottom edges.
			for(int j = 0; j < tj; j++ ){
				y = FrameBitmaps.centerTile.getHeight() + 
					FrameBitmaps.centerTile.getHeight()*j;
				for(int i = 0; i < ti; i++ ){
					x = FrameBitmaps.centerTile.getWidth() + 
						FrameBitmaps.centerTile.getWidth()*i;
					drawTile(canvas, FrameBitmaps.centerTile, x, y);
				}
				
			}
			canvas.restore();			
		}
		else {
			// Fallback when there is no centre tile: solid black fill plus a white stroke.
			canvas.save(Canvas.CLIP_SAVE_FLAG);
			canvas.clipRect(0, 0, width, height, Region.Op.REPLACE);
			canvas.drawARGB(0xff, 0, 0, 0);
			paint.setARGB(0xff, 0xFF, 0xFF, 0xFF);
			paint.setStyle(Paint.Style.STROKE);
			// Uses width - 1 and height - 1 so that the right and bottom strokes land on the last
			// pixels inside the clip.
			canvas.drawRect(0, 0, width - 1, height - 1, paint);
		
			canvas.restore();
		}
		
			
	
	}
	
	/**
	 * A null bitmap is skipped, leaving that cell showing whatever was drawn beneath it.
	 */
	private static void drawTile(Canvas canvas, Bitmap bitmap, int x, int y) {
		if(bitmap != null)
			canvas.drawBitmap(bitmap, x, y, paint);
	}
	


}
