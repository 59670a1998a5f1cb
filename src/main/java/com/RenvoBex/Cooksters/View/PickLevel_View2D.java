/*
 * Level picker that draws a row of page thumbnails across the top and, beneath it, a three-column
 * grid of the current page's level cells, reading group membership and unlock state from the
 * scene's layout. onInput chooses a touch mode on down, switches to a horizontal or vertical drag
 * on move, and on up either starts a page scroll through startScroll or reports a level to the
 * listener. drawContent advances the scroll animation each frame, changes currentPage when the
 * animation ends, and keeps redrawing by invalidating itself. setup must run before input reaches
 * a level cell, because it sets the scene, loads the bitmaps and computes the cached star counts.
 */
package com.RenvoBex.Cooksters.View;

import LorvaTia.AV_View2D;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import app.base.BaseActivity;
import app.base.ScreenScale;
import app.base.TaggedObject;

import app.graphics.BitmapLoader;
import app.graphics.ReverseCharBuffer;
import app.graphics.ScaledPaint;

import com.RenvoBex.Cooksters.EndlessRunConfig;
import com.RenvoBex.Cooksters.LevelData;
import com.RenvoBex.Cooksters.MainScene;
import com.RenvoBex.Cooksters.R;

import input.TouchRecorder;

import app.Easing;

import ui.view.BitmapTile;

public class PickLevel_View2D extends AV_View2D 
{
	
	private static final String TAG = TaggedObject.tagFor(PickLevel_View2D.class);
	
	/**
	 * Time in seconds for a scroll across the full width; startScroll scales it by the part of the
	 * width still left to travel.
	 */
	private static final float SCROLL_LEFT_DURATION = 0.5f;

	/**
	 * maxPage is the last valid page index, so the thumbnail sheet in setup holds maxPage+1 tiles.
	 */
	private int
		maxPage=4, contentHeight, basePadding, leftSpacing, rightSpacing;
	/**
	 * Design-unit positions of the previous, current and next thumbnails, scaled in place by
	 * initSizes; before scaling, the gaps are 100 on the left and 280 on the right.
	 */
	private int[]
		pageX = { 0, 50+50, 50+330 }, 
		pageY = {   50, 0, 50      };
	private int[]
		starOffsetX = { 19, 40, 62},
		starOffsetY = { 78, 82, 78};
	/**
	 * Grid cell size, also scaled in initSizes; the level and lock offsets, set in setup, centre
	 * those bitmaps inside a cell.
	 */
	private int cellWidth=160,
		cellHeight=120, levelOffsetX, levelOffsetY,
		lockOffsetX, lockOffsetY;
	
	BitmapTile
		pageRenderer, 
		starRenderer;

	ScaledPaint textPaint = new ScaledPaint(3);
	
	Bitmap
		bottomGradient, 
		topGradient, 
		levelImage, 
		lockImage,
		levelPressedImage;
	
	/**
	 * Stars earned per [page][slot], cached by computeStars and read by drawLevels.
	 */
	int[][]
	       starCounts;

	long
		lastFrameTime;

	/**
	 * scrollState 1 animates toward the previous page and 2 toward the next; a positive
	 * scrollOffsetX moves content right, exposing the previous page.
	 */
	int 
		currentPage=0,
		scrollState = 0,
		pageCounter = 0,
		scrollOffsetX, 
		scrollOffsetY;

	float 
		scrollTime = 0, 
		scrollDuration = 0.5f;

	ReverseCharBuffer
		levelNumberText = new ReverseCharBuffer(10, 3);
	
	// 1..3: header taps (middle, next, previous), 4: level press, 5: horizontal drag, 6: vertical drag
	int
		touchMode = 0,
		downX, downY;

    public PickLevel_View2D(Context context) 
    {
        super(context);
        initSizes();
    }

    public PickLevel_View2D(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        initSizes();
    }

