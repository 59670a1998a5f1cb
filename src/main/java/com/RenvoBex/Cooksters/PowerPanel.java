/*
 * The panel lays its cells centred along the bottom edge. draw stores the layout that onTouch
 * later uses to find the tapped cell, so draw has to run first. addCharge raises each unlocked
 * power's charge up to its threshold. A press and release on a cell calls usePower, which spends
 * either a full charge or a dot. The dot balance is 30 per purchased package minus a used counter,
 * both held in the billing database. update has PowerPicker rate the powers; the picker shares the
 * maxLevels array, and its rating drives the blinking attention icon.
 */
package com.RenvoBex.Cooksters;

import LorvaTia.AV_View2D;

import android.graphics.Paint;
import android.graphics.Rect;
import app.settings.SettingsStore;
import app.settings.SettingsWriter;
import app.base.ScreenScale;
import app.base.TaggedObject;
import app.graphics.ReverseCharBuffer;
import input.TouchRecorder;
import billing.PreferenceKeys;
import storage.BlobRecord;
import storage.PageRecord;
import ui.view.BitmapTile;

/**
 * Bottom panel of six power buttons; each charges up to a threshold from GameConfig.tables or
 * can be paid with a bought dot.
 */
public class PowerPanel
{
	private static final String logTag = TaggedObject.tagFor(PowerPanel.class);

	/**
	 * Discards its argument, so the debug messages passed to it produce no output.
	 */
	private final void p(String s)
	{}

	/**
	 * Checked failures while loading the three tile sheets are rethrown unchecked. refreshDots
	 * runs before the picker exists; this is harmless because activeIndex is still -1, so it
	 * cannot trigger a use.
	 */
	public PowerPanel(A_Game game)
	{
		this.game = game;
		this.app = Application.getInstance();
		try
		{
			powerIcons = new BitmapTile(game, R.drawable.gui_powers, 6, 2);
			dotIcons = new BitmapTile(game, R.drawable.gui_dots, 3, 1);
			attentionIcon = new BitmapTile(game, R.drawable.attention, 11, 1);
		}
		catch (Exception localException)
		{
			throw new RuntimeException(localException);
		}
		
		int newIconWidth = powerIcons.getTileWidth();
		int newIconHeight = powerIcons.getTileHeight();
		
		this.levels = new int[6];
		this.maxLevels = new int[6];
		this.texts = new String[6][];
		
		for (int i = 0; i < 6; i++)
		{
			this.levels[i] = 0;
			this.maxLevels[i] = 0;
			this.texts[i] = null;
		}
		
		this.paint = new Paint();
		this.paint.setTextSize(16);
		
		this.iconHeight = newIconHeight;
		this.iconWidth = newIconWidth;

		refreshDots();
		
		// The picker keeps this same array, so later setMaxLevel calls change its view as well.
		this.picker = new PowerPicker(this.maxLevels);
		
		for (int i = 0; i < 6; i++)
		{
			this.timers[i] = 0;
			this.attentionFrames[i] = 0;
		}
	}

	/**
	 * The threshold is the table entry for the unlocked level. For example, maxLevels 2 reads
	 * tables[i][1].
	 */
	private boolean canUse(int i)
	{
		return (maxLevels[i] > 0) && (levels[i] >= GameConfig.tables[i][(maxLevels[i] - 1)]);
	}

	/**
	 * Power 5 is refused with a toast when no colours remain on the board. If the power is neither
	 * charged nor payable with a dot, only the billing state is checked. A charged use resets the
	 * charge to zero. Otherwise one dot is spent, which needs the used counter to stay within 30
	 * per purchased package.
	 */
	private void usePower(int i)
	{
		if (maxLevels[i] <= 0) return;
		if (i == 5)
		{
			int[] p = game.levelManager.countColors();
			
			int sum = 0;
			for (int c = 0; c < 6; c++)
			{
				sum += p[c];
			}
			
			if (sum == 0)
			{
				game.showToast(R.string.spellPowerReduce_noElementsToReduce);
				return;
			}
		}
		
		if ((!canUse(i)) && (dots <= 0))
		{
			spendDot();
			return;
		}

		this.app.tracker.trackEvent(game.sessionTag, "usePower",
				"power_" + i + "_" + this.maxLevels[i] + "_" + dots);
		activeIndex = -1;
		if (canUse(i))
		{
			levels[i] = 0;
		}
		else
		{
			// not charged: the use is paid with a bought dot
			String str = PreferenceKeys.key("UsedSpellDots");
			BlobRecord rec2 = BillingService.getDatabase().records.findByKey(str);
			long l = 0;
			if (rec2 != null)
			{
				l = rec2.getData().readLong();
			}
			else
			{
				rec2 = new BlobRecord();
				rec2.setKey(str);
			}
			
			PageRecord rec = BillingService.getDatabase().findRecord(PreferenceKeys.key("JT_SpellPower"));
			// With one package and 29 dots used, 30 < 30 fails and the use goes ahead. At 30 used,
			// 30 < 31 holds and the use is refused.
			if ((rec.getCount()) * 30
				< l + 1)
			{
				this.game.showToast(R.string.powerMenu_fatalError);
				return;
			}
			
			// The record is cleared first so its data holds only the new counter.
			rec2.reset();
			rec2.getData().writeLong(l + 1);
			rec2.save();
			dots -= 1;

			refreshLabel();
		}
		if (listener != null)
			listener.onPowerChanged(i, maxLevels[i] - 1);
		busy = false;
	}

