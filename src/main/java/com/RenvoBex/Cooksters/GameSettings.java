/*
 * Holds the sound, music, rating and finish-count preferences. save writes the four values through
 * an EditorWriter on the application's preference editor, then commits once. The changed flag is
 * not written.
 */
package com.RenvoBex.Cooksters;

import app.settings.EditorWriter;
import app.settings.SettingsWriter;

public final class GameSettings
{
    public boolean soundOn = true;
    public boolean musicOn = true;
    public boolean wasRated = false;
    public int     finishCount = 0;
    public boolean changed;

    public final void save()
    {
        Application app = Application.getInstance();
        SettingsWriter str = new EditorWriter(app, app.getPrefsEditor());
        str.putBoolean("gSound", soundOn);
        str.putBoolean("gMusic", musicOn);
        str.putBoolean("wasRated", wasRated);
        str.putInt("finishCount", finishCount);
        str.commit();
    }
}