    public PickLevel_View2D(Context context, AttributeSet attrs, int defStyle) 
    {
        super(context, attrs, defStyle);
        initSizes();
    }

	/**
	 * For states 1 and 2 the animation resumes from where the drag left off: scrollTime is set to
	 * the fraction f of the width already dragged, so progress scrollTime/scrollDuration equals f.
	 * Any other state restarts scrollTime at 0.
	 */
	private void startScroll(int s, int startScrollX, float behindTime) 
	{

		scrollState = s;
		scrollDuration = SCROLL_LEFT_DURATION;

		switch(scrollState) {
		case 1:
		case 2:
			scrollTime = Math.abs(startScrollX);
			scrollTime /= (float)getWidth();
			// If the drag took behindTime seconds and that is less than f, the duration is
			// stretched to keep the drag's pace; e.g. f=0.5 and behindTime=0.2 give duration 0.4
			// and time 0.2. Otherwise f becomes time on the fixed 0.5 s clock, e.g. 0.25 s.
			if (behindTime > 0 && behindTime < scrollTime) {
				scrollDuration = behindTime / scrollTime;
				scrollTime = behindTime;
			} else {
				scrollTime *= SCROLL_LEFT_DURATION;
			}
			break;
		default:
			scrollTime = 0;
		}
	}

	/**
	 * Coordinates are relative to the current canvas translation; rows start under the header at
	 * basePadding.
	 */
	private void drawLevels(AV_View2D renderer, int page) 
	{
		int py = basePadding;
		int n = scene.layout.groupSize(page), x=0, x1;
				
		for(int i=0; i<n; i++) {
			x1 = x + levelOffsetX;
			int levelId = scene.layout.groupAt(page,i);
			// State 0 is locked: the cell is drawn with a lock and no number.
			if (scene.layout.stateAt(levelId) == 0) {
				renderer.drawBitmapAt(levelImage, x1, py + levelOffsetY, null, 100);
				renderer.drawBitmapAt(lockImage, x + lockOffsetX, py + lockOffsetY, null, 100);
			} else {
				// selectedLevel holds a slot index on the page, not a level id, so it is compared
				// with i.
				if (selectedLevel == i) {
					renderer.drawBitmapAt(levelPressedImage, x1, py + levelOffsetY, null, 100);		
				} else {
					renderer.drawBitmapAt(levelImage, x1, py + levelOffsetY, null, 100);		
				}
				// Labels are 1-based.
				levelNumberText.reset().prependLong(levelId+1);
				// The text baseline sits at 9/16 of the cell height; e.g. 120 gives 67.
				int ty = py + (((cellHeight * 9) >> 4) );
				renderer.drawTextBuffer(levelNumberText, x + (cellWidth >> 1), ty, textPaint, 0);
			}
			if (scene.layout.stateAt(levelId) >= 2) {
				for(int k=0;k<3;k++)
				{
					// Tile 0 is a filled star for the first starCounts entries, and tile 1 is used
					// for the rest.
					int starIndex = k < starCounts[page][i] ? 0 : 1;
					starRenderer.drawAt(renderer, starIndex, x1 + starOffsetX[k], py + levelOffsetY + starOffsetY[k], textPaint);
				}
			}
			
			x+=cellWidth;
			// After every third cell, move down one row and back to the left edge.
			if ((i%3)==2) {
				py+=cellHeight;
				x = 0;
			}
		}

	}

