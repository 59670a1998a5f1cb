/*
 * Runs the upgrade shop, where skill points buy levels on six power tracks. Each track's level
 * lives in one storyStore.values slot. The balance is story slot 7, minus the total already spent
 * in the "UsedExp" blob record, plus 1,000,000 for each count of the bonus record. Each row's
 * button reads the price for the current level from its GameConfig table and records the spend
 * through tryPurchase. It then raises the level, saves the story prefs and redraws through
 * refreshLabels; when points fall short it starts a billing purchase instead. resume reloads the
 * story and registers the billing observer, and pause unregisters it.
 */
package com.RenvoBex.Cooksters;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.EditorWriter;
import app.settings.PrefsSettings;
import app.base.BaseActivity;
import app.base.TaggedObject;
import app.base.Toasts;
import billing.BillingObserver;
import billing.PreferenceKeys;
import storage.BlobRecord;
import storage.PageRecord;
import com.RenvoBex.Cooksters.View.Menu_View2D;
import ui.transition.TransitionHelper;

public class A_Upgrade extends BaseActivity {
	private static final String TAG = TaggedObject.tagFor(A_Upgrade.class);
	Application app = Application.getInstance();
	public A_Upgrade()
	{
		flags.keepScreenOn = false;
		flags.showTitle = false;
		flags.showStatusBar = false;
		}

	/**
	 * Missing records add nothing. For example, slot 7 = 5000, UsedExp = 1200 and a bonus count of
	 * 2 give 5000 - 1200 + 2,000,000 = 2,003,800.
	 */
	public static long getSkillPoints(MainScene settings)
	{
		Application application = Application.getInstance();
		BlobRecord expRecord = BillingService.getDatabase().records.findByKey(PreferenceKeys.key("UsedExp"));
		PageRecord bonusPoints = BillingService.getDatabase().findRecord(PreferenceKeys.key("JT_BonusSkillPoints"));

		// earned experience
		long points = settings.values.getValue(7);
		if (expRecord != null)
			points -= expRecord.getData().readLong();
		if (bonusPoints != null)
			points += bonusPoints.getCount() * 1000000;
		return points;
		}

	/**
	 * Always walks all five slots, so each array must hold five icons. The first maxLevel icons
	 * are visible, and the first power of those are active. With power 2 and maxLevel 4, icons 0
	 * and 1 are active, 2 and 3 are inactive, and 4 is hidden.
	 */
	private static void setPowerIcons(ImageView[] icons, int power, int maxLevel)
	{
		for (int level = 0; level < 5; level++) {
			if (level < maxLevel) {
				icons[level].setVisibility(View.VISIBLE);
				if (level < power)
					icons[level].setImageResource(R.drawable.upgrade_active);
				else
					icons[level].setImageResource(R.drawable.upgrade_unactive);
				}
			else
				icons[level].setVisibility(View.GONE);
			}
		}

	/**
	 * Created empty in setupViews and filled in resume before refreshLabels reads it.
	 */
	MainScene storyStore;

	/**
	 * Checks the balance again and returns false without writing anything when it is short.
	 * Otherwise it adds cost to the running total in "UsedExp", creating the record on the first
	 * spend. Because getSkillPoints subtracts that total, the balance drops by exactly cost: a
	 * total of 300 and a cost of 500 store 800.
	 */
	private boolean tryPurchase(long cost)
	{
		long skillPoints = A_Upgrade.getSkillPoints(storyStore);
		if (skillPoints < cost)
			return false;
		else {
			long oldUse = 0;
			String key = PreferenceKeys.key("UsedExp");
			BlobRecord expRecord = BillingService.getDatabase().records.findByKey(key);
			if (expRecord != null)
				oldUse = expRecord.getData().readLong();
			else {
				expRecord = new BlobRecord();
				expRecord.setKey(key);
				}
			oldUse += cost;
			// The record is reset, then holds the new total as the single long that getSkillPoints
			// and this method read back.
			expRecord.reset();
			expRecord.getData().writeLong(oldUse);
			expRecord.save();
			return true;
			}
		}

