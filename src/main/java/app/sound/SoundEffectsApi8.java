/*
 * Returned by SoundEffects.create at SDK level 8 or above; adds no behaviour of its own.
 */
package app.sound;

import android.content.Context;

public final class SoundEffectsApi8 extends SoundEffects
{
    SoundEffectsApi8(Context context)
    {
        super(context);
    }
}
