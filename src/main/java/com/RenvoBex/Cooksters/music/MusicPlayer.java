/*
 * Plays a random sequence from three raw tracks with app.sound.MusicPlayer. start creates the
 * player only when none exists and music is enabled. play loads a track without looping and
 * attaches a RestartCallback, which chains the next, different track when the current one ends.
 */
package com.RenvoBex.Cooksters.music;

import android.content.Context;

import math.RandomSource;
import com.RenvoBex.Cooksters.Application;
import com.RenvoBex.Cooksters.R;

public final class MusicPlayer
{
	// picks a random track that differs from the current one
	public static int pickTrack(int current)
	{
		int track;
		for (;;)
		{
			// A draw of 0 falls to the default branch. Draws repeat until the track differs from
			// current; -1 matches none, so the first draw is always accepted.
			switch (RandomSource.randomBelow(3))
			{
			default:
				track = R.raw.deck_the_halls;
				break;
			case 1:
				track = R.raw.it_came_upon_a_midnight_clear;
				break;
			case 2:
				track = R.raw.jingle_bells;
				break;
			}
			if (current != track)
			{
				return track;
			}
		}
	}
	
	final void play(Context context, int track)
	{
		player.load(context, track);
		// Without looping, playback reaches its end, so the finish listener can start the next
		// track.
		player.setLooping(false);
		player.setListener(new RestartCallback(this, context, track));
		player.start();
	}
	
	public final void start(Context context)
	{
		if ((player == null) && (Application.getInstance().settings.musicOn))
		{
			int track = pickTrack(-1);
			player = new app.sound.MusicPlayer();
			play(context, track);
		}
	}
	
	public app.sound.MusicPlayer player = null;
}