	/**
	 * Returns false in every case, and the caller ignores the result.
	 */
	private static boolean spendDot()
	{
		Application.getInstance().billing.checkState();
		return false;
	}

	/**
	 * The label is null when no dots are left.
	 */
	private void refreshLabel()
	{
		if (dots > 0) label = "" + dots;
		else
		    label = null;
	}

	public final void reset()
	{
		for (int i = 0; i < 6; i++) 	levels[i] = 0;
		activeIndex = -1;
		refreshDots();
	}

	/**
	 * Locked powers gain nothing. Charge stops at the threshold: with a threshold of 50, a charge
	 * of 45 plus 10 stays at 50.
	 */
	public final void addCharge(int charge)
	{
		for (int i = 0; i < 6; i++)
		{
			if (maxLevels[i] > 0)
			{
				levels[i] += charge;
				
				if (levels[i] >= GameConfig.tables[i][(maxLevels[i] - 1)])
				{
					levels[i] = GameConfig.tables[i][(maxLevels[i] - 1)];
				}
			}
		}
	}

	public final void setMaxLevel(int power, int level)
	{
		p("maxPower(" + power + "," + level + ")");
		maxLevels[power] = level;
	}

	public final void setTexts(int power, String[] t)
	{
		texts[power] = t;
	}

	int panelX;
	int panelY;
	int totalWidth;
	int cellSize;

	/**
	 * cellSize, totalWidth, panelX and panelY are recomputed on every frame and stored for
	 * onTouch. For example, a 480-wide canvas with 48-pixel cells gives a 288-pixel panel starting
	 * at x 96.
	 */
	public final void draw(AV_View2D canvas)
	{
		cellSize = (int) ScreenScale.scaleX(48, 6);
		totalWidth = cellSize * 6;
		panelX = ((canvas.getWidth() - totalWidth) >> 1);
		panelY = (canvas.getHeight() - cellSize);

		for (int i = 0; i < powerIcons.getColumns(); i++)
		{
			cellBounds.left = (panelX + cellSize * i);
			cellBounds.right = (cellBounds.left + cellSize);
			cellBounds.top = panelY;
			cellBounds.bottom = (cellBounds.top + cellSize);

			// A frame of -1 hides the attention glow. When shown, it is centred on the cell and
			// drawn before the icon, so the icon sits on top of it.
			if (attentionFrames[i] >= 0)
			{
				attentionIcon.drawAt(canvas,attentionFrames[i], cellBounds.left - ((attentionIcon.getTileWidth() - cellSize) >> 1),cellBounds.top - ((attentionIcon.getTileHeight() - cellSize) >> 1),
						paint);
			}

			// Row 1 of the icon sheet holds the locked look, used while the power has no unlocked
			// level.
			int locked = maxLevels[i] == 0 ? 1 : 0;
			powerIcons.drawTile(canvas, i, locked, cellBounds, paint, 100);
			
			paint.setColor(-65536);
			
			if (maxLevels[i] > 0)
			{
				paint.setColor(-13218956);
				
				canvas.drawRect(cellBounds.left + 1, cellBounds.top - 4, cellBounds.right - 1, cellBounds.top - 2, paint, 100);
				
				paint.setColor(-24268);
				
				// The bar fills in proportion to the charge. For a 48-pixel cell at 25 of 50, it
				// runs from left+1 to left-1+24.
				canvas.drawRect(cellBounds.left + 1, cellBounds.top - 4, cellBounds.left - 1 + (cellBounds.right - cellBounds.left) * levels[i] / GameConfig.tables[i][(this.maxLevels[i] - 1)],
					cellBounds.top - 2, paint, 100);
			}
		}
	}

	public final void setListener(PowerListener listener)
	{
		this.listener = listener;
	}

	private boolean busy = false;
	
	final A_Game game;
	
	int hoverIndex = -1;
	boolean pressed = false;

