/*
 * Finish listener that chains playback: when a track ends, it asks the owning MusicPlayer to play
 * a random track different from the one that just finished.
 */
package com.RenvoBex.Cooksters.music;

import android.content.Context;

import app.sound.OnFinishListener;

final class RestartCallback implements OnFinishListener
{
	RestartCallback(MusicPlayer player, Context c, int track)
	{
		owner = player;
		context = c;
		trackId = track;
	}
	
	@Override
	public final void onFinished()
	{
		owner.play(context, MusicPlayer.pickTrack(trackId));
	}
	
	private final int trackId;
	final MusicPlayer owner;
	private final Context context;
}