	/**
	 * Each constructor calls this once, scaling the instance's own arrays; the spacings are taken
	 * only after scaling.
	 */
	private void initSizes()
	{
		textPaint.setTextSize(30);
		for(int i=0;i<pageX.length;i++) {
			pageX[i] = (int)ScreenScale.scaleX(pageX[i], 6);
			pageY[i] = (int)ScreenScale.scaleY(pageY[i], 6);
		}
		leftSpacing = pageX[1] - pageX[0];
		rightSpacing = pageX[2] - pageX[1];

		
		for(int i=0;i<starOffsetX.length;i++) {
			starOffsetX[i] = (int)ScreenScale.scaleX(starOffsetX[i], 6);
			starOffsetY[i] = (int)ScreenScale.scaleY(starOffsetY[i], 6);
		}
		
		cellWidth = (int)ScreenScale.scaleX(cellWidth, 6);
		cellHeight = (int)ScreenScale.scaleY(cellHeight, 6);
	}
	/**
	 * Header height plus whole rows; e.g. 7 levels need 3 rows. scrollOffsetY is then clamped to
	 * [getHeight()-contentHeight, 0], so it ends at 0 when the content is shorter than the view.
	 */
	private void updateContentHeight()
	{
		contentHeight = basePadding;
		int count = scene.layout.groupSize(currentPage);
		int n = count / 3;
		if ((count % 3) > 0) {
			n++;
		}
		contentHeight += n * cellHeight;
		if (getHeight() - scrollOffsetY > contentHeight) {
			scrollOffsetY = getHeight() - contentHeight;
		}
		if (scrollOffsetY > 0)
			scrollOffsetY = 0;
	}
	@Override
	public final void drawContent(AV_View2D renderer)
	{
		if (scene == null)
			return;
		
		// Frame delta is capped at 1 s, which also bounds the first frame, when lastFrameTime is
		// still 0.
		long currentFrameTime = System.currentTimeMillis();
		float dt_seconds = currentFrameTime - lastFrameTime;
		dt_seconds /= 1000.0f;
		if (dt_seconds > 1)
			dt_seconds = 1;
			
		lastFrameTime = currentFrameTime;

		scrollTime += dt_seconds;
		switch(scrollState) {
		case 1:
			// When the animation ends, the page changes within bounds, its height is recomputed,
			// and the view returns to idle.
			if (scrollTime>=scrollDuration) {
				currentPage--;
				if (currentPage < 0)
					currentPage = 0;
				updateContentHeight();
				scrollOffsetX = 0;
				startScroll(0, 0, 0);
				
			} else {
				float p = scrollTime/scrollDuration;
				// Eased progress times the width; state 2 below uses a negative width.
				scrollOffsetX = (int)(Easing.ease(0, p)*(float)renderer.getWidth());
			}
			break;
		case 2:
			if (scrollTime>=scrollDuration) {
				currentPage++;
				if (currentPage > maxPage)
					currentPage = maxPage;
				updateContentHeight();
				scrollOffsetX = 0;
				startScroll(0, 0, 0);		
			} else {
				float p = scrollTime/scrollDuration;
				scrollOffsetX = (int)(Easing.ease(0, p)*-(float)renderer.getWidth());
			}
			break;
		}

		
		// ratio runs 0..1 as the grid slides, and drives the thumbnail row's motion.
		float ratio = 0;
		
		if (scrollOffsetX != 0) {
			ratio = Math.abs(scrollOffsetX) / (float)renderer.getWidth();
		}
		int vspace=0;
		
		if (scrollOffsetX < 0) {
			vspace = -(int)(rightSpacing*ratio);
		} else if (scrollOffsetX > 0) {
			vspace = (int)(leftSpacing*ratio);
		}
		renderer.translateCanvas(vspace, 0, 100);
		// While moving to the previous page, the thumbnail two pages back comes in at the left,
		// one spacing past slot 0.
		if (currentPage > 1 && scrollOffsetX > 0) {		
			// li picks tile row 0 when the page's first level has state >= 0, and row 1 otherwise.
			int li = scene.layout.stateAt(scene.layout.groupAt(currentPage-2,0)) >= 0 ? 0 : 1;
			pageRenderer.drawScaled(renderer, currentPage-2, li, 
				pageX[0] - leftSpacing,
				pageY[0],
				0.35714287f,
				paint);	
		}

		if (currentPage > 0) {
			// Side thumbnails use scale 0.357; with 0.643 added at ratio 1 they reach full size
			// while the centre shrinks to 0.357.
			float	s = 0.35714287f;
			int		y = pageY[0];
		

			if (scrollOffsetX > 0) {
				s += 0.6428571428f * ratio;
				y += (int)((pageY[1] - pageY[0])*ratio);
			}
								
			int li = scene.layout.stateAt(scene.layout.groupAt(currentPage-1,0)) >= 0 ? 0 : 1;
			pageRenderer.drawScaled(renderer, currentPage-1, li, 
					pageX[0],
					y,
					s,
					paint);
		}
		
		{
			float s = 1.0f - (0.6428571428f * ratio);
			int	xx = 0,
				xy = pageY[1];
			if (scrollOffsetX > 0) {				
				xx = (int)((rightSpacing-leftSpacing) * ratio);
				xy+=(int)((pageY[0] - pageY[1])*ratio);

			}
			
			if (scrollOffsetX < 0) {
				xx = (int)((rightSpacing-leftSpacing) * ratio);
				xy+=(int)((pageY[2] - pageY[1])*ratio);
			}
			int li = scene.layout.stateAt(scene.layout.groupAt(currentPage,0)) >= 0 ? 0 : 1;
			pageRenderer.drawScaled(renderer, currentPage, li,
					pageX[1]+xx,
					xy,
					s,
					paint);
		}
		
		if (currentPage < maxPage) {
			int li = scene.layout.stateAt(scene.layout.groupAt(currentPage + 1,0)) >= 0 ? 0 : 1;
			int y = pageY[2];
			float ss=0.35714287f;

			if (scrollOffsetX < 0) {
				ss+=0.6428571428f * ratio;
				y+=(int)((pageY[1] - pageY[2])*ratio);
			}
			pageRenderer.drawScaled(renderer, currentPage + 1, li,					
					pageX[2],
					y, ss,
					paint);
		}
		
		if (currentPage < maxPage - 1 && scrollOffsetX < 0) {
			int li = scene.layout.stateAt(scene.layout.groupAt(currentPage + 2,0)) >= 0 ? 0 : 1;
			pageRenderer.drawScaled(renderer, currentPage + 2, li,					
					pageX[2]+rightSpacing, 
					pageY[2], 0.35714287f, 
					paint);			
		}
		renderer.translateCanvas(-vspace, 0, 100);
		// Clip below the header, then shift only the grid by the scroll offsets.
		renderer.clipToWidth(basePadding, getWidth(), getHeight());
		renderer.translateCanvas(scrollOffsetX, scrollOffsetY, 100);

		drawLevels(renderer, currentPage);
		// while dragging or scrolling, the neighbouring page slides in beside the current one
		if (touchMode == 5 || scrollState == 1 || scrollState == 2) {
			// The next page is drawn one view width to the right while content moves left.
			if (scrollOffsetX < 0 && currentPage < maxPage) {
				int w = renderer.getWidth();
				renderer.translateCanvas(w, 0, 100);
				drawLevels(renderer, currentPage+1);
				renderer.translateCanvas(-w, 0, 100);
			}
			if (scrollOffsetX > 0 && currentPage > 0) {
				int w = renderer.getWidth();
				renderer.translateCanvas(-w, 0, 100);
				drawLevels(renderer, currentPage-1);
				renderer.translateCanvas(w, 0, 100);
			}
		}
		renderer.translateCanvas(-scrollOffsetX, -scrollOffsetY, 100);
		// Top fade shows when scrolled down; bottom fade shows while content continues below the
		// view.
		if (scrollOffsetY < 0) {
			renderer.drawBitmapAt(topGradient, 0, basePadding, paint, 100);
		}
		if (getHeight() - scrollOffsetY < contentHeight) {
			renderer.drawBitmapAt(bottomGradient, 0, getHeight()-bottomGradient.getHeight(), paint, 100);			
		}
		
		// Requesting the next frame keeps the animation running continuously.
		this.invalidate();
	}

