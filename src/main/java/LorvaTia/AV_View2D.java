/*
 * An abstract Android view whose drawing helpers scale each coordinate through ScreenScale and
 * then draw on the Canvas last handed to onDraw. onDraw stores that canvas, lets the subclass draw
 * through drawContent and then the ScrollArea listener draw over it. onDraw then invalidates, so
 * the view keeps redrawing. Touch events pass through a PointerTracker, and each pointer is
 * recorded by a TouchRecorder. Each pointer then goes to the listener if one is set, or to the
 * subclass's onInput. The canvas field is null until the first onDraw, so the drawing helpers
 * depend on that call having happened.
 */
package LorvaTia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.base.ScreenScale;
import app.base.TaggedObject;

import app.graphics.ReverseCharBuffer;
import app.graphics.ScaledPaint;

import scroll.ScrollArea;

import input.PointerTracker;
import input.TouchRecorder;

public abstract class AV_View2D extends View
{
    private final String logTag = TaggedObject.tagFor(AV_View2D.class);
	
// declarations
	public ScrollArea listener;
	
    public Matrix matrix = new Matrix();
    public Paint paint = new Paint();
    private Canvas canvas;

    private MotionEvent motionEvent;
    private PointerTracker pointers = null;
    public TouchRecorder tracker = null;
    
// class
    // rect holds left, top, width and height
    public static boolean isInside(int[] rect, int x, int y)
    {
    	// Edges are inclusive: rect {10, 20, 30, 40} accepts x from 10 to 40 and y from 20 to 60.
    	return (rect[0] <= x && rect[1] <= y &&
    			rect[0]+rect[2] >= x && rect[1]+rect[3] >= y);
    }
    
// helpers
    public final Canvas getCanvas() {
    	return canvas;
    }
	/**
	 * Each edge is scaled on its own axis, with coordinateRelative passed straight to ScreenScale.
	 */
	public final void drawRect(float left, float top, float right, float bottom, Paint paint, int coordinateRelative)
	{
		left = ScreenScale.scaleX(left, coordinateRelative);
		right = ScreenScale.scaleX(right, coordinateRelative);
		top = ScreenScale.scaleY(top, coordinateRelative);
		bottom = ScreenScale.scaleY(bottom, coordinateRelative);
		canvas.drawRect(left, top, right, bottom, paint);
	}
    public final void translateCanvas(float x, float y, int coordinateRelative) {
    	x = ScreenScale.scaleX(x, coordinateRelative);
    	y = ScreenScale.scaleY(y, coordinateRelative);
		canvas.translate(x, y);
    }
    public final void restoreToCount(int count) { canvas.restoreToCount(count); }

    protected abstract void drawContent(AV_View2D v);

// drawing
    Rect srcRect = new Rect();
    /**
     * Scratch rectangles shared by the bitmap helpers and overwritten on every call rather than
     * allocated per draw.
     */
    Rect dstRect = new Rect();
    /**
     * Only the top-left corner goes through ScreenScale. The size is the bitmap's pixel size times
     * scale, so a 64x32 bitmap at scale 1.5 fills 96x48 pixels.
     */
    public final void drawBitmapScaled(Bitmap image, float scale, int x, int y)
    {
    	if (image == null)
    		return;
		srcRect.left = 0;
		srcRect.top = 0;
		srcRect.right = image.getWidth();
		srcRect.bottom = image.getHeight();
		dstRect.left = (int) ScreenScale.scaleX(x, 100);
		dstRect.top = (int) ScreenScale.scaleY(y, 100);
		dstRect.right = dstRect.left + (int) (srcRect.right * scale);
		dstRect.bottom = dstRect.top + (int) (srcRect.bottom * scale);
		canvas.drawBitmap(image, srcRect, dstRect, null);
    }
    public final void drawBitmapAt(Bitmap image, int x, int y, Paint paint, int coordinateRelative)
    {
    	if (image == null)
    		return;
    	x = (int) ScreenScale.scaleX(x, coordinateRelative);
    	y = (int) ScreenScale.scaleY(y, coordinateRelative);
    	canvas.drawBitmap(image, x, y, paint);
    }
    /**
     * The source rectangle is used as given, in bitmap pixels. Only the destination is scaled,
     * into the shared dstRect field, so the caller's dstRect is left unchanged.
     */
    public final void drawBitmapRect(Bitmap image, Rect srcRect, Rect dstRect, Paint paint, int coordinateRelative) 
    {
    	if (image == null)
    		return;
		this.dstRect.left = (int) ScreenScale.scaleX(dstRect.left, coordinateRelative);
		this.dstRect.right = (int) ScreenScale.scaleX(dstRect.right, coordinateRelative);
		this.dstRect.top = (int) ScreenScale.scaleY(dstRect.top, coordinateRelative);
		this.dstRect.bottom = (int) ScreenScale.scaleY(dstRect.bottom, coordinateRelative);
		canvas.drawBitmap(image, srcRect, this.dstRect, paint);
    }
    
