/*
 * Plays short sound effects through a SoundPool of up to four simultaneous streams. Each request's
 * volume is scaled by the music stream volume, which is read once in the constructor. Callers get
 * an id from loadSound and pass it to play, and setMuted suppresses playback. The create factory
 * picks the API 8 subclass by the reported SDK level.
 */
package app.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import app.base.SdkVersion;

import app.base.TaggedObject;

import com.RenvoBex.Cooksters.R;

public class SoundEffects
{
    private static final String TAG = TaggedObject.tagFor(SoundEffects.class);

    protected SoundPool pool = null;
    private AudioManager audioManager = null;
    private Context context = null;
    /**
     * Ring of the last four stream ids returned by play; nextIndex points at the slot written most
     * recently and starts at -1 before any play.
     */
    private int[] streamIds = null;
    private int nextIndex = -1;
    private boolean muted = false;

    private float leftVolume;
    private float rightVolume;

    SoundEffects (Context context)
    {
        this.context = context;
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        streamIds = new int[4];
        for (int i=0; i < 4; i++) {
            streamIds[i] = 0;
        }
        // Ratio of the current volume to the maximum; for example, 6 of 15 gives 0.4, and that
        // value is applied to both channels.
        float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volume /= audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        leftVolume = rightVolume = volume;
        if (pool == null) {
            // a missing pool is not reported
        }
    }

    public static SoundEffects create (Context context)
    {
        if (SdkVersion.sdkLevel >= 8) {
            return new SoundEffectsApi8(context);
        } else {
            return new SoundEffects(context);
        }
    }

    public final int loadSound ()
    {
        int id = 0;
        if (pool != null) {
            id = pool.load(context, R.raw.kill14, 1);
        }
        return id;
    }

    public final int play (int soundId, int priority, float volume) 
    {
        int streamId = 0;

        if (pool != null && !muted) {
            streamId = pool.play(soundId, (volume * leftVolume), (volume * rightVolume), priority, 0, 1.0f);
            // A stream id of 0 means the pool did not start playback, so the ring is left
            // unchanged.
            if (streamId > 0) {
                if (nextIndex >= 0) {
                    for (int i=0; i < streamIds.length; i++) {
                        // If the pool reused an id already in the ring, that slot takes the value
                        // at nextIndex, which is then overwritten below, so the id appears only
                        // once.
                        if (streamId == streamIds[i]) {
                            streamIds[i] = streamIds[nextIndex];
                            break;
                        }
                    }
                }
                nextIndex++;
                if (nextIndex >= streamIds.length) {
                    nextIndex = 0;
                }
                streamIds[nextIndex] = streamId;
            }
        }
        return streamId;
    }

    public final void setMuted (boolean muted)
    {
        this.muted = muted;
    }
}