	private MainScene scene;
	
	/**
	 * Loading errors are rethrown unchecked. basePadding becomes the thumbnail tile height, so the
	 * header is exactly one thumbnail tall.
	 */
	public final void setup(BaseActivity act, int page, MainScene scene)
	{
		this.scene = scene;
		BitmapLoader loader = BitmapLoader.getInstance();
        try
        {
                pageRenderer = new BitmapTile(act, R.drawable.stages, maxPage+1, 2);
                bottomGradient = loader.loadResource(act, R.drawable.scroll_gradient);
                topGradient = loader.loadResource(act, R.drawable.scroll_gradient2);
                levelImage = loader.loadResource(act, R.drawable.level);
                levelPressedImage = loader.loadResource(act, R.drawable.level_pressed);
                lockImage = loader.loadResource(act, R.drawable.level_lock);
                starRenderer = new BitmapTile(act, R.drawable.level_stars, 2, 1);
        }
        catch(Exception e)
        {
                throw new RuntimeException(e);
        }

        currentPage = page;
        basePadding = pageRenderer.getTileHeight();
        // Halving the size difference centres the bitmap in the cell.
        levelOffsetX = (cellWidth - levelImage.getWidth()) >> 1;
        levelOffsetY = (cellHeight - levelImage.getHeight()) >> 1;
        lockOffsetX = (cellWidth - lockImage.getWidth()) >> 1;
        lockOffsetY = (cellHeight - lockImage.getHeight()) >> 1;
        updateContentHeight();
        computeStars();
	}