    public final void setMatrix(Matrix matrix) {
    	canvas.setMatrix(matrix);
    }

    // text
    public final void drawTextBuffer(ReverseCharBuffer charBuff, float x, float y, Paint paint, int alignment) {
    	// Draws count chars from the buffer's head. After x is scaled, alignment 0 subtracts half
    	// the measured width and 2 subtracts the whole width. Any other value keeps x as the left
    	// edge, so width 50 centred at x 100 starts at 75.
    	char[] textBuffer = charBuff.getBuffer();
    	int start = charBuff.getHead(), count = charBuff.getLength();
		if (textBuffer != null) {
			// draw text
			x = ScreenScale.scaleX(x, 100);
			y = ScreenScale.scaleY(y, 100);
			switch (alignment) {
			case 0: // centre
				x -= ScaledPaint.measureText(textBuffer, start, count, paint) >> 1;
				break;
				
			case 2: // right
				x -= ScaledPaint.measureText(textBuffer, start, count, paint);
				break;
			}
			
			canvas.drawText(textBuffer, start, count, x, y, paint);
		}
    }
    char[] textBuffer = new char[20];
    /**
     * The canvas is saved, moved to (x, y) and scaled per axis, so the text's origin is its local
     * centre. The text is placed half its width left and half its text size down from there, and
     * the count from save() undoes the transform.
     */
    public final void drawScaledText(final String text, float scale, float x, float y, Paint paint,
    		int alignment, int borderMode, int borderColour)
    {
    	int i = canvas.save();
    	int width = ScaledPaint.measureText(text, paint);
    	translateCanvas(x, y, 100);
    	float scaleX = ScreenScale.scaleX(scale, 100);
    	float scaleY = ScreenScale.scaleY(scale, 100);
    	canvas.scale(scaleX, scaleY);
    	drawTextWithOutline(text, -(width >> 1), paint.getTextSize() * 0.5f, paint,
    			alignment, borderMode, borderColour);
    	restoreToCount(i);
    }
    /**
     * Alignment 1 matches neither switch case, so x stays the left edge, and border mode 0 draws
     * no border.
     */
    public final void drawText(final String text, float x, float y, Paint paint) {
		// no alignment offset, no border
		drawTextWithOutline(text, x, y, paint, 1, 0, 0);
    }
	/**
	 * Mode 1 draws the border colour one pixel down-right and one pixel up-left. Mode 2 draws it
	 * at the four axis offsets. The paint's colour is put back before the main text is drawn on
	 * top, so the caller's paint ends unchanged.
	 */
	public final void drawTextWithOutline(final String text, float x, float y, Paint paint,
			int alignment, int borderMode, int borderColour) {
		if (text != null) {
			// draw text
			x = ScreenScale.scaleX(x, 100);
			y = ScreenScale.scaleY(y, 100);
			switch (alignment) {
			case 0: // centre
				x -= ScaledPaint.measureText(text, paint) >> 1;
				break;
				
			case 2: // right
				x -= ScaledPaint.measureText(text, paint);
				break;
			}
			
			// draw the border
			switch (borderMode) {
			case 1: // crease
			{
				// draw border
				int oldColour = paint.getColor();
				paint.setColor(borderColour);
				canvas.drawText(text, x + 1, y + 1, paint);
				canvas.drawText(text, x - 1, y - 1, paint);
				paint.setColor(oldColour);
				
				break;
			}
			case 2: // outline
			{
				// draw border
				int oldColour = paint.getColor();
				paint.setColor(borderColour);
				canvas.drawText(text, x + 1, y, paint);
				canvas.drawText(text, x - 1, y, paint);
				canvas.drawText(text, x, y + 1, paint);
				canvas.drawText(text, x, y - 1, paint);
				paint.setColor(oldColour);
				break;
			}
			}
			
			// draw the text
			canvas.drawText(text, x, y, paint);
		}
	}
	
