package com.RenvoBex.Cooksters;

import LorvaTia.AV_View2D;

import android.graphics.Matrix;
import app.base.TaggedObject;
import app.graphics.ScaledPaint;

public class GameView extends AV_View2D
{
	private static final String logTag = TaggedObject.tagFor(GameView.class);

	/**
	 * Keeps the game and application for the draw and input callbacks.
	 */
	public GameView(A_Game game)
	{
		super(game);

		setFocusable(true);

		app = Application.getInstance();
		this.game = game;

		textPaint.setARGB(255, 255, 255, 255);
		textPaint.setTextSize(30);
		textPaint.setFakeBoldText(true);
		frameAccum = 0;
	}
	
	public static void initStatic()
	{}
	
	public static void releaseStatic()
	{}

	@Override
	protected final void drawContent(AV_View2D canvas)
	{
		float elapsedSeconds = game.updateFrame();

		// fps is refreshed about once a second from the frames seen in that window, so it is 0
		// during the first second.
		frameCount++;
		frameAccum += elapsedSeconds;
		if (frameAccum > 1)
		{
			frameAccum = 0;
			fps = frameCount;
			frameCount = 0;
		}
		
		// below 10 frames per second the input lock is released
		if (fps < 10)
		{
			// dirty is not the board's paused flag, so a pause or game over still holds at low
			// frame rates, including the first second.
			game.levelManager.dirty = false;
		}

		game.drawFrame(canvas, elapsedSeconds);
	}

	@Override
	public final void onUpdate()
	{}

	private int frameCount;
	private int fps;
	private float frameAccum;

	public final A_Game game;
	public final Application app;

	private ScaledPaint textPaint = new ScaledPaint(3);

	public boolean paused = false;

	@Override
	public final boolean onInput(int id, byte action, int x, int y)
	{
		// Touches go to the level manager only while playing; false is returned either way.
		if (game.isRunning() == false) return false;
		game.levelManager.onTouch(id, action, x, y, this.tracker);
		return false;
	}
	
	public final void releasePaint()
	{
		textPaint = null;
	}

	Matrix matrix2 = new Matrix();
	float angle = 0;
}