	/**
	 * Used when a button's price exceeds the balance. It opens the billing purchase and shows a
	 * toast.
	 */
	final void showMoreExperience()
	{
		app.billing.launchPurchase();
		Toasts.showToast(this, R.string.upgrade_moreExperience);
		}

	@Override
	public final void onScreenChanged(Configuration newConfig)
	{}

	@Override
	public final void restoreState(Bundle state)
	{}

	@Override
	public final boolean onKey(byte layer, int keyCode)
	{
		switch (layer) {
			case 0 :
				switch (keyCode) {
					case KeyEvent.KEYCODE_BACK :
						app.musicSession.paused = true;
						// Unlike the picker, leaving here reports RESULT_OK.
						setResult(RESULT_OK);
						finish();
						TransitionHelper.getInstance().applyTransition(this);
						return true;
					}
				return false;                                    // we don't want to handle the event.
			}
		return false;                                    // we don't want to handle the event.
		}

	@Override
	public final void saveState(Bundle state)
	{}

	@Override
	public final void setupViews()
	{
		// Hardware volume keys then adjust the music stream on this screen.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		storyStore = new MainScene();

		rootView = getLayoutInflater().inflate(R.layout.upgrade, null);
		menuView = (Menu_View2D)rootView.findViewById(R.id.v_background);
		menuView.loadBitmaps(this);
		skillLabel = (TextView)rootView.findViewById(R.id.l_exp);

		// Every row uses the same child ids (i_row, i_power1 to i_power5, b_upgrade), so each
		// lookup is scoped to that row's view v.
		View v = rootView.findViewById(R.id.v_stop);
		ImageView icon = (ImageView)v.findViewById(R.id.i_row);
		icon.setImageResource(R.drawable.upgrade_moc0);
		// Tapping a row's icon only shows its description toast.
		icon.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0)
			{
				Toasts.showToast(A_Upgrade.this, R.string.spellPowerDescription_stop);
				}
			});
		stopIcons = new ImageView[5];
		stopIcons[0] = (ImageView)v.findViewById(R.id.i_power1);
		stopIcons[1] = (ImageView)v.findViewById(R.id.i_power2);
		stopIcons[2] = (ImageView)v.findViewById(R.id.i_power3);
		stopIcons[3] = (ImageView)v.findViewById(R.id.i_power4);
		stopIcons[4] = (ImageView)v.findViewById(R.id.i_power5);
		stopButton = (Button)v.findViewById(R.id.b_upgrade);
		// Track in slot 4, capped at level 4, priced by GameConfig.priceTiers[level]. At level 2 a
		// purchase costs priceTiers[2] and moves to 3. At the cap the click does nothing, and
		// refreshLabels hides the button. Labels refresh even when tryPurchase declines.
		stopButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0)
			{
				int value = (int)storyStore.values.getValue(4);
				if (value < 4) {
					if (getSkillPoints(storyStore) >= GameConfig.priceTiers[value]) {
						if (tryPurchase(GameConfig.priceTiers[value])) {
							storyStore.values.setValue(4, value + 1);
							storyStore.save(new EditorWriter(A_Upgrade.this, getPrefsEditor()), "JewelTetris_Story");
							Toasts.showToast(A_Upgrade.this, R.string.upgrade_success);
							}
						refreshLabels();
						}
					else
						showMoreExperience();
					}
				}
			});
		v = rootView.findViewById(R.id.v_boom);
		icon = (ImageView)v.findViewById(R.id.i_row);
		icon.setImageResource(R.drawable.upgrade_moc1);
		icon.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0)
			{
				Toasts.showToast(A_Upgrade.this, R.string.spellPowerDescription_boom);
				}
			});
		boomIcons = new ImageView[5];
		boomIcons[0] = (ImageView)v.findViewById(R.id.i_power1);
		boomIcons[1] = (ImageView)v.findViewById(R.id.i_power2);
		boomIcons[2] = (ImageView)v.findViewById(R.id.i_power3);
		boomIcons[3] = (ImageView)v.findViewById(R.id.i_power4);
		boomIcons[4] = (ImageView)v.findViewById(R.id.i_power5);
		boomButton = (Button)v.findViewById(R.id.b_upgrade);
		// Track in slot 0, capped at 4, priced from GameConfig.restartDelays.
		boomButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0)
			{
				int value = (int)storyStore.values.getValue(0);
				if (value < 4) {
					if (getSkillPoints(storyStore) >= GameConfig.restartDelays[value]) {
						if (tryPurchase(GameConfig.restartDelays[value])) {
							storyStore.values.setValue(0, value + 1);
							storyStore.save(new EditorWriter(A_Upgrade.this, getPrefsEditor()), "JewelTetris_Story");
							Toasts.showToast(A_Upgrade.this, R.string.upgrade_success);
							}
						refreshLabels();
						}
					else
						showMoreExperience();
					}
				}
			});
		v = rootView.findViewById(R.id.v_gen);
		icon = (ImageView)v.findViewById(R.id.i_row);
		icon.setImageResource(R.drawable.upgrade_moc2);
		icon.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0)
			{
				Toasts.showToast(A_Upgrade.this, R.string.spellPowerDescription_gen);
				}
			});
		genIcons = new ImageView[5];
		genIcons[0] = (ImageView)v.findViewById(R.id.i_power1);
		genIcons[1] = (ImageView)v.findViewById(R.id.i_power2);
		genIcons[2] = (ImageView)v.findViewById(R.id.i_power3);
		genIcons[3] = (ImageView)v.findViewById(R.id.i_power4);
		genIcons[4] = (ImageView)v.findViewById(R.id.i_power5);
		genButton = (Button)v.findViewById(R.id.b_upgrade);
		// Track in slot 2, capped at 4, priced from GameConfig.scoreTargets.
		genButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0)
			{
				int value = (int)storyStore.values.getValue(2);
				if (value < 4) {
					if (getSkillPoints(storyStore) >= GameConfig.scoreTargets[value]) {
						if (tryPurchase(GameConfig.scoreTargets[value])) {
							storyStore.values.setValue(2, value + 1);
							storyStore.save(new EditorWriter(A_Upgrade.this, getPrefsEditor()), "JewelTetris_Story");
							Toasts.showToast(A_Upgrade.this, R.string.upgrade_success);
							}
						refreshLabels();
						}
					else
						showMoreExperience();
					}
				}
			});

		v = rootView.findViewById(R.id.v_slow);
		icon = (ImageView)v.findViewById(R.id.i_row);
		icon.setImageResource(R.drawable.upgrade_moc3);
		icon.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0)
			{
				Toasts.showToast(A_Upgrade.this, R.string.spellPowerDescription_slow);
				}
			});
		slowIcons = new ImageView[5];
		slowIcons[0] = (ImageView)v.findViewById(R.id.i_power1);
		slowIcons[1] = (ImageView)v.findViewById(R.id.i_power2);
		slowIcons[2] = (ImageView)v.findViewById(R.id.i_power3);
		slowIcons[3] = (ImageView)v.findViewById(R.id.i_power4);
		slowIcons[4] = (ImageView)v.findViewById(R.id.i_power5);
		slowButton = (Button)v.findViewById(R.id.b_upgrade);
		// Track in slot 3, capped at 3, priced from GameConfig.discountCosts.
		slowButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0)
			{
				int value = (int)storyStore.values.getValue(3);
				if (value < 3) {
					if (getSkillPoints(storyStore) >= GameConfig.discountCosts[value]) {
						if (tryPurchase(GameConfig.discountCosts[value])) {
							storyStore.values.setValue(3, value + 1);
							storyStore.save(new EditorWriter(A_Upgrade.this, getPrefsEditor()), "JewelTetris_Story");
							Toasts.showToast(A_Upgrade.this, R.string.upgrade_success);
							}
						refreshLabels();
						}
					else
						showMoreExperience();
					}
				}
			});

		v = rootView.findViewById(R.id.v_bub);
		icon = (ImageView)v.findViewById(R.id.i_row);
		icon.setImageResource(R.drawable.upgrade_moc4);
		icon.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0)
			{
				Toasts.showToast(A_Upgrade.this, R.string.spellPowerDescription_bab);
				}
			});
		bubIcons = new ImageView[5];
		bubIcons[0] = (ImageView)v.findViewById(R.id.i_power1);
		bubIcons[1] = (ImageView)v.findViewById(R.id.i_power2);
		bubIcons[2] = (ImageView)v.findViewById(R.id.i_power3);
		bubIcons[3] = (ImageView)v.findViewById(R.id.i_power4);
		bubIcons[4] = (ImageView)v.findViewById(R.id.i_power5);
		bubButton = (Button)v.findViewById(R.id.b_upgrade);
		// Track in slot 5, capped at 5, priced from GameConfig.bonusThresholds.
		bubButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0)
			{
				int value = (int)storyStore.values.getValue(5);
				if (value < 5) {
					if (getSkillPoints(storyStore) >= GameConfig.bonusThresholds[value]) {
						if (tryPurchase(GameConfig.bonusThresholds[value])) {
							storyStore.values.setValue(5, value + 1);
							storyStore.save(new EditorWriter(A_Upgrade.this, getPrefsEditor()), "JewelTetris_Story");
							Toasts.showToast(A_Upgrade.this, R.string.upgrade_success);
							}
						refreshLabels();
						}
					else
						showMoreExperience();
					}
				}
			});

		v = rootView.findViewById(R.id.v_repaint);
		icon = (ImageView)v.findViewById(R.id.i_row);
		icon.setImageResource(R.drawable.upgrade_moc5);
		icon.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0)
			{
				Toasts.showToast(A_Upgrade.this, R.string.spellPowerDescription_repaint);
				}
			});
		repaintIcons = new ImageView[5];
		repaintIcons[0] = (ImageView)v.findViewById(R.id.i_power1);
		repaintIcons[1] = (ImageView)v.findViewById(R.id.i_power2);
		repaintIcons[2] = (ImageView)v.findViewById(R.id.i_power3);
		repaintIcons[3] = (ImageView)v.findViewById(R.id.i_power4);
		repaintIcons[4] = (ImageView)v.findViewById(R.id.i_power5);
		repaintButton = (Button)v.findViewById(R.id.b_upgrade);
		// Track in slot 1 is bought once: only level 0 passes the check, it costs
		// GameConfig.unlockCosts[0], and it ends at level 1.
		repaintButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0)
			{
				int value = (int)storyStore.values.getValue(1);
				if (value <= 0) {
					if (getSkillPoints(storyStore) >= GameConfig.unlockCosts[value]) {
						if (tryPurchase(GameConfig.unlockCosts[value])) {
							storyStore.values.setValue(1, value + 1);
							storyStore.save(new EditorWriter(A_Upgrade.this, getPrefsEditor()), "JewelTetris_Story");
							Toasts.showToast(A_Upgrade.this, R.string.upgrade_success);
							}
						refreshLabels();
						}
					else
						showMoreExperience();
					}
				}
			});

		setContentView(rootView);

		// Registered with app.billing in resume and unregistered in pause.
		billingObserver = new UpgradeBillingListener(this, this);
		}

	BillingObserver billingObserver;

	@Override
	public final void start()
	{
		app.tracker.onStart(this);
		}

	@Override
	public final void restart()
	{
		}

	@Override
	public final void pause()
	{
		app.musicSession.toggle();
		app.billing.unregister();
		}

	@Override
	public final void resume()
	{
		// Reloads the story each time the screen returns, so the balance and levels reflect saves
		// made while it was away.
		PrefsSettings settings = new PrefsSettings(this, PreferenceManager.getDefaultSharedPreferences(this));
		storyStore.load(settings, "JewelTetris_Story");
		app.billing.register(billingObserver);
		refreshLabels();
		app.musicSession.start(app);
		}

	/**
	 * Uses the same caps as the click handlers. Each visible button reads labelStart + price +
	 * labelEnd for the next level, and a capped track's button becomes invisible.
	 */
	public final void refreshLabels()
	{
		String labelStart = getString(R.string.upgrade_button_upgrade_1of2);
		String labelEnd = getString(R.string.upgrade_button_upgrade_2of2);

		skillLabel.setText(getString(R.string.skillPoints_label) + A_Upgrade.getSkillPoints(storyStore));
		int value = (int)storyStore.values.getValue(4);
		setPowerIcons(stopIcons, value, 4);
		if (value < 4) {
			stopButton.setText(labelStart + GameConfig.priceTiers[value] + labelEnd);
			stopButton.setVisibility(View.VISIBLE);
			}
		else
			stopButton.setVisibility(View.INVISIBLE);

		value = (int)storyStore.values.getValue(0);
		setPowerIcons(boomIcons, value, 4);
		if (value < 4) {
			boomButton.setText(labelStart + GameConfig.restartDelays[value] + labelEnd);
			boomButton.setVisibility(View.VISIBLE);
			}
		else
			boomButton.setVisibility(View.INVISIBLE);

		value = (int)storyStore.values.getValue(2);
		setPowerIcons(genIcons, value, 4);
		if (value < 4) {
			genButton.setText(labelStart + GameConfig.scoreTargets[value] + labelEnd);
			genButton.setVisibility(View.VISIBLE);
			}
		else
			genButton.setVisibility(View.INVISIBLE);

		value = (int)storyStore.values.getValue(3);
		setPowerIcons(slowIcons, value, 3);
		if (value < 3) {
			slowButton.setText(labelStart + GameConfig.discountCosts[value] + labelEnd);
			slowButton.setVisibility(View.VISIBLE);
			}
		else
			slowButton.setVisibility(View.INVISIBLE);

		value = (int)storyStore.values.getValue(5);
		setPowerIcons(bubIcons, value, 5);
		if (value < 5) {
			bubButton.setText(labelStart + GameConfig.bonusThresholds[value] + labelEnd);
			bubButton.setVisibility(View.VISIBLE);
			}
		else
			bubButton.setVisibility(View.INVISIBLE);

		value = (int)storyStore.values.getValue(1);
		// A maximum of 1 leaves one icon for this track.
		setPowerIcons(repaintIcons, value, 1);
		if (value <= 0) {
			repaintButton.setText(labelStart + GameConfig.unlockCosts[value] + labelEnd);
			repaintButton.setVisibility(View.VISIBLE);
			}
		else
			repaintButton.setVisibility(View.INVISIBLE);

		}

	@Override
	public final void stopping()
	{
		app.tracker.onStop(this);
		}

	@Override
	public final void release()
	{}

	private TextView skillLabel;
	private ImageView stopIcons[], boomIcons[], genIcons[], slowIcons[], bubIcons[], repaintIcons[];
	private Button stopButton, boomButton, genButton, slowButton, bubButton, repaintButton;

	private View rootView;
	Menu_View2D menuView;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (data != null) {
			Bundle localBundle = data.getExtras();
			}
		}

	@Override
	public Dialog onCreateDialog(int id)
	{
		return null;
		}

	@Override
	public void onPrepareDialog(int id, Dialog dialog)
	{}

}
