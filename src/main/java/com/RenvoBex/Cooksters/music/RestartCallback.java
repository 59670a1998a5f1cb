package com.RenvoBex.Cooksters.music;

import android.content.Context;

import audio.CompletionListener;

/**
 * When a track ends, starts a different random track, so consecutive tracks never repeat.
 */
final class RestartCallback implements CompletionListener
{
	RestartCallback(MusicPlayer player, Context c, int track)
	{
		owner = player;
		context = c;
		trackId = track;
	}
	
	@Override
	public final void onComplete()
	{
		owner.play(context, MusicPlayer.pickTrack(trackId));
	}
	
	private final int trackId;
	final MusicPlayer owner;
	private final Context context;
}
