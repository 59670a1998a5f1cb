/*
 * Callback that MusicPlayer invokes after a loaded track finishes and has been released.
 */
package app.sound;

public interface OnFinishListener
{
    void onFinished ();
}
