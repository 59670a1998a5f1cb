/*
 * Extends the platform TextView to set a typeface named by an unprefixed "FontTTF" layout
 * attribute, loaded through FontLoader. Each constructor calls applyFontAttribute after the
 * superclass constructor. The context-only one passes null attributes, so it keeps the default
 * typeface.
 */
package TorsaRa;

import android.content.Context;
import android.util.AttributeSet;

import app.base.TaggedObject;

import ui.font.FontLoader;

public class TextView extends android.widget.TextView {
	private static final String logTag = TaggedObject.tagFor(TextView.class);
	
	TextListener listener = null;
	
// helpers
	private void applyFontAttribute(Context context, AttributeSet attrs) {
    	// Skipped in the layout editor's preview and when there are no attributes, and a missing
    	// FontTTF value leaves the typeface alone.
    	if (!isInEditMode() && attrs != null) {
    		String ttfFile = attrs.getAttributeValue(null, "FontTTF");
    		if (ttfFile != null) {
    			setTypeface(FontLoader.load(context, ttfFile));
    		}
    	}
	}
	
// events
	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
	}
    
// constructor
    public TextView(Context context) {
        super(context);
        
    	applyFontAttribute(context, null);
    }
    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    	applyFontAttribute(context, attrs);
    }
    public TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
    	applyFontAttribute(context, attrs);
    }
}