	/**
	 * The picker rates one power per call. A higher rating steps the attention frames faster,
	 * every 0.3, 0.2 or 0.1 s, cycling 0 to 5. The checks at the end hide the glow for locked or
	 * uncharged powers, and for power 0 while the freeze overlay runs.
	 */
	public final void update(GemBoard board, float elapsedSeconds)
	{
		if (this.picker != null)
		{
			picker.evaluate(board);
			for (int i = 0; i < 6; i++)
			{
				timers[i] += elapsedSeconds;
				if ((this.picker != null) && (this.picker.getLevel(i) > 0))
				{
					float t = 1;
					switch (this.picker.getLevel(i))
					{
					case 1:
						t = 0.3f;
						break;
					case 2:
						t = 0.2f;
						break;
					case 3:
						t = 0.1f;
						break;
					}
					if (timers[i] > t)
					{
						timers[i] = 0;
						
						attentionFrames[i] += 1;
						if (attentionFrames[i] >= 6)
						{
							attentionFrames[i] = 0;
						}
					}
				}
				else
				{
					attentionFrames[i] = -1;
				}
				
				if (maxLevels[i] <= 0)
				{
					attentionFrames[i] = -1;
				}
				else
					if (levels[i] < GameConfig.tables[i][(maxLevels[i] - 1)])
					{
						attentionFrames[i] = -1;
					}
					else if ((i == 0) && (board.freezeOverlay.isRunning()))
					{
						attentionFrames[i] = -1;
					}
			}
		}
	}

	/**
	 * Only the charges are kept. Unlocked levels and dots come from elsewhere.
	 */
	public final void load(SettingsStore str, String prefix)
	{
		for (int i = 0; i < 6; i++)
		{
			levels[i] = str.getInt(prefix + "_sp_pLP" + i, 0);
		}
	}

	public final void save(SettingsWriter str, String prefix)
	{
		for (int i = 0; i < 6; i++)
		{
			str.putInt(prefix + "_sp_pLP" + i, levels[i]);
		}
	}
	
	/**
	 * Only pointer 0 is handled, and nothing while busy. A press inside the panel picks the cell
	 * by walking right edges: x = panelX+100 with 48-pixel cells passes 48 and 96 and stops at
	 * 144, giving cell 2. Action 4 drops the selection once the recorder no longer reports a tap.
	 * Actions 1 and 2 act on the selection. The return is true only when the event was consumed.
	 */
	public final boolean onTouch(int id, byte action, int x, int y, TouchRecorder recorder)
	{
		if ((busy) || (id != 0)) return false;
		switch (action)
		{
		case 0:
			if ((x >= panelX) && (x < panelX + totalWidth) && (y >= panelY) && (y < panelY + cellSize))
			{
				int r = panelX;
				for (int i = 0; i < powerIcons.getColumns(); i++)
				{
					r += cellSize;
					if (x < r)
					{
						hoverIndex = i;
						break;
					}
				}
			}
			else
			{
				return false;
			}
			break;
		case 4:
			if (hoverIndex != -1)
			{
				if (!recorder.isTap(0))
				{
					hoverIndex = -1;
				}
			}
			else
			{
				return false;
			}
			break;
		case 1:
		case 2:
			if (hoverIndex >= 0)
			{
				if (hoverIndex < 6)
				{
					if (maxLevels[hoverIndex] > 0)
					{
						usePower(hoverIndex);
					}
					else
					{
						game.showToast(R.string.spellPower_upgradeToUse);
					}
				}
				hoverIndex = -1;
			}
			else
			{
				return false;
			}
			break;
		}
		return true;
	}

	PowerListener listener = null;

	float[] timers = new float[6];
	int[] attentionFrames = new int[6];
	int activeIndex = -1;

	Rect iconBounds = new Rect();
	Rect cellBounds = new Rect();

	int dots = 0;
	int[] levels;
	int[] maxLevels;
	String[][] texts;

	Paint paint;
	int iconHeight;
	int iconWidth;

	/**
	 * The balance is 30 per purchased package minus used dots, floored at 0: two packages with 45
	 * used gives 15. A pending activeIndex that is now payable is used straight away.
	 */
	public final void refreshDots()
	{
		PageRecord rec = BillingService.getDatabase().findRecord(PreferenceKeys.key("JT_SpellPower"));
		BlobRecord rec2 = BillingService.getDatabase().records.findByKey(PreferenceKeys.key("UsedSpellDots"));
		long l = 0;
		if (rec2 != null) l = rec2.getData().readLong();
		if (rec != null)
		{
			p("dots packeges : " + rec.getCount());
		}
		p("used dots : " + l);
		dots = 0;
		if (rec != null) dots += 30 * rec.getCount();
		if (rec2 != null) dots = (int) (dots - l);
		if (dots < 0) dots = 0;
		if ((activeIndex >= 0) && (activeIndex < 6) && ((canUse(activeIndex)) || (dots > 0)))
		{
			usePower(activeIndex);
		}
		refreshLabel();
	}

	private PowerPicker picker = null;
	BitmapTile powerIcons;
	BitmapTile dotIcons;
	BitmapTile attentionIcon;
	int maxLevel = 10;

	public final String getLabel()
	{
		return label;
	}

	private String label = "";

	public final boolean isBusy()
	{
		return busy;
	}

	ReverseCharBuffer cooldownGrid = new ReverseCharBuffer(20, 10);
	ReverseCharBuffer chargeGrid = new ReverseCharBuffer(20, 10);
	
	final Application app;
	
}
