package ui.view;

import android.content.res.Configuration;
import android.view.KeyEvent;
import app.base.BaseActivity;
import app.base.TaggedObject;

/**
 * An activity whose key handling is gated by a lock flag: key events are
 * passed on to the base class only while the flag is set.
 */
public abstract class LockableActivity extends BaseActivity
{
	private static final String tag = TaggedObject.tagFor (LockableActivity.class);
	
	/** While true, key events are passed on to the base class */
	private boolean locked = false;
	
	public boolean isLocked ()
	{
		return locked;
	}
	
	/**
	 * Sets the lock flag
	 */
	public void lock ()
	{
		locked = true;
	}
	
	/**
	 * Clears the lock flag
	 */
	public void unlock ()
	{
		locked = false;
	}

	/**
	 * Updates the application when the configuration has changed
	 * @param newConfig Configuration
	 */
	@Override
	public void onConfigurationChanged (Configuration newConfig)
	{
		super.onConfigurationChanged (newConfig);
	}

    @Override
    protected void onResume () {
        super.onResume();
    }

	/** Called when the activity is finishing, releases its resources */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/** 
	 * Handles key down events - returns false unless locked
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent) 
	 */
	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event)
	{
        // While unlocked, the key is reported as unhandled and the base class never sees it.
        return (!locked) ? false : super.onKeyDown(keyCode, event);
	}
	
	/** 
	 * Handles key up events - returns false unless locked
	 * 
	 * @see android.app.Activity#onKeyUp(int, android.view.KeyEvent) 
	 */
	@Override
	public boolean onKeyUp (int keyCode, KeyEvent event)
	{
		return (!locked) ? false : super.onKeyUp(keyCode, event);
	}

    @Override
    protected void onRestart () {
        super.onRestart();
    }

    @Override
	protected void onStop ()
    {
        super.onStop();
    }

}
