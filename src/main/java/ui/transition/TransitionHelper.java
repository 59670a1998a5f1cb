package ui.transition;

import android.app.Activity;
import app.base.SdkVersion;

public class TransitionHelper
{
	// Singleton helper instance
	private static TransitionHelper the_instance = null;
	
	/**
	 * Factory method to abstract out transition API level selection
	 * all versions return a TransitionHelper instance with our interface
	 * implemented but only SDK_INT >= 5 actually have a transition
	 * @return helper instance
	 */
	public static TransitionHelper getInstance ()
	{
		// determine version and construct if needed
		if (the_instance == null)
		{
			// Checks run from the highest level down, so each device gets the newest helper its
			// level allows; at level 14 and above that is IceCreamSandwichTransitionHelper.
			if (SdkVersion.sdkLevel >= 14)
			{
				the_instance = new IceCreamSandwichTransitionHelper();
			}
			else if (SdkVersion.sdkLevel >= 9)
			{
				the_instance = new GingerbreadTransitionHelper();
			}
			else if (SdkVersion.sdkLevel >= 8)
			{
				the_instance = new FroyoTransitionHelper();
			}
			else if (SdkVersion.sdkLevel >= 5)
			{
				// API 5 wraps Activity.overridePendingTransition() (fade in/out effect)
				the_instance = new EclairTransitionHelper();
			}
			else
			{
				// API < 5 gets a TransitionHelper that does nothing
				the_instance = new TransitionHelper();
			}
		}

		// The helper is chosen once and cached, so later calls return the same object.
		return the_instance;
	}

	/**
	 * Wraps Activity.overridePendingTransition();
	 * no operation in API < 5 == use default transition
	 */
	public void applyTransition (Activity activity)
	{
	}
}
