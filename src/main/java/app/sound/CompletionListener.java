/*
 * Connects MediaPlayer completion to a MusicPlayer: when playback ends it releases the owner's
 * player, then calls the owner's finish listener if one is set.
 */
package app.sound;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener
{
    final MusicPlayer owner;

    CompletionListener (MusicPlayer owner)
    {
        this.owner = owner;
    }

    @Override  // MediaPlayer.OnCompletionListener
    public final void onCompletion (MediaPlayer mp)
    {
        // Releasing first means a listener calling start or seekTo does nothing until load runs
        // again.
        owner.release();
        if (owner.listener != null) {
            owner.listener.onFinished();
        }
    }
}