	/**
	 * The left edge is x 0 after scaling, so only the right edge and the vertical span come from
	 * the caller. The result is canvas.clipRect's answer on whether the clip is non-empty.
	 */
	public final boolean clipToWidth(float startY, float endX, float endY) {
		float width = ScreenScale.scaleX(endX, 100);
		float startX = ScreenScale.scaleX(0, 100);
		startY = ScreenScale.scaleY(startY, 100);
		endY = ScreenScale.scaleY(endY, 100);
		return canvas.clipRect(startX, startY, width, endY);
	}
	public final boolean clipRect(float startX, float startY, float endX, float endY, Region.Op op) {
		startX = ScreenScale.scaleX(startX, 100);
		endX = ScreenScale.scaleX(endX, 100);
		startY = ScreenScale.scaleY(startY, 100);
		endY = ScreenScale.scaleY(endY, 100);
		return canvas.clipRect(startX, startY, endX, endY, op);
	}
	
	/**
	 * Called once per pointer, only when no listener is set, and its return value is ignored.
	 */
	public abstract boolean onInput(int pointerId, byte pointerPhase, int x, int y);
	public abstract void onUpdate();
	
	public final void notifyListener() {
		if (listener != null)
			listener.updateLayout();
	}

    public final void clearCanvas()
    {
    	// Fills with opaque black, whatever clip and matrix are active.
    	canvas.drawARGB(255, 0, 0, 0);
    }
    
    public final int saveCanvas()
    {
    	return canvas.save();
    }
    /**
     * Saves with Canvas.CLIP_SAVE_FLAG, returning the count to pass to restoreToCount.
     */
    public final int saveMatrix() {
    	return canvas.save(Canvas.CLIP_SAVE_FLAG);
    }
    public final void restore()
    {
    	canvas.restore();
    }
    public final Matrix getCanvasMatrix() {
    	return canvas.getMatrix();
    }
    
    /**
     * The canvas must be stored first because every helper reads it, and drawing the subclass
     * first lets the listener paint over it. invalidate() here schedules the next frame.
     */
    @Override
    protected void onDraw(Canvas c)
    {
    	canvas = c;
    	drawContent(this);
    	if (listener != null)
    		listener.drawContent(this);
    	invalidate();
    }
    
    /**
     * pointers is refreshed from the event before any pointer is read. With a listener, |= keeps
     * delivering to every pointer and returns true if any onTouch did. Without a listener the
     * event is always reported as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
    	motionEvent = event;
    	pointers.update(event);
    	if (listener != null) {
    		boolean handled = false;
	    	for (int i = 0; i < pointers.count(); i++) {
				tracker.record(pointers.getId(i), pointers.getPhase(i), pointers.getX(i), pointers.getY(i));
		    	handled |= listener.onTouch(pointers.getId(i), pointers.getPhase(i), pointers.getX(i), pointers.getY(i));
	    	}
	    	return handled;
    	} else {
	    	for (int i = 0; i < pointers.count(); i++) {
				tracker.record(pointers.getId(i), pointers.getPhase(i), pointers.getX(i), pointers.getY(i));
		    	onInput(pointers.getId(i), pointers.getPhase(i), pointers.getX(i), pointers.getY(i));
	    	}
        	return true;
    	}
    }
    /**
     * The coordinates are read but unused, and false leaves trackball events unhandled.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent event)
    {
    	event.getX();
    	event.getY();
    	return false;
    }
    
// toolkit
    public AV_View2D(Context context)
    {
        super(context);
        
        init(context);
    }
    public AV_View2D(Context context, AttributeSet attrs)
    {   
        super(context, attrs);
        
        init(context);
    }
    public AV_View2D(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        
        init(context);
    }
    /**
     * Every constructor ends here, so pointers and tracker are set before onTouchEvent can use
     * them.
     */
    private void init(Context context)
    {
		pointers = PointerTracker.create();
		tracker = new TouchRecorder(context);
	}
}
