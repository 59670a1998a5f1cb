package ui.transition;

import android.app.Activity;
import com.RenvoBex.Cooksters.R;

/**
 * SDK 5 transition
 */
public class EclairTransitionHelper extends TransitionHelper
{
	@Override
	public final void applyTransition (Activity activity)
	{
		// applies a fade in/out animation from our resources
		activity.overridePendingTransition (R.anim.fade_in, R.anim.fade_out);
	}
}
