/*
 * Draws a BitmapHolder onto a canvas that setCanvas must supply first, since canvas starts null.
 * Each image goes at the left position from ScreenScale.scaleX and a vertical position converted
 * from ypos by ScreenScale.scaleY. An uncropped holder is drawn at the bitmap's own size. A
 * cropped holder has its whole bitmap stretched into a rectangle of the holder's width and height.
 * The two Rects are reused on every call rather than allocated per draw.
 */
package image;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import app.base.ScreenScale;
import app.base.TaggedObject;

public class BitmapDrawer  {
	
	private Canvas canvas;
	   	
    public Matrix matrix;
    public Paint paint;	
    private final static String TAG = TaggedObject.tagFor(BitmapDrawer.class);
    
    Rect srcRect;
    Rect dstRect;
    
    public BitmapDrawer() {
    	matrix = new Matrix();    	
    	paint = new Paint();
 
    	srcRect = new Rect();
    	dstRect = new Rect();
    }

    public final void setCanvas(Canvas dst) {
    	canvas = dst;

    }
    
	/**
	 * Uses the paint argument, not the paint field. Cropped example: if x1 is 10 and y1 is 50, a
	 * 200 by 100 holder fills the rectangle from left 10, top 50 to right 210, bottom 150.
	 */
	public final void draw(BitmapHolder src, float ypos, Paint paint) {
		float x1 = ScreenScale.scaleX(0, 100);
		float y1 = ScreenScale.scaleY(ypos, 100);
		
		if(!src.cropped) {
			canvas.drawBitmap(src.bitmap, x1, y1, paint);
		}
		else {
			srcRect.top = srcRect.left = 0;
			srcRect.right = src.bitmap.getWidth();
			srcRect.bottom = src.bitmap.getHeight();
			
			dstRect.top = (int)y1;
			dstRect.left = (int)x1;
			dstRect.right = dstRect.left + src.width;
			dstRect.bottom = dstRect.top + src.height;
			canvas.drawBitmap(src.bitmap, srcRect, dstRect, paint);
		}
	}      
}
