/*
 * Pairs a bitmap with the size it should be drawn at. When cropping is set, that size is the w and
 * h passed in, which may differ from the bitmap's own size. Otherwise it is the bitmap's own width
 * and height. recycle releases the bitmap's pixels.
 */
package image;

import android.graphics.Bitmap;

import app.base.TaggedObject;

public class BitmapHolder {

	private final static String TAG = TaggedObject.tagFor(BitmapHolder.class);
	
	final Bitmap bitmap;
	final boolean cropped;

	public final int width;
	public final int height;

	public BitmapHolder(Bitmap bmp, boolean cropping, int w, int h) {   
		
        bitmap = bmp;
        cropped = cropping;
        if(cropped) {                          
        	width = w;           
            height = h;
        }
        else {
        	width = bitmap.getWidth();
        	height = bitmap.getHeight();
        }
            
    }

    public final void recycle() {
    	bitmap.recycle();
    }
    
}