	LevelSelectListener
		levelListener;
	
	public final void setListener(LevelSelectListener listener)
	{
		levelListener = listener;
	}
	
	
	int selectedLevel=-1;
	
	@Override
	public final boolean onInput(int ix, byte type, int x, int y) {
		boolean handled = true;

		TouchRecorder tracker = this.tracker;
		// Only the first pointer is handled.
		if (ix <= 0) { // first pointer
			switch(type) {
			
			case 0: // down
				// Touches that begin during a page animation get mode 0, so the later up does
				// nothing.
				if (scrollState != 0) {
					touchMode = 0; // ignore
				} else {
					// In the header, a tap left of the centre thumbnail selects mode 3 (previous),
					// one at or right of pageX[2] selects mode 2 (next), and one on the centre
					// selects mode 1, which does nothing.
					if (y<basePadding){
						if (x < pageX[1]) {
							touchMode = 3;
						} else if (x < pageX[2]) {
							touchMode = 1;
						} else {
							touchMode = 2;
						}
					} else {
						x -= scrollOffsetX;
						y -= scrollOffsetY;
						
						touchMode = 4;
						// Slot is row*3+column after removing the scroll offsets; e.g. with cells
						// 160x120 and basePadding 100, (330, 350) gives row 2, column 2, slot 8.
						selectedLevel = ((y - basePadding)/ cellHeight) * 3 + (x / cellWidth);
					}
					
				}
				break;
				
			case 1: // up
				switch (touchMode) {
				case 5:
					if (scrollOffsetX > 0) {
						// A horizontal drag uses the time since touch-down as behindTime, so a
						// fast flick finishes quickly; a positive offset goes back a page.
						float t = (System.currentTimeMillis() - tracker.getDownTime()) / 1000.0f;
						startScroll(1, scrollOffsetX, t);
					} else if (scrollOffsetX < 0) {
						float t = (System.currentTimeMillis() - tracker.getDownTime()) / 1000.0f;
						startScroll(2, scrollOffsetX, t);
						
					} else {
						scrollOffsetX = 0;
					}
					break;
				case 1:
					break;
				case 2:
					// Header arrows act only if the finger stayed within tap range.
					if (tracker.isTap(0)) {
						if (currentPage < maxPage) {
							startScroll(2, scrollOffsetX, 0);
						}
					}
					break;
				case 3:
					if (tracker.isTap(0)) {
						if (currentPage > 0) {
							startScroll(1, scrollOffsetX, 0);
						}
					}					
					break;
					
				case 4:
					if (selectedLevel>=0) {
						if (levelListener != null) {
							// A press longer than 3000 ms counts as held; both callbacks receive
							// the layout's level id.
							if (tracker.getPressDuration() > 3000) {
								levelListener.onLevelHeld(scene.layout.groupAt(currentPage, selectedLevel));
							} else {
								levelListener.onLevelSelected(scene.layout.groupAt(currentPage, selectedLevel));
							}
						}	
						selectedLevel = -1;
					}
					break;
				}
				touchMode = 0;
				selectedLevel = -1;
				break;
				
			case 4: // move
				switch(touchMode) {
				case 4:
					// Once motion leaves tap range the press is dropped, and the dominant axis
					// picks horizontal (5) or vertical (6). downY subtracts the current offset so
					// the vertical scroll continues without a jump.
					if (!tracker.isTap(0)) {
						selectedLevel = -1;
						if (Math.abs(tracker.getDeltaX(0)) > Math.abs(tracker.getDeltaY(0))) {
							
							touchMode = 5;
						} else {
							touchMode = 6;
						}
						downX  = x;
						downY = y - scrollOffsetY;
					}
					break;
				case 5:
					scrollOffsetX = x - downX;
			
					// A horizontal drag cannot pass the first or last page.
					if (currentPage == maxPage && scrollOffsetX < 0) 
						scrollOffsetX = 0;
			
					if (currentPage == 0 && scrollOffsetX > 0)
						scrollOffsetX = 0;
				
					break;
				case 6:
					// Vertical scrolling applies only when content is taller than the view, and
					// uses the same clamp as updateContentHeight.
					if (getHeight() >= contentHeight) {
						scrollOffsetY = 0;
					} else {				
						scrollOffsetY =  y - downY;
					}
										
					if (getHeight() - scrollOffsetY > contentHeight) {
						scrollOffsetY = getHeight() - contentHeight;
					}
					if (scrollOffsetY > 0)
						scrollOffsetY = 0;	

					break;
				}
				break;
				

			// Cancel discards the drag and resets both offsets.
			case 2: // cancelled
				touchMode = 0;
				scrollOffsetX = 0;
				scrollOffsetY = 0;
				selectedLevel = -1;
				break;
			}
			// Points beyond the view's width or height are reported as unhandled.
			if (x >= getWidth() || y >= getHeight()) {
				handled = false;
			}
		}
		
		return handled;
	}

