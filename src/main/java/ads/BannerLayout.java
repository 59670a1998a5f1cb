package ads;

import android.view.View;
import android.widget.AbsoluteLayout;
import app.base.BaseActivity;

public final class BannerLayout
{
	private BaseActivity activity = null;

	private int mode = 0;
	/**
	 * The mode, state, touch and offset fields are only initialized here.
	 */
	private int state = 1;
	private int touchX, touchY;
	private int offsetX, offsetY;
	private int x, y;
	private int startX, startY;

	private AbsoluteLayout layout = null;
	BannerLayoutListener listener = null;
	private BannerAd banner;

	/**
	 * Constructs the layout holding the banner
	 * @param activityP the activity the layout is created in
	 * @param bannerP the banner to place in the layout
	 */
	public BannerLayout (BaseActivity activityP, BannerAd bannerP)
	{
		activity = activityP;

		mode = 0;
		state = 1;

		banner = bannerP;
		listener = null;

		offsetX = 0;
		offsetY = 0;

		// Create the layout holding the banner
		layout = new AbsoluteLayout (activity);
		x = 0;
		y = 0;

		touchX = 0;
		touchY = 0;
		startX = 0;
		startY = 0;

		// Add the banner at the top left of the layout
        layout.addView (banner.getAdView(),
				new AbsoluteLayout.LayoutParams (AbsoluteLayout.LayoutParams.FILL_PARENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, x, y));
	}

	/**
	 * Returns the layout view that holds the banner
	 * @return the layout view
	 */
	public View getView ()
	{
		return layout;
	}
}
