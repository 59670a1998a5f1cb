package image;

import android.content.Context;
import android.content.res.Resources;

import app.base.TaggedObject;

import com.RenvoBex.Cooksters.R;

/**
 * Loads resource bitmaps, cropped or scaled to fit the current device.
 */
public class BitmapLoader {
    static BitmapLoader instance = null;    
    static app.graphics.BitmapLoader decoder = null;
    
    private final static String TAG = TaggedObject.tagFor(BitmapLoader.class);   
        
    /**
     * Returns null when the resource's dimensions cannot be read or either one is zero or less.
     */
    static public BitmapHolder loadBitmap(Context context, int resource) {
    	Resources res = context.getResources();
    	int[] size = decoder.readDimensions(res, resource);
    	BitmapHolder result = null;
    	
    	if(size != null && size[0] > 0 && size[1] > 0) {
    		// With scale 6 and factor 1 the fit helpers give the target size for this resource.
    		int scale = 6;
    		int w = app.graphics.BitmapLoader.fitWidth(size[0], scale, 1);
    		int h = app.graphics.BitmapLoader.fitHeight(size[1], scale, 1);
    		// When the target is larger in both directions the bitmap is decoded at native size
    		// and stretched at draw time, so no enlarged copy is kept in memory.
    		if(w > size[0] && h > size[1]) {
	    		android.graphics.Bitmap res_bmp = decoder.decodeWithSize(res, resource, size[0], size[1], size[0], size[1]);
	    		result = new BitmapHolder(res_bmp, true, w, h);
    		}
	    	else {
	    		android.graphics.Bitmap res_bmp = decoder.decodeWithSize(res, resource, size[0], size[1], w, h);
	    		// Not cropped, so the 1, 1 size is ignored and the decoded bitmap's own size is
	    		// used.
	    		result = new BitmapHolder(res_bmp, false, 1, 1);
	    	}
    	}
                        
        return result;
    }
    
    /**
     * Loads the menu background scaled for the given size; when scale is
     * given it receives the scale ratios
     */
    static public BitmapHolder loadScaledBitmap(Resources res, int width, int height,
    		int option, float[] scale) {
    	int[] dim = decoder.readDimensions(res, R.drawable.menu_tlo);
    	BitmapHolder result = null;
    	
    	if(dim != null && dim[0] > 0 && dim[1] > 0) {
    		
    		int[] scaled = app.graphics.BitmapLoader.scaleToFit(dim[0], dim[1], width, height, option);
    		// Ratios are scaled size over native size, e.g. 1600 over 800 gives 2.0; the division
    		// is float because scale holds floats.
    		if(scale != null) {
    			scale[0] = scaled[0];
    			scale[0] /= dim[0];
    			scale[1] = scaled[1];
    			scale[1] /= dim[1];
    		}
    		
    		if(scaled[0] > dim[0] && scaled[1] > dim[1]) {
    			// This branch always ends in the catch: the first decode's result is discarded and
    			// the thrown error forces the half-size decode below.
    			try {
    				decoder.decodeWithSize(res, R.drawable.menu_tlo, dim[0], dim[1], dim[0], dim[1]);
    				throw new OutOfMemoryError();
    			} catch (OutOfMemoryError e) {
    				System.gc(); //force collector
    				// Half-size decode (e.g. 800x600 becomes 400x300) is stretched back to the
    				// scaled size when drawn, because cropped is true.
    				android.graphics.Bitmap res_bmp = decoder.decodeWithSize(res, R.drawable.menu_tlo, dim[0], dim[1], dim[0] >> 1, dim[1] >> 1);
        	        result = new BitmapHolder(res_bmp, true, scaled[0], scaled[1]);
    			}
    		}
    		else {
		        android.graphics.Bitmap res_bmp;
    			try {
    				res_bmp = decoder.loadCroppedResource(res, width, height, option, scale);
		        	result = new BitmapHolder(res_bmp ,false, 0, 0);
    			} catch (OutOfMemoryError e) {
    				System.gc(); //force collector;
    				res_bmp = decoder.loadCroppedResource(res, width >> 1, height >> 1, option, scale);
		        	result = new BitmapHolder(res_bmp ,true, width, height);
    			}
		        
    		}
	        
    	}
    	
    	                
        return result;
    }
    
    /**
     * Must be called before either load method, since only this sets the static decoder.
     */
    static public BitmapLoader getInstance() {
    	if(instance == null) {
    		instance = new BitmapLoader();
    		decoder = app.graphics.BitmapLoader.getInstance();
    	}
    	return instance;
    }
}