	@Override
	public final void onUpdate() {}

	public final int getCurrentPage() {
		return currentPage;
	}

	/**
	 * Levels with state <= 1 get 0 stars. Otherwise a lower stored value t earns more stars: t <=
	 * scoreTable[0] gives 3, t <= [1] gives 2, t <= [2] gives 1, and higher gives 0. drawLevels
	 * shows these counts as of the last call.
	 */
	public final void computeStars()
	{
		int numPages = scene.layout.groupCount();
		starCounts = new int[numPages][];
		
		for(int page=0; page<numPages;page++) {
			int n = scene.layout.groupSize(page);
			starCounts[page] = new int[n];
			for (int item=0; item<n; item++) {
				int levelId = scene.layout.groupAt(page, item);
				if (scene.layout.stateAt(levelId)<=1) {
					starCounts[page][item] = 0;
				} else {
					LevelData ld = EndlessRunConfig.createLevel(levelId);
					float t = scene.rootNode.getValue(levelId);
							
					if (t > ld.scoreTable[2]) {
						starCounts[page][item] = 0;
					} else if (t > ld.scoreTable[1]) {
						starCounts[page][item] = 1;
					} else if (t > ld.scoreTable[0]) {
						starCounts[page][item] = 2;
					} else {
						starCounts[page][item] = 3;
					}
				}
			}
		}		
	}
	
	
}
