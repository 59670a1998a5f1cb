/*
 * Wraps at most one MediaPlayer created from a resource id. Each control call is ignored while no
 * player is loaded. When playback completes, CompletionListener releases the player and then
 * notifies the registered OnFinishListener.
 */
package app.sound;

import android.content.Context;
import android.media.MediaPlayer;

public final class MusicPlayer
{
    MediaPlayer player;
    OnFinishListener listener = null;

    public final void start ()
    {
        if (player != null) {
            player.start();
        }
    }

    public final void seekTo (final int position)
    {
        if (player != null) {
            player.seekTo(position);
        }
    }

    public final void load (Context context, final int id)
    {
        // Frees any earlier player before creating the new one, so only one player is held at a
        // time.
        release();
        player = MediaPlayer.create(context, id);
        player.setOnCompletionListener(new CompletionListener(this));
    }

    public final void setListener (OnFinishListener listener)
    {
        this.listener = listener;
    }

    public final void setLooping (final boolean looping)
    {
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public final int getPosition ()
    {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public final void release ()
    {
        if (player != null) {
            player.release();
        }
        player = null;
    }
}
