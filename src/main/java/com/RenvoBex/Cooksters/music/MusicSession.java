/*
 * Manages one looping player for a single raw track. start resumes from a saved position, and stop
 * releases the player and sets it to null so a later start builds a fresh one. toggle either
 * clears paused, when paused with music on, or saves the position and stops.
 */
package com.RenvoBex.Cooksters.music;

import android.content.Context;

import app.sound.MusicPlayer;
import com.RenvoBex.Cooksters.Application;
import com.RenvoBex.Cooksters.R;

public final class MusicSession
{
	public final void toggle()
	{
		if ((paused) && (Application.getInstance().settings.musicOn))
		{
			paused = false;
		} else
		{
			if (player != null)
			{
				position = player.getPosition();
			}
			stop();
		}
	}
	
	public final void start(Context context)
	{
		paused = false;
		if ((player == null) && (Application.getInstance().settings.musicOn))
		{
			player = new MusicPlayer();
	        player.load(context, R.raw.dance_of_the_sugar_plum_faries4);
			player.setLooping(true);
			// A position of -1 means nothing is saved, so playback starts from the beginning.
			if (position >= 0)
			{
				player.seekTo(position);
			}
			player.start();
		}
	}
	
	public final void stop()
	{
		if (player != null)
		{
			player.release();
			player = null;
		}
	}
	
	public MusicPlayer player = null;
	public boolean paused = false;
	int position = -1;
}
