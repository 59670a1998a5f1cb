package TorsaRa;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import app.base.TaggedObject;

/**
 * TextView that cuts its text to the view width and adds "..."; the full text is kept in the text
 * field.
 */
public class DotFitTextView extends TextView {
	private static final String logTag = TaggedObject.tagFor(DotFitTextView.class);

	String text;
	public int truncatedWidth = 0;
	
	/** truncateText
	 * 		Truncate the text so it fits within the width indicated.
	 */
	private String truncateText(String origText, int viewWidth) {
		String text = origText;
		
		Paint textPaint = getPaint();
		if (viewWidth > 0) {
			float widthAdjust = viewWidth - getPaddingLeft() - getPaddingRight();
			// Leaves room for the dots inside the padded width.
			float adjustedWidth = widthAdjust - textPaint.measureText("...");
			
			// measure the text
			int n = text.length();
			float[] widths = new float[n];
			textPaint.getTextWidths(text, 0, n, widths);
			
			// find the last character that still leaves room for the dots
			float currentWidth = 0;
			int stringAdjust = 0; // index into the string
			// stringAdjust tracks the last index whose running width still fits before the dots.
			// The cut happens at the first character whose running width reaches the full padded
			// width.
			for (int i = 0; i < n; i++) {
				currentWidth += widths[i];
				if (currentWidth < adjustedWidth)
					stringAdjust = i;
				if (currentWidth >= widthAdjust) {
					// width of the text before the overflowing character
					truncatedWidth = (int) (currentWidth - widths[i]);
					
					stringAdjust++;
					text = text.substring(0, stringAdjust).concat("...");
					
					return text;
				}
			}
			// Everything fits, so the text comes back unchanged and truncatedWidth is its full
			// width.
			truncatedWidth = (int) currentWidth;
		}
		
		return text;
	}
	
	private void init() {
		
		if (isInEditMode()) {
			return;
		}
	}
	
// interface
	@Override
	public CharSequence getText() {
		return text;
	}
	
// events
	@Override
	protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
		super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
		
		if (newWidth != oldWidth) {
			// Re-truncates from the kept full text, so widening the view can bring back
			// characters.
			String adjustedText = truncateText(text, newWidth);
			if (!adjustedText.equals(super.getText().toString())) {
				setText(adjustedText);
			}
		}
	}
	@Override
	protected void onTextChanged(CharSequence newText, int start, int before, int count) {
		// text ending in dots that cuts the kept full text short is taken as already truncated
		if (newText.length() >= 3 && newText.subSequence(newText.length() - 3, newText.length()).equals("...")
				&& text != null && !text.equals(newText.toString())
				&& text.startsWith(newText.subSequence(0, newText.length() - 3).toString())) {
			super.onTextChanged(newText, start, before, count);
			return;
		}
		
		text = newText.toString();
		
		String adjustedText = truncateText(text, getWidth());
		if (!adjustedText.equals(text)) {
			setText(adjustedText);
			return;
		}
		super.onTextChanged(newText, start, before, count);
	}
	
	public DotFitTextView(Context context) {
		super(context);
		
		init();
	}
	public DotFitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}
	public DotFitTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init();
	}
}
