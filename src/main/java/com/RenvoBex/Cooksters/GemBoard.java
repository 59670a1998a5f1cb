/*
 * Runs a falling-gem puzzle board of 20 rows by 10 columns, keeping each cell's gem colour, shape
 * id, state, sub-state, timer, match mark and settled flag in parallel arrays indexed [row][col].
 * Each frame, update steps every occupied cell's animation state, lets loose gems and linked
 * shapes fall, pushes a new bottom row when too few gifts remain, applies one queued swap or mixer
 * step, scans for hints and then clears lines of three or more. draw lays the scrollable board out
 * between the top banner and the bottom panel, paints each cell by its state, then the falling
 * piece, bursts, the limit line and the HUD. onTouch picks an input mode on touch-down and turns
 * later moves and the release into swaps, rotations, aiming, fast drop, scrolling or the pause
 * dialog. Shapes live in 70 slots whose id is written into the cells they cover, and save and load
 * write and read the whole state under one key prefix.
 */
package com.RenvoBex.Cooksters;

import LorvaTia.AV_View2D;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

import image.BitmapDrawer;
import image.BitmapHolder;
import app.base.ScreenScale;
import app.base.TaggedObject;
import com.RenvoBex.Cooksters.hud.TimeBadge;
import com.RenvoBex.Cooksters.widget.SlidingPanel;
import util.buffer.IntList;
import util.buffer.StringQueue;
import effects.ParticleEffect;
import effects.TextLabel;
import app.graphics.BitmapLoader;
import app.graphics.HsvBitmap;
import app.graphics.ScaledPaint;
import input.TouchRecorder;
import math.RandomSource;
import solver.ScoredRecord;
import solver.SortedItems;
import ui.view.BitmapTile;
import util.BitFlags;
import app.Easing;
import app.settings.EditorWriter;
import app.settings.PrefsSettings;
import app.settings.SettingsStore;
import app.settings.SettingsWriter;

import java.util.Calendar;

public class GemBoard
{
    /**
     * Recomputed in each running update frame: true when the state pass meets at least one empty
     * cell, and only then does update run the dropCell pass over the board.
     */
    private static boolean anyEmptyCell;
    private static final String TAG = TaggedObject.tagFor(GemBoard.class);
    /**
     * Sound id played when requestSwap turns a swap down.
     */
    int invalidSwapSound;
    int landSound;
    /**
     * With swapX1, the swap that requestSwap queues and the next running update frame hands to
     * performSwap. swapTypeA and swapTypeB are the move states (4-7) given to the first and second
     * cell.
     */
    int swapY1;
    int swapX2;
    int swapY2;
    int swapTypeA;
    int swapTypeB;
    /**
     * Screen position where the current touch went down; onTouchUp and draw compare it with the
     * release or the latest position to find the drag direction.
     */
    int touchDownX;
    int touchDownY;
    /**
     * Latest touch position, refreshed on every move event; draw uses it to outline the swap the
     * drag would make.
     */
    int touchX;
    int touchY;
    /**
     * Touch-down point in board pixels: the y value is shifted by the board top and the scroll
     * position so that row 0 starts at 0.
     */
    int cellPixelX;
    int cellPixelY;
    /**
     * Cell under the touch-down point; a release in this same cell makes no swap.
     */
    int touchCol;
    int touchRow;
    /**
     * Number of gifts update tries to keep on the board; when fewer are present it pushes a new
     * row in from the bottom.
     */
    int giftsOnMap;
    /**
     * Chooses the base of getSpeedUp: 0 gives no speed-up, 2 uses gifts collected, any other value
     * uses level time.
     */
    int speedUpMode;
    float speedUpDivider;
    /**
     * First row, from the top, in which draw found a gem counted as part of the stack; -1 when
     * there is none. It sets how fast the limit line changes hue.
     */
    int topGemRow;
    int swapX1;
    private int viewHeight;
    /**
     * Screen y where the board area starts (height of the visible banner), set by layout each
     * frame.
     */
    int boardTop;
    /**
     * Height of the bottom panel minus one scaled cell, so the panel's lower part is kept clear of
     * the board's clip area.
     */
    int bottomMargin;
    /**
     * Number of gem colours in play; randomColor returns 1..colorCount and pointsFor takes its
     * base score from it.
     */
    public int colorCount;
    int baseHeight;
    /**
     * Row-push slide: after a push offsetY starts at one cell, draw shifts the board down by it,
     * and update brings it back to 0 over one second while offsetActive is set.
     */
    int offsetY;
    float offsetTime;
    boolean offsetActive;
    Bitmap gemsBitmap;
    Bitmap spellPowerIcon;
    BitmapTile fireAnim;
    Bitmap pauseBitmap;
    Bitmap pauseBitmapPressed;
    int[] pauseRect;
    ScaledPaint paint;
    ScaledPaint smallPaint;
    /**
     * While true, lastBoom stops growing, so the hint pulse is held back.
     */
    boolean timerHeld;
    String lastNick;
    /**
     * Seconds since the last line match; findMatches sets it to 0, and draw pulses the hint gem
     * once it passes 5.
     */
    float lastBoom;
    long startTime;
    int bonusCounter;
    /**
     * Pending text messages; update hands the next one to label only when label is idle, so they
     * appear one at a time.
     */
    StringQueue messages;
    /**
     * Grows by 0.5 for each gem broken or removed; update plays the break sound once per frame
     * when it is above zero and then zeroes it.
     */
    float pendingBreakSound;
    /**
     * Counts quick falls that landed this frame, capped at 3; update plays one landing sound and
     * zeroes it.
     */
    int landedCount;
    Rect srcRect;
    Rect dstRect;
    Rect scratchRect1;
    Rect scratchRect2;
    Bitmap[] extraBitmaps;
    HsvBitmap limitLine;
    /**
     * Hue in degrees kept in 0..180 for the limit line; draw raises it faster the higher the stack
     * reaches.
     */
    float lineHue;
    boolean paused;
    int levelIndex;
    float levelTime;
    /**
     * Height of the stack in rows: 20 minus the topmost row holding any gem, worked out in
     * findMatches.
     */
    int mapRows;
    /**
     * Drop-speed factor for the falling piece: 1 normally, 5 or 9 while the player drags down on
     * an empty area.
     */
    float speedMult;
    float slowDownPower;
    /**
     * Taps waiting to rotate the piece; update takes out one per frame.
     */
    private int queuedRotations;
    long lastTime;
    /**
     * Filled by draw for each column: the lowest empty or falling/breaking row seen and the y of
     * the first gem below the piece.
     */
    private int[] columnEmptyRow;
    private int[] columnTopY;
    boolean dirty;
    BitmapDrawer panelDrawer;
    int lastPick;
    boolean swapPending;
    /**
     * Touch mode chosen on touch-down: 1 on a gem, 2 once that touch drags into a swap, 3 and 4 on
     * the scroll bar, 5 on an empty cell, 6 on the bottom panel, 7 aiming the piece sideways, 8
     * dragging down for fast drop, 0 for none.
     */
    byte inputMode;
    boolean pausePressed;
    public boolean won;
    /**
     * Up to 16 hinted swaps found by scanHints: a cell plus type 0 (swap with the cell below) or 1
     * (swap with the cell to the right). hintIndex picks the one draw pulses.
     */
    int hintCount;
    private int hintIndex;
    private boolean hintScanActive;
    int[] hintX;
    int[] hintY;
    int[] hintType;
    /**
     * Line number scanHints will look at next; it serves as both a row and a column index.
     */
    int hintScanLine;
    /**
     * Up to 30 burst effects in board pixels, each kept for 0.4 s by drawBooms; boomType picks
     * length and direction.
     */
    int boomCount;
    int[] boomX;
    int[] boomY;
    float[] boomTime;
    int[] boomType;
    /**
     * Up to 10 holes. Cells in state 13 hold the index of their hole in subStates, and after one
     * second update removes them.
     */
    int holeCount;
    Matrix[] holeMatrices;
    float[] holeTime;
    int[] holeX;
    int[] holeY;
    /**
     * Random swaps still to perform; update runs one per frame through mixStep before any queued
     * player swap.
     */
    public int mixerSteps;
    SortedItems ranking;
    /**
     * Ranking position (0-based) the current score has reached; -1 when no ranking is being
     * followed, and checkRanking moves it up.
     */
    int rankCheck;
    A_Game game;
    final Application app;
    Piece piece;
    PieceQueue nextPieces;
    ScaledPaint infoPaint;
    ParticleEffect points;
    ComboCounter giftBag;
    /**
     * Count of cleared gems per colour, index colour-1.
     */
    private int[] clearedCounts;
    PowerPanel powerPanel;
    TimeBadge freezeOverlay;
    byte[][] gems;
    /**
     * Shape slot id for each cell, or -1 when the cell is not part of a shape.
     */
    public int[][] shapeIds;
    byte[][] states;
    /**
     * Meaning depends on the state: slide offset 48..0 for falling and swapping, frame 0..7 for
     * breaking, hole index for state 13, target colour for state 26, and 1 for a just-landed
     * resting gem.
     */
    byte[][] subStates;
    float[][] stateTimes;
    /**
     * Set by findMatches: 1 lets a cell break with the fire animation, 2 removes it at once.
     */
    private int[][] matchMarks;
    /**
     * Per-cell flag from computeSettled marking where gems rest or will come to rest.
     */
    boolean[][] settled;
    /**
     * Per-slot data for the 70 shape slots. shapeTypes packs the type in bits 0-3, the rotation in
     * bits 4-5 and the per-frame flags 128 and 256; the other arrays are rebuilt by draw.
     */
    public int[] shapeLeft;
    public int[] shapeTop;
    public int[] shapeOffset;
    public int[] shapeTypes;
    public boolean[] shapeUsed;
    public TextLabel label;
    BorderRenderer burstEffect;
    /**
     * One cell in screen pixels (48 scaled); touch coordinates, bursts, popups and the limit line
     * use it, while the cell loop in draw uses a fixed 48.
     */
    int cellSize;
    int boardHeightPx;
    public int gemSize;
    BitmapHolder background;
    BitmapHolder panel;
    private final int halfScreenHeight;
    private SlidingPanel scroller;
    /**
     * Per-colour frame strips for the landing and hint-pulse effects; left null when loading
     * fails, and draw then falls back to the plain gem image.
     */
    BitmapTile[] fallAnims;
    BitmapTile[] pulseAnims;
    int breakSound;

    /**
     * Builds every resource the board needs and ends with reset and the stored power levels. Order
     * matters: Piece.initResources gets this board before the Piece and PieceQueue are built, and
     * reset runs only after the piece, queue, power panel, freeze overlay, points, gift bag and
     * scroller exist, because it touches all of them. Loading failures for the gift bag, fire
     * strip and scroll bar are rethrown as RuntimeException; failures for the fall and pulse
     * strips only leave those arrays null.
     */
    public GemBoard(A_Game game)
    {
        colorCount = 6;
        baseHeight = 768;
        offsetY = 0;
        offsetTime = 0.0F;
        offsetActive = false;
        gemsBitmap = null;
        spellPowerIcon = null;
        fireAnim = null;
        pauseBitmap = null;
        pauseBitmapPressed = null;
        pauseRect = new int[4];
        paint = new ScaledPaint(6);
        smallPaint = null;
        timerHeld = false;
        lastNick = "";
        lastBoom = 0.0F;
        startTime = 0L;
        bonusCounter = 0;
        messages = new StringQueue(5, 3);
        pendingBreakSound = 0.0F;
        landedCount = 0;
        srcRect = new Rect();
        dstRect = new Rect();
        scratchRect1 = new Rect();
        scratchRect2 = new Rect();
        extraBitmaps = new Bitmap[5];
        limitLine = null;
        lineHue = 0.0F;
        paused = false;
        levelIndex = -1;
        levelTime = 0.0F;
        mapRows = 0;
        speedMult = 1.0F;
        slowDownPower = 0.0F;
        queuedRotations = 0;
        lastTime = 0L;
        columnEmptyRow = new int[10];
        columnTopY = new int[10];
        dirty = false;
        panelDrawer = new BitmapDrawer();
        lastPick = 0;
        swapPending = false;
        inputMode = 0;
        pausePressed = false;
        won = false;
        hintCount = 0;
        hintIndex = -1;
        hintScanActive = false;
        hintX = new int[16];
        hintY = new int[16];
        hintType = new int[16];
        hintScanLine = 0;
        boomCount = 0;
        boomX = new int[30];
        boomY = new int[30];
        boomTime = new float[30];
        boomType = new int[30];
        holeCount = 0;
        holeMatrices = new Matrix[10];
        holeTime = new float[10];
        holeX = new int[10];
        holeY = new int[10];
        mixerSteps = 0;
        ranking = null;
        rankCheck = -1;
        this.game = game;
        app = Application.getInstance();
        Piece.initResources(this);
        piece = new Piece();
        nextPieces = new PieceQueue(this);
        BitmapLoader loader = BitmapLoader.getInstance();
        infoPaint = new ScaledPaint(6);
        infoPaint.setARGB(255, 255, 255, 255);
        infoPaint.setTextSize(30.0F);
        infoPaint.setFakeBoldText(true);
        infoPaint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        smallPaint = new ScaledPaint(6);
        smallPaint.setARGB(255, 255, 255, 255);
        smallPaint.setTextSize(15.0F);
        smallPaint.setFakeBoldText(true);
        smallPaint.setAntiAlias(true);
        points = new ParticleEffect();
        points.getPaint().setTextSize(25.0F);
        points.getPaint().setColor(Color.BLACK);
        try
        {
            Bitmap bitmap = loader.loadResource(game, R.drawable.worek);
            giftBag = new ComboCounter(bitmap, new BitmapTile(game, R.drawable.prezenty, 6, 1));
            ComboCounter bag = giftBag;
            // Half the bag bitmap size: drawHud draws each gift at posX plus this offset minus its
            // remaining travel, so a gift with no travel left sits at the bag's centre.
            int originX = bitmap.getWidth() >> 1;
            int originY = bitmap.getHeight() >> 1;
            bag.spawnOffX = originX;
            bag.spawnOffY = originY;
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
        clearedCounts = new int[6];
        for (int n = 0; n < 6; n++)
        {
            clearedCounts[n] = 0;
        }
        powerPanel = new PowerPanel(game);
        powerPanel.setListener(new GameEventHandler(this, game));
        freezeOverlay = new TimeBadge(powerPanel.powerIcons);
        // Allocates the 20 rows of 10 cells for each per-cell array.
        this.gems = new byte[20][];
        shapeIds = new int[20][];
        states = new byte[20][];
        subStates = new byte[20][];
        stateTimes = new float[20][];
        matchMarks = new int[20][];
        settled = new boolean[20][];
        for (int row = 0; row < 20; row++)
        {
            this.gems[row] = new byte[10];
            shapeIds[row] = new int[10];
            states[row] = new byte[10];
            subStates[row] = new byte[10];
            stateTimes[row] = new float[10];
            matchMarks[row] = new int[10];
            settled[row] = new boolean[10];
        }
        // Shape slots; allocShape hands out the first free one of these 70.
        shapeLeft = new int[70];
        shapeTop = new int[70];
        shapeOffset = new int[70];
        shapeTypes = new int[70];
        shapeUsed = new boolean[70];
        for (int id = 0; id < shapeTypes.length; id++)
        {
            shapeTypes[id] = 0;
        }
        gemsBitmap = loader.loadResource(game, R.drawable.elementy, 6, 1);
        spellPowerIcon = loader.loadResource(game, R.drawable.spellpower_small);
        try
        {
            fireAnim = new BitmapTile(game, R.drawable.fire, 7, 1);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
        Bitmap bitmap = loader.loadResource(game, R.drawable.kreska_koniec);
        limitLine = new HsvBitmap(bitmap);
        bitmap.recycle();
        label = new TextLabel("x2");
        burstEffect = new BorderRenderer(game);
        levelIndex = -1;
        levelTime = 0.0F;
        // 48 units scaled to the screen; on a screen scaled by 1.5 this gives 72, and
        // boardHeightPx then becomes 72 * 20 = 1440.
        this.cellSize = (int) ScreenScale.scaleX(48.0F, 6);
        boardHeightPx = this.cellSize * 20;
        // The gem sheet is cut into six equal columns, one per colour, so one gem is a sixth of
        // the width.
        gemSize = gemsBitmap.getWidth() / 6;
        image.BitmapLoader.getInstance();
        background = image.BitmapLoader.loadBitmap(game, R.drawable.gra_tlo0);
        image.BitmapLoader.getInstance();
        panel = image.BitmapLoader.loadBitmap(game, R.drawable.panel);
        pauseBitmap = loader.loadResource(game, R.drawable.gui_pauza);
        pauseBitmapPressed = loader.loadResource(game, R.drawable.gui_pauza2);
        // Half the display height, worked out once.
        halfScreenHeight = game.display.getHeight() >> 1;
        try
        {
            scroller = new SlidingPanel();
            scroller.resetMinimum();
            scroller.setTile(new BitmapTile(game, R.drawable.gui_scroll, 2, 1));
            scroller.updateSize();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
        MainScene story = new MainScene();
        // Loads stored progress and sets each power's highest level: panel powers 0 to 5 read
        // stored values 4, 0, 2, 3, 5 and 1 in that order.
        story.load(new PrefsSettings(game, game.getPrefs()), "JewelTetris_Story");
        powerPanel.setMaxLevel(0, (int) story.values.getValue(4));
        powerPanel.setMaxLevel(1, (int) story.values.getValue(0));
        powerPanel.setMaxLevel(2, (int) story.values.getValue(2));
        powerPanel.setMaxLevel(3, (int) story.values.getValue(3));
        powerPanel.setMaxLevel(4, (int) story.values.getValue(5));
        powerPanel.setMaxLevel(5, (int) story.values.getValue(1));
        powerPanel.setTexts(0, GameConfig.blankLabels);
        powerPanel.setTexts(1, GameConfig.boomLabels);
        powerPanel.setTexts(2, GameConfig.generatorLabels);
        powerPanel.setTexts(3, GameConfig.slowDownLabels);
        powerPanel.setTexts(4, GameConfig.bubbleLabels);
        powerPanel.setTexts(5, GameConfig.dashLabel);
        // Runs only now, because reset uses the piece, queue, panel, overlay, scroller and layout
        // set up above.
        reset();
        try
        {
            fallAnims = new BitmapTile[6];
            fallAnims[0] = new BitmapTile(game, R.drawable.opad1, 2, 1);
            fallAnims[1] = new BitmapTile(game, R.drawable.opad2, 2, 1);
            fallAnims[2] = new BitmapTile(game, R.drawable.opad3, 2, 1);
            fallAnims[3] = new BitmapTile(game, R.drawable.opad4, 2, 1);
            fallAnims[4] = new BitmapTile(game, R.drawable.opad5, 2, 1);
            fallAnims[5] = new BitmapTile(game, R.drawable.opad6, 2, 1);
        }
        catch (Exception e)
        {
            // Recycles whichever strips did load, so a partly built set is never kept; a null
            // array makes draw use the plain gem image.
            for (int n = 0; n < 6; n++)
            {
                if (fallAnims[n] != null)
                {
                    fallAnims[n].recycle();
                }
            }
            fallAnims = null;
            System.gc();
        }
        try
        {
            pulseAnims = new BitmapTile[6];
            pulseAnims[0] = new BitmapTile(game, R.drawable.puls1, 4, 1);
            pulseAnims[1] = new BitmapTile(game, R.drawable.puls2, 4, 1);
            pulseAnims[2] = new BitmapTile(game, R.drawable.puls3, 4, 1);
            pulseAnims[3] = new BitmapTile(game, R.drawable.puls4, 4, 1);
            pulseAnims[4] = new BitmapTile(game, R.drawable.puls5, 4, 1);
            pulseAnims[5] = new BitmapTile(game, R.drawable.puls6, 4, 1);
        }
        catch (Exception e)
        {
            for (int n = 0; n < 6; n++)
            {
                if (pulseAnims[n] != null)
                {
                    pulseAnims[n].recycle();
                }
            }
            pulseAnims = null;
            System.gc();
        }
        // The break sound is loaded only when sound is on; otherwise breakSound stays 0.
        if (app.settings.soundOn)
        {
            breakSound = game.sounds.loadSound();
        }
    }

    /**
     * Stores a hint unless 16 are already held or the same cell and type are already listed; once
     * full, further hints are dropped without notice.
     */
    private void addHint(int x, int y, int type)
    {
        if (hintCount < 16)
        {
            for (int n = 0; n < hintCount; n++)
            {
                if (hintX[n] == x && hintY[n] == y && hintType[n] == type)
                {
                    return;
                }
            }
            hintX[hintCount] = x;
            hintY[hintCount] = y;
            hintType[hintCount] = type;
            hintCount++;
            return;
        }
    }

    /**
     * Queues a swap for update to perform, unless one is already pending, which ignores the call
     * silently. Both cells must lie on the board, hold a gem and rest in state 0, so gifts and
     * moving gems are refused; both must be outside any shape or in the same shape. Each refusal
     * plays invalidSwapSound when sound is on.
     */
    private void requestSwap(int x1, int y1, int x2, int y2, int typeA, int typeB)
    {
        if (!swapPending)
        {
            if (x1 >= 0 && y1 >= 0 && x2 >= 0 && y2 >= 0 && x1 < 10 && y1 < 20 && x2 < 10 && y2 < 20)
            {
                if (gems[y1][x1] != 0 && gems[y2][x2] != 0 && states[y1][x1] == 0 && states[y2][x2] == 0)
                {
                    if (shapeIds[y1][x1] < 0 && shapeIds[y2][x2] < 0 || shapeIds[y1][x1] == shapeIds[y2][x2])
                    {
                        this.swapX1 = x1;
                        this.swapY1 = y1;
                        this.swapX2 = x2;
                        this.swapY2 = y2;
                        this.swapTypeA = typeA;
                        this.swapTypeB = typeB;
                        swapPending = true;
                    }
                    else if (app.settings.soundOn)
                    {
                        game.sounds.play(invalidSwapSound, 0, 1.0F);
                    }
                }
                else if (app.settings.soundOn)
                {
                    game.sounds.play(invalidSwapSound, 0, 1.0F);
                }
            }
            else if (app.settings.soundOn)
            {
                game.sounds.play(invalidSwapSound, 0, 1.0F);
            }
        }
    }

    /**
     * Recomputes board placement each frame. pauseRect holds left, top, width and height, not
     * right and bottom. The scroll maximum is the board height less the visible strip: with
     * boardHeightPx 960, a 800 px view, boardTop 50 and bottomMargin 100 the strip is 650 px and
     * the maximum 310. The last call moves the scroll position by the change in banner height
     * since the previous layout.
     */
    private void layout(AV_View2D view)
    {
        int oldTop = boardTop;
        boardTop = game.bannerAd.getVisibleHeight();
        bottomMargin = panel.height - (int) ScreenScale.scaleX(48.0F, 6);
        int[] rect = pauseRect;
        int top = view.getHeight() - pauseBitmap.getHeight();
        int width = pauseBitmap.getWidth();
        int height = pauseBitmap.getHeight();
        rect[0] = 0;
        rect[1] = top;
        rect[2] = width;
        rect[3] = height;
        scroller.setMaximum(boardHeightPx - (view.getHeight() - (boardTop + bottomMargin)));
        scroller.setMargins(boardTop, bottomMargin);
        scroller.scrollBy(-oldTop + boardTop);
    }

    /**
     * Scales a rectangle about its centre: a 0..48 square at scale 0.5 gets half sides of 12
     * around centre 24 and becomes 12..36.
     */
    private static void scaleRect(Rect rect, float scale)
    {
        int centerX = rect.centerX();
        int centerY = rect.centerY();
        int halfWidth = (int) (rect.width() * scale) >> 1;
        int halfHeight = (int) (rect.height() * scale) >> 1;
        rect.left = centerX - halfWidth;
        rect.right = centerX + halfWidth;
        rect.top = centerY - halfHeight;
        rect.bottom = centerY + halfHeight;
    }

    // Releases up to count shapes, each found from a random start cell; 9999 releases every shape.
    static void releaseRandomShapes(GemBoard board, int count)
    {
        if (count != 9999)
        {
            for (int n = 0; n < count; n++)
            {
                int startCol = RandomSource.randomBelow(10);
                int startRow = RandomSource.randomBelow(20);
                boolean released = false;
                for (int r = 0; r < 20; r++)
                {
                    int row = (r + startRow) % 20;
                    for (int c = 0; c < 10; c++)
                    {
                        int col = (c + startCol) % 10;
                        if (board.shapeIds[row][col] >= 0)
                        {
                            board.releaseShape(board.shapeIds[row][col]);
                            released = true;
                            break;
                        }
                    }
                    if (released)
                    {
                        break;
                    }
                }
                // No cell holds a shape any more, so the remaining releases are skipped.
                if (!released)
                {
                    return;
                }
            }
            return;
        }
        board.clearShapes();
    }

    /**
     * Writes the no-save flag for the prefix and commits it at once.
     */
    public static void clearSave(EditorWriter writer, String prefix)
    {
        writer.putBoolean(prefix + "_hasSave", false);
        writer.commit();
    }

    /**
     * Tells whether swapping two resting gems would make a line of three by trying it in place:
     * the two colours are exchanged, the horizontal and vertical runs through each cell are
     * counted, and the colours are swapped back, so the board ends unchanged. Example: a row A A B
     * A with the B at x1=2 and the last A at x2=3; after the exchange x1 holds A with two A to its
     * left, a run of 3.
     */
    private boolean wouldMatch(int x1, int y1, int x2, int y2)
    {
        boolean match = false;
        if (gems[y1][x1] != 0 && gems[y2][x2] != 0 && states[y1][x1] == 0 && states[y2][x2] == 0)
        {
            byte tmp = gems[y1][x1];
            gems[y1][x1] = gems[y2][x2];
            gems[y2][x2] = tmp;
            if (gems[y2][x2] != 0)
            {
                int step = 1;
                int run = 1;
                // Runs compare colours only, so neighbours that are falling or breaking still
                // count.
                while (x1 - step >= 0 && gems[y1][x1 - step] == gems[y1][x1])
                {
                    step++;
                    run++;
                }
                for (int k = 1; x1 + k < 10 && gems[y1][x1 + k] == gems[y1][x1]; k++)
                {
                    run++;
                }
                if (run > 2)
                {
                    match = true;
                }
                int vStep = 1;
                int vRun = 1;
                while (y1 - vStep >= 0 && gems[y1 - vStep][x1] == gems[y1][x1])
                {
                    vStep++;
                    vRun++;
                }
                for (int k = 1; y1 + k < 20 && gems[y1 + k][x1] == gems[y1][x1]; k++)
                {
                    vRun++;
                }
                if (vRun > 2)
                {
                    match = true;
                }
            }
            if (gems[y1][x1] != 0)
            {
                int step = 1;
                int run = 1;
                while (x2 - step >= 0 && gems[y2][x2 - step] == gems[y2][x2])
                {
                    step++;
                    run++;
                }
                for (int k = 1; x2 + k < 10 && gems[y2][x2 + k] == gems[y2][x2]; k++)
                {
                    run++;
                }
                if (run > 2)
                {
                    match = true;
                }
                int vStep = 1;
                int vRun = 1;
                while (y2 - vStep >= 0 && gems[y2 - vStep][x2] == gems[y2][x2])
                {
                    vStep++;
                    vRun++;
                }
                for (int k = 1; y2 + k < 20 && gems[y2 + k][x2] == gems[y2][x2]; k++)
                {
                    vRun++;
                }
                if (vRun > 2)
                {
                    match = true;
                }
            }
            // Swaps the colours back; callers see the board as it was.
            byte back = gems[y1][x1];
            gems[y1][x1] = gems[y2][x2];
            gems[y2][x2] = back;
        }
        return match;
    }

    /**
     * Applies a queued or mixer swap. Unless forced, a swap that makes no match only sets the
     * return states 8-11, which update plays out and then turns into 4-7, so each gem slides
     * toward its neighbour and back while the colours stay put. Otherwise colours and shape ids
     * are exchanged and states 4-7 slide each gem in from the cell it left. Returns true only when
     * the gems were exchanged.
     */
    private boolean performSwap(int x1, int y1, int x2, int y2, int stateA, int stateB, boolean force)
    {
        boolean swapped;
        if (!force && !wouldMatch(x1, y1, x2, y2))
        {
            states[y1][x1] = reverseState(stateA);
            states[y2][x2] = reverseState(stateB);
            subStates[y1][x1] = 48;
            stateTimes[y1][x1] = 0.0F;
            subStates[y2][x2] = 48;
            stateTimes[y2][x2] = 0.0F;
            swapped = false;
        }
        else
        {
            states[y1][x1] = (byte) stateA;
            states[y2][x2] = (byte) stateB;
            byte tmp = gems[y1][x1];
            gems[y1][x1] = gems[y2][x2];
            gems[y2][x2] = tmp;
            int shape = shapeIds[y1][x1];
            shapeIds[y1][x1] = shapeIds[y2][x2];
            shapeIds[y2][x2] = shape;
            subStates[y1][x1] = 48;
            stateTimes[y1][x1] = 0.0F;
            subStates[y2][x2] = 48;
            stateTimes[y2][x2] = 0.0F;
            // The board changed, so any hints found before are out of date.
            restartHintScan();
            swapped = true;
        }
        return swapped;
    }

    /**
     * Reads the flag that save sets and clearSave clears.
     */
    public static boolean hasSave(SettingsStore store, String prefix)
    {
        return store.getBoolean(prefix + "_hasSave", false);
    }

    /**
     * Converts the cell to board pixels; beyond 30 live bursts new ones are dropped.
     */
    private void addBoom(int x, int y, int type)
    {
        if (boomCount < 30)
        {
            boomX[boomCount] = cellSize * x;
            boomY[boomCount] = cellSize * y;
            boomType[boomCount] = type;
            boomTime[boomCount] = 0.0F;
            boomCount++;
        }
    }

    /**
     * Draws the fixed-position HUD over the full view: mode 0 shows the gift icon and gift
     * counter, mode 1 the points; then the power label, bottom panel, pause button, power panel,
     * the gift bag with gifts flying into it, and the centred label. powerPanel.update and
     * giftBag.update run here with the frame time, so both also advance while drawing.
     */
    private void drawHud(AV_View2D view, float dt)
    {
        powerPanel.update(this, dt);
        int y = boardTop;
        switch (game.gameMode)
        {
            case 0:
                points.getPaint().setColor(-1);
                giftBag.giftTiles.drawAt(view, 0, 0, y, null);
                y += giftBag.giftTiles.getTileHeight();
                view.drawTextWithOutline(giftBag.label, giftBag.giftTiles.getTileWidth(), y, points.getPaint(), 1, 0, 0);
                break;
            case 1:
                y += (int) points.getPaint().getTextSize();
                points.getPaint().setColor(-1);
                points.setOffset(y);
                points.useDefaultCurve();
                points.draw(view, game.getString(R.string.game_points_prefix), null);
                break;
            default:
                break;
        }
        paint.setColor(-1);
        String status = powerPanel.getLabel();
        if (status != null)
        {
            view.drawBitmapAt(spellPowerIcon, 0, y, paint, 100);
            view.drawText(status, spellPowerIcon.getWidth() + 0, y + 1.5F * points.getPaint().getTextSize(), points.getPaint());
        }
        panelDrawer.draw(panel, view.getHeight() - panel.height, paint);
        if (pausePressed)
        {
            view.drawBitmapAt(pauseBitmapPressed, pauseRect[0], pauseRect[1], paint, 100);
        }
        else
        {
            view.drawBitmapAt(pauseBitmap, pauseRect[0], pauseRect[1], paint, 100);
        }
        powerPanel.draw(view);
        ComboCounter bag = giftBag;
        // Subtraction binds before the shift, so this centres the bag: a 480 px view and a 100 px
        // bag give (480 - 100) >> 1 = 190.
        int bagX = view.getWidth() - giftBag.bitmap.getWidth() >> 1;
        // Only 85% of the bag's height is above the bottom edge; the rest is off screen.
        int bagY = view.getHeight() - (int) (giftBag.bitmap.getHeight() * 0.85F);
        bag.posX = bagX;
        bag.posY = bagY;
        giftBag.update(dt);
        ComboCounter drawn = giftBag;
        if (drawn.bitmap != null)
        {
            view.drawBitmapAt(drawn.bitmap, drawn.posX, drawn.drawY, null, 100);
        }
        view.drawText(drawn.label, drawn.posX + drawn.labelX, drawn.drawY + drawn.labelY, drawn.textPaint);
        for (int n = 0; n < drawn.count; n++)
        {
            float progress;
            // A gift keeps its full travel offset until lifeFade, then eases to 0 over lifeSpan,
            // ending at the bag.
            if (drawn.ptTime[n] < drawn.lifeFade)
            {
                progress = 1.0F;
            }
            else
            {
                progress = 1.0F - Easing.ease(drawn.lifeSteps, (drawn.ptTime[n] - drawn.lifeFade) / drawn.lifeSpan);
            }
            int giftX = drawn.posX + drawn.spawnOffX - (int) (drawn.ptX[n] * progress);
            int giftY = drawn.posY + drawn.spawnOffY - (int) (progress * drawn.ptY[n]);
            if (drawn.giftTiles != null)
            {
                drawn.giftTiles.drawAt(view, drawn.ptType[n], giftX, giftY, drawn.textPaint);
            }
        }
        if (label.isActive())
        {
            label.setPosition(view.getWidth() >> 1, view.getHeight() >> 1);
            label.update(dt);
            label.draw(view);
        }
    }

    /**
     * True when both cells hold resting gems with the same shape id; two gems outside any shape
     * both hold -1 and also pass.
     */
    private boolean sameFreeShape(int row1, int col1, int row2, int col2)
    {
        return gems[row1][col1] != 0 && states[row1][col1] == 0 && gems[row2][col2] != 0 && states[row2][col2] == 0 && shapeIds[row1][col1] == shapeIds[row2][col2];
    }

    /**
     * Fills an empty cell from the gem right above it when that gem rests and is not held by a
     * shape that cannot fall. Row 0 is never filled. The new faller gets state 3 when no gem in
     * the column is in a state other than 0 or 14, otherwise state 1; state 3 lets update count
     * the landing for the landing sound. Returns 1 when a gem moved, else 0.
     */
    private byte dropCell(int row, int col)
    {
        int moved = 0;
        if (gems[row][col] == 0 && row != 0 && (shapeIds[row - 1][col] == -1 || canShapeFall(shapeIds[row - 1][col])))
        {
            boolean quickDrop = true;
            for (int r = 0; r < 20; r++)
            {
                if (gems[r][col] != 0 && states[r][col] != 0 && states[r][col] != 14)
                {
                    quickDrop = false;
                }
            }
            if (gems[row - 1][col] != 0 && states[row - 1][col] == 0)
            {
                gems[row][col] = gems[row - 1][col];
                gems[row - 1][col] = 0;
                shapeIds[row][col] = shapeIds[row - 1][col];
                shapeIds[row - 1][col] = -1;
                if (quickDrop)
                {
                    states[row][col] = 3;
                }
                else
                {
                    states[row][col] = 1;
                }
                stateTimes[row][col] = 0.0F;
                subStates[row][col] = 48;
                moved = 1;
            }
            return (byte) moved;
        }
        return (byte) moved;
    }

    /**
     * Shows a score popup over a cell in screen coordinates: the board row is shifted by the board
     * top minus the scroll position, and the text is centred in the cell, so a 20 px wide text in
     * a 48 px cell starts (48 - 20) >> 1 = 14 px in.
     */
    private void showPoints(int col, int row, int value)
    {
        String text = "" + value;
        int textWidth = ScaledPaint.measureText(text, infoPaint);
        int cellX = cellSize * col;
        int cellY = (int) (cellSize * row + (boardTop - scroller.getPosition()));
        int textX = (cellSize - textWidth >> 1) + cellX;
        int textY = (cellSize >> 1) + cellY;
        points.add(textX, textY, text, value);
    }

    private void drawBooms(AV_View2D view, float dt)
    {
        // Walks backwards because an expired burst is replaced by the last one; a forward walk
        // would skip the moved entry.
        for (int n = boomCount - 1; n >= 0; n--)
        {
            boomTime[n] += dt;
            if (boomTime[n] >= 0.4F)
            {
                if (n < boomCount - 1)
                {
                    boomX[n] = boomX[boomCount - 1];
                    boomY[n] = boomY[boomCount - 1];
                    boomType[n] = boomType[boomCount - 1];
                    boomTime[n] = boomTime[boomCount - 1];
                }
                boomCount--;
            }
            else
            {
                // types 0-4 are vertical bursts, 5-9 horizontal ones
                switch (boomType[n])
                {
                    case 0:
                        // The border starts one cell wide and 4 to 8 cells long and grows by one
                        // cell's width each side per second of its time: for type 0 at t = 0.2
                        // with 48 px cells it starts 9.6 px up-left and measures 67 by 211 px.
                        burstEffect.drawBorder(view, (int) (boomX[n] - boomTime[n] * cellSize), (int) (boomY[n] - boomTime[n] * cellSize),
                                (int) ((boomTime[n] * 2.0F + 1.0F) * cellSize), (int) ((boomTime[n] * 2.0F + 4.0F) * cellSize));
                        break;
                    case 1:
                        burstEffect.drawBorder(view, (int) (boomX[n] - boomTime[n] * cellSize), (int) (boomY[n] - boomTime[n] * cellSize),
                                (int) ((boomTime[n] * 2.0F + 1.0F) * cellSize), (int) ((boomTime[n] * 2.0F + 5.0F) * cellSize));
                        break;
                    case 2:
                        burstEffect.drawBorder(view, (int) (boomX[n] - boomTime[n] * cellSize), (int) (boomY[n] - boomTime[n] * cellSize),
                                (int) ((boomTime[n] * 2.0F + 1.0F) * cellSize), (int) ((boomTime[n] * 2.0F + 6.0F) * cellSize));
                        break;
                    case 3:
                        burstEffect.drawBorder(view, (int) (boomX[n] - boomTime[n] * cellSize), (int) (boomY[n] - boomTime[n] * cellSize),
                                (int) ((boomTime[n] * 2.0F + 1.0F) * cellSize), (int) ((7.0F + boomTime[n] * 2.0F) * cellSize));
                        break;
                    case 4:
                        burstEffect.drawBorder(view, (int) (boomX[n] - boomTime[n] * cellSize), (int) (boomY[n] - boomTime[n] * cellSize),
                                (int) ((boomTime[n] * 2.0F + 1.0F) * cellSize), (int) ((8.0F + boomTime[n] * 2.0F) * cellSize));
                        break;
                    case 5:
                        burstEffect.drawBorder(view, (int) (boomX[n] - boomTime[n] * cellSize), (int) (boomY[n] - boomTime[n] * cellSize),
                                (int) ((boomTime[n] * 2.0F + 4.0F) * cellSize), (int) ((boomTime[n] * 2.0F + 1.0F) * cellSize));
                        break;
                    case 6:
                        burstEffect.drawBorder(view, (int) (boomX[n] - boomTime[n] * cellSize), (int) (boomY[n] - boomTime[n] * cellSize),
                                (int) ((boomTime[n] * 2.0F + 5.0F) * cellSize), (int) ((boomTime[n] * 2.0F + 1.0F) * cellSize));
                        break;
                    case 7:
                        burstEffect.drawBorder(view, (int) (boomX[n] - boomTime[n] * cellSize), (int) (boomY[n] - boomTime[n] * cellSize),
                                (int) ((boomTime[n] * 2.0F + 6.0F) * cellSize), (int) ((boomTime[n] * 2.0F + 1.0F) * cellSize));
                        break;
                    case 8:
                        burstEffect.drawBorder(view, (int) (boomX[n] - boomTime[n] * cellSize), (int) (boomY[n] - boomTime[n] * cellSize),
                                (int) ((7.0F + boomTime[n] * 2.0F) * cellSize), (int) ((boomTime[n] * 2.0F + 1.0F) * cellSize));
                        break;
                    case 9:
                        burstEffect.drawBorder(view, (int) (boomX[n] - boomTime[n] * cellSize), (int) (boomY[n] - boomTime[n] * cellSize),
                                (int) ((8.0F + boomTime[n] * 2.0F) * cellSize), (int) ((boomTime[n] * 2.0F + 1.0F) * cellSize));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Starts the break of one cell: a gift sends a gift flying from the cell's screen position to
     * the bag, then the cell enters state 12, which update removes after 0.2 s. The cell's whole
     * shape is released, so the other cells of that shape become loose gems.
     */
    private void breakGem(int row, int col)
    {
        if (states[row][col] == 14)
        {
            int giftX = this.cellSize * col;
            int giftY = (int) (this.cellSize * row + (boardTop - scroller.getPosition()));
            giftBag.spawnParticle(giftX, giftY, gems[row][col] - 1);
        }
        states[row][col] = 12;
        subStates[row][col] = 0;
        stateTimes[row][col] = 0.0F;
        releaseShape(shapeIds[row][col]);
        pendingBreakSound += 0.5F;
    }

    /**
     * Ends the current touch according to inputMode and then resets the mode, the pause press and
     * timerHeld. A tap in the freeze overlay strip at the board top, right of its left edge,
     * resets the overlay first.
     */
    private synchronized void onTouchUp(int x, int y)
    {
        if (freezeOverlay.isRunning() && game.gameView.tracker.isTap(0) && y > boardTop && y < boardTop + freezeOverlay.getHeight() && x > freezeOverlay.getLeft())
        {
            freezeOverlay.reset();
        }
        switch (inputMode)
        {
            case 1:
            case 5:
                // Only a tap held less than one second queues a rotation.
                if (game.gameView.tracker.isTap(0) && game.gameView.tracker.getPressDuration() < 1000L)
                {
                    queuedRotations++;
                }
                break;
            case 2:
            {
                // Released in the touch-down cell: no swap.
                if (touchCol == x / cellSize && touchRow == (int) (y - boardTop + scroller.getPosition()) / cellSize)
                {
                    break;
                }
                int dx = x - touchDownX;
                int dy = y - touchDownY;
                int col = cellPixelX / cellSize;
                int row = cellPixelY / cellSize;
                // The dominant axis of the whole drag sets the direction. Example: down on column
                // 3, released 60 px right and 10 px down, swaps columns 3 and 4 with states 5 and
                // 4; in column 9 the same drag does nothing.
                if (Math.abs(dx) > Math.abs(dy))
                {
                    if (dx > 0)
                    {
                        if (col < 9)
                        {
                            requestSwap(col, row, col + 1, row, 5, 4);
                        }
                        break;
                    }
                    if (col > 0)
                    {
                        requestSwap(col, row, col - 1, row, 4, 5);
                    }
                    break;
                }
                if (dy > 0)
                {
                    if (row < 19)
                    {
                        requestSwap(col, row, col, row + 1, 6, 7);
                    }
                    break;
                }
                if (row > 0)
                {
                    requestSwap(col, row, col, row - 1, 7, 6);
                }
                break;
            }
            case 3:
            case 4:
                scroller.release();
                break;
            case 6:
            {
                // The pause dialog opens only if the finger was still on the button at release, as
                // kept up to date on moves.
                if (pausePressed)
                {
                    paused = true;
                    game.showDialog(1002);
                }
                break;
            }
            case 7:
                if (!freezeOverlay.isRunning())
                {
                    // The aim taken during the drag is applied unless the freeze overlay is
                    // running.
                    piece.applyAim();
                }
                break;
            case 8:
                speedMult = 1.0F;
                break;
            default:
                break;
        }
        pausePressed = false;
        inputMode = 0;
        timerHeld = false;
    }

    /**
     * Frees a shape slot and clears its id from every cell; -1 is ignored, so cells outside shapes
     * can be passed directly.
     */
    final void releaseShape(int id)
    {
        if (id != -1)
        {
            for (int row = 0; row < 20; row++)
            {
                for (int col = 0; col < 10; col++)
                {
                    if (shapeIds[row][col] == id)
                    {
                        shapeIds[row][col] = -1;
                    }
                }
            }
            shapeUsed[id] = false;
            shapeTypes[id] = 0;
            return;
        }
    }

    // Flag 128 caches "can fall", flag 256 caches "blocked" for the current frame.
    private boolean canShapeFall(int id)
    {
        boolean canFall = true;
        boolean result = false;
        if (id < 0)
        {
            result = true;
        }
        else if (!shapeUsed[id])
        {
            result = true;
        }
        else if (!BitFlags.has(shapeTypes[id], 256))
        {
            if (!BitFlags.has(shapeTypes[id], 128))
            {
                for (int row = 0; row < 20; row++)
                {
                    if (canFall)
                    {
                        for (int col = 0; col < 10; col++)
                        {
                            if (shapeIds[row][col] == id)
                            {
                                switch (states[row][col])
                                {
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 13:
                                    case 15:
                                    case 20:
                                    case 26:
                                        canFall = false;
                                        break;
                                    default:
                                        break;
                                }
                                if (!canFall)
                                {
                                    break;
                                }
                                if (row == 19)
                                {
                                    canFall = false;
                                    break;
                                }
                                if (gems[row + 1][col] != 0)
                                {
                                    if (shapeIds[row + 1][col] < 0)
                                    {
                                        canFall = false;
                                        break;
                                    }
                                    if (shapeIds[row + 1][col] != id && !canShapeFall(shapeIds[row + 1][col]))
                                    {
                                        canFall = false;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                if (canFall)
                {
                    shapeTypes[id] = BitFlags.set(shapeTypes[id], 128);
                }
                else
                {
                    shapeTypes[id] = BitFlags.set(shapeTypes[id], 256);
                }
                return canFall;
            }
            result = true;
        }
        return result;
    }

    /**
     * Score for a line: a base from the colour count (2 colours 1, 3 colours 2, 4 colours 3, 5
     * colours 4, otherwise 6), doubled for each gem past three up to eight, times 7. Six colours
     * and a run of 5 give 6 * 4 * 7 = 168; a run outside 3..8 scores 0.
     */
    private int pointsFor(int count)
    {
        int base;
        switch (colorCount)
        {
            case 2:
                base = 1;
                break;
            case 3:
                base = 2;
                break;
            case 4:
                base = 3;
                break;
            case 5:
                base = 4;
                break;
            default:
                base = 6;
                break;
        }
        switch (count)
        {
            case 3:
                break;
            case 4:
                base *= 2;
                break;
            case 5:
                base *= 4;
                break;
            case 6:
                base *= 8;
                break;
            case 7:
                base *= 16;
                break;
            case 8:
                base *= 32;
                break;
            default:
                base = 0;
                break;
        }
        return base * 7;
    }

    /**
     * Clears every shape id from the grid and frees all 70 slots, dropping their types and cached
     * flags.
     */
    final void clearShapes()
    {
        for (int row = 0; row < 20; row++)
        {
            for (int col = 0; col < 10; col++)
            {
                shapeIds[row][col] = -1;
            }
        }
        for (int id = 0; id < shapeUsed.length; id++)
        {
            shapeUsed[id] = false;
            shapeTypes[id] = 0;
        }
    }

    // Maps a swap state to the state that moves the gem back.
    private static byte reverseState(int state)
    {
        byte reversed;
        switch (state)
        {
            case 4:
                reversed = 8;
                break;
            case 5:
                reversed = 9;
                break;
            case 6:
                reversed = 10;
                break;
            case 7:
                reversed = 11;
                break;
            default:
                reversed = (byte) state;
                break;
        }
        return reversed;
    }

    /**
     * Finds and clears matches in three passes: horizontal runs per row, vertical runs per column,
     * then full rows. Only cells at rest (0) or gifts (14) join a run; any other state starts the
     * next run with colour 0 so it cannot count. A run of three is marked 1 (animated break), four
     * or more marked 2 (instant removal) with a burst. Returns true only for line matches, not
     * full rows.
     */
    private boolean findMatches()
    {
        boolean found = false;
        for (int row = 0; row < 20; row++)
        {
            byte color = 0;
            int run = 0;
            int col;
            for (col = 0; col < 10; col++)
            {
                // Marks are zeroed only in this first pass, so it has to run before the others;
                // later passes overwrite earlier marks, so a cell in a run of four crossed by a
                // run of three ends marked 1.
                matchMarks[row][col] = 0;
                if (gems[row][col] == color && (states[row][col] == 0 || states[row][col] == 14))
                {
                    run++;
                }
                else
                {
                    // A run ends at the first differing cell, so it covers columns col-run..col-1.
                    // Example: A A A B from column 0 ends at col 3 with run 3, marking columns 0
                    // to 2.
                    if (run > 2 && color != 0)
                    {
                        if (run == 3)
                        {
                            for (int k = 1; k <= run; k++)
                            {
                                matchMarks[row][col - k] = 1;
                            }
                        }
                        else
                        {
                            for (int k = 1; k <= run; k++)
                            {
                                matchMarks[row][col - k] = 2;
                            }
                            if (run == 4)
                            {
                                // A run of four ending at col 6 starts at col 2, which is where
                                // the burst is placed.
                                addBoom(col - run, row, 5);
                            }
                            else if (run == 5)
                            {
                                addBoom(col - run, row, 6);
                            }
                            else if (run == 6)
                            {
                                addBoom(col - run, row, 7);
                            }
                            else if (run == 7)
                            {
                                addBoom(col - run, row, 8);
                            }
                            else if (run == 8)
                            {
                                addBoom(col - run, row, 9);
                            }
                        }
                        // Shift binds after the additions, so the popup goes over the run's
                        // middle: (2 * 3 - 3) >> 1 = 1 for the run above.
                        showPoints(col + col - run >> 1, row, pointsFor(run));
                        powerPanel.addCharge(run - 2);
                        found = true;
                    }
                    if (states[row][col] != 0 && states[row][col] != 14)
                    {
                        color = 0;
                    }
                    else
                    {
                        color = gems[row][col];
                    }
                    run = 1;
                }
            }
            // Repeats the check after the loop for a run that reaches the last column, where col
            // is 10.
            if (run > 2 && color != 0)
            {
                if (run == 3)
                {
                    for (int k = 1; k <= run; k++)
                    {
                        matchMarks[row][col - k] = 1;
                    }
                }
                else
                {
                    for (int k = 1; k <= run; k++)
                    {
                        matchMarks[row][col - k] = 2;
                    }
                    if (run == 4)
                    {
                        addBoom(col - run, row, 5);
                    }
                    else if (run == 5)
                    {
                        addBoom(col - run, row, 6);
                    }
                    else if (run == 6)
                    {
                        addBoom(col - run, row, 7);
                    }
                    else if (run == 7)
                    {
                        addBoom(col - run, row, 8);
                    }
                    else if (run == 8)
                    {
                        addBoom(col - run, row, 9);
                    }
                }
                showPoints(col + col - run >> 1, row, pointsFor(run));
                powerPanel.addCharge(run - 2);
                found = true;
            }
        }
        for (int col = 0; col < 10; col++)
        {
            byte color = 0;
            int run = 0;
            int row;
            for (row = 0; row < 20; row++)
            {
                if (gems[row][col] == color && (states[row][col] == 0 || states[row][col] == 14))
                {
                    run++;
                }
                else
                {
                    if (run > 2 && color != 0)
                    {
                        if (run == 3)
                        {
                            for (int k = 1; k <= run; k++)
                            {
                                matchMarks[row - k][col] = 1;
                            }
                        }
                        else
                        {
                            for (int k = 1; k <= run; k++)
                            {
                                matchMarks[row - k][col] = 2;
                            }
                            if (run == 4)
                            {
                                addBoom(col, row - run, 0);
                            }
                            else if (run == 5)
                            {
                                addBoom(col, row - run, 1);
                            }
                            else if (run == 6)
                            {
                                addBoom(col, row - run, 2);
                            }
                            else if (run == 7)
                            {
                                addBoom(col, row - run, 3);
                            }
                            else if (run == 8)
                            {
                                addBoom(col, row - run, 4);
                            }
                        }
                        showPoints(col, row + row - run >> 1, pointsFor(run));
                        powerPanel.addCharge(run - 2);
                        found = true;
                    }
                    if (states[row][col] != 0 && states[row][col] != 14)
                    {
                        color = 0;
                    }
                    else
                    {
                        color = gems[row][col];
                    }
                    run = 1;
                }
            }
            if (run > 2 && color != 0)
            {
                if (run == 3)
                {
                    for (int k = 1; k <= run; k++)
                    {
                        matchMarks[row - k][col] = 1;
                    }
                }
                else
                {
                    for (int k = 1; k <= run; k++)
                    {
                        matchMarks[row - k][col] = 2;
                    }
                    if (run == 4)
                    {
                        addBoom(col, row - run, 0);
                    }
                    else if (run == 5)
                    {
                        addBoom(col, row - run, 1);
                    }
                    else if (run == 6)
                    {
                        addBoom(col, row - run, 2);
                    }
                    else if (run == 7)
                    {
                        addBoom(col, row - run, 3);
                    }
                    else if (run == 8)
                    {
                        addBoom(col, row - run, 4);
                    }
                }
                showPoints(col, row + row - run >> 1, pointsFor(run));
                powerPanel.addCharge(run - 2);
                found = true;
            }
        }
        // highest keeps the first occupied row from the top: a top gem in row 12 gives 20 - 12 =
        // 8.
        int highest = 0;
        boolean clearedRow = false;
        for (int row = 0; row < 20; row++)
        {
            boolean full = true;
            for (int col = 0; col < 10; col++)
            {
                // A full row needs every cell occupied and in state 0, so a gift in the row keeps
                // it from clearing.
                if (gems[row][col] == 0 || states[row][col] != 0)
                {
                    full = false;
                }
                if (highest == 0 && gems[row][col] != 0)
                {
                    highest = 20 - row;
                }
            }
            if (full)
            {
                for (int col = 0; col < 10; col++)
                {
                    matchMarks[row][col] = 1;
                }
                showPoints(5, row, 10);
                powerPanel.addCharge(1);
                clearedRow = true;
            }
        }
        mapRows = highest;
        for (int row = 0; row < 20; row++)
        {
            for (int col = 0; col < 10; col++)
            {
                switch (matchMarks[row][col])
                {
                    case 1:
                        breakGem(row, col);
                        break;
                    // Mark 2 removes the gem at once, counts it for its colour and frees its
                    // shape, without the break animation.
                    case 2:
                    {
                        if (states[row][col] == 14)
                        {
                            int giftX = this.cellSize * col;
                            int giftY = (int) (this.cellSize * row + (boardTop - scroller.getPosition()));
                            giftBag.spawnParticle(giftX, giftY, gems[row][col] - 1);
                        }
                        clearedCounts[gems[row][col] - 1]++;
                        gems[row][col] = 0;
                        releaseShape(shapeIds[row][col]);
                        shapeIds[row][col] = -1;
                        pendingBreakSound += 0.5F;
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        if (found || clearedRow)
        {
            restartHintScan();
        }
        // Only a line match restarts the hint delay; a full row does not.
        if (found)
        {
            lastBoom = 0.0F;
        }
        return found;
    }

    private void restartHintScan()
    {
        hintCount = 0;
        hintIndex = -1;
        hintScanActive = true;
        hintScanLine = 0;
    }

    // Scans one row and one column per call for swaps that would make a line of three.
    private void scanHints()
    {
        if (hintScanActive)
        {
            // Ends after 20 calls, once rows 0-19 and columns 0-9 have been covered; this call
            // then picks a random hint, or none if the list is empty.
            if (hintScanLine >= 20 && hintScanLine >= 10)
            {
                hintScanLine = 0;
                hintScanActive = false;
                hintIndex = -1;
                if (hintCount > 0)
                {
                    hintIndex = RandomSource.randomBelow(hintCount);
                }
            }
            else
            {
                if (hintScanLine < 20)
                {
                    // Row pass: for a pair at col-1 and col, a third gem of the same colour two
                    // cells along the row, or one row above or below next to the pair, gives a
                    // swap that completes the line. The second check handles a one-cell gap
                    // between two equal gems. Each swap must pass sameFreeShape. Example: X X Y X
                    // with the pair at columns 0 and 1 gives hint (2, row, 1), swapping columns 2
                    // and 3.
                    for (int col = 1; col < 10; col++)
                    {
                        if (gems[hintScanLine][col] != 0)
                        {
                            if (gems[hintScanLine][col] == gems[hintScanLine][col - 1])
                            {
                                if (col - 3 >= 0 && gems[hintScanLine][col] == gems[hintScanLine][col - 3] && sameFreeShape(hintScanLine, col - 3, hintScanLine, col - 2))
                                {
                                    addHint(col - 3, hintScanLine, 1);
                                }
                                if (col + 2 < 10 && gems[hintScanLine][col] == gems[hintScanLine][col + 2] && sameFreeShape(hintScanLine, col + 2, hintScanLine, col + 1))
                                {
                                    addHint(col + 1, hintScanLine, 1);
                                }
                                if (col - 2 >= 0)
                                {
                                    if (hintScanLine > 0 && gems[hintScanLine][col] == gems[hintScanLine - 1][col - 2] && sameFreeShape(hintScanLine - 1, col - 2, hintScanLine, col - 2))
                                    {
                                        addHint(col - 2, hintScanLine - 1, 0);
                                    }
                                    if (hintScanLine < 19 && gems[hintScanLine][col] == gems[hintScanLine + 1][col - 2] && sameFreeShape(hintScanLine + 1, col - 2, hintScanLine, col - 2))
                                    {
                                        addHint(col - 2, hintScanLine, 0);
                                    }
                                }
                                if (col < 9)
                                {
                                    if (hintScanLine > 0 && gems[hintScanLine][col] == gems[hintScanLine - 1][col + 1] && sameFreeShape(hintScanLine - 1, col + 1, hintScanLine, col + 1))
                                    {
                                        addHint(col + 1, hintScanLine - 1, 0);
                                    }
                                    if (hintScanLine < 19 && gems[hintScanLine][col] == gems[hintScanLine + 1][col + 1] && sameFreeShape(hintScanLine + 1, col + 1, hintScanLine, col + 1))
                                    {
                                        addHint(col + 1, hintScanLine, 0);
                                    }
                                }
                            }
                            if (col > 1 && gems[hintScanLine][col] == gems[hintScanLine][col - 2])
                            {
                                if (hintScanLine > 0 && gems[hintScanLine][col] == gems[hintScanLine - 1][col - 1] && sameFreeShape(hintScanLine - 1, col - 1, hintScanLine, col - 1))
                                {
                                    addHint(col - 1, hintScanLine - 1, 0);
                                }
                                if (hintScanLine < 19 && gems[hintScanLine][col] == gems[hintScanLine + 1][col - 1] && sameFreeShape(hintScanLine + 1, col - 1, hintScanLine, col - 1))
                                {
                                    addHint(col - 1, hintScanLine, 0);
                                }
                            }
                        }
                    }
                }
                if (hintScanLine < 10)
                {
                    // Column pass, the same patterns turned sideways: type 0 hints swap along the
                    // column, type 1 hints swap with the column to the right.
                    for (int row = 1; row < 20; row++)
                    {
                        if (gems[row][hintScanLine] != 0)
                        {
                            if (gems[row][hintScanLine] == gems[row - 1][hintScanLine])
                            {
                                if (row - 3 >= 0 && gems[row][hintScanLine] == gems[row - 3][hintScanLine] && sameFreeShape(row - 3, hintScanLine, row - 2, hintScanLine))
                                {
                                    addHint(hintScanLine, row - 3, 0);
                                }
                                if (row + 2 < 20 && gems[row][hintScanLine] == gems[row + 2][hintScanLine] && sameFreeShape(row + 2, hintScanLine, row + 1, hintScanLine))
                                {
                                    addHint(hintScanLine, row + 1, 0);
                                }
                                if (row - 2 >= 0)
                                {
                                    if (hintScanLine > 0 && gems[row][hintScanLine] == gems[row - 2][hintScanLine - 1] && sameFreeShape(row - 2, hintScanLine - 1, row - 2, hintScanLine))
                                    {
                                        addHint(hintScanLine - 1, row - 2, 1);
                                    }
                                    if (hintScanLine < 9 && gems[row][hintScanLine] == gems[row - 2][hintScanLine + 1] && sameFreeShape(row - 2, hintScanLine + 1, row - 2, hintScanLine))
                                    {
                                        addHint(hintScanLine, row - 2, 1);
                                    }
                                }
                                if (row < 19)
                                {
                                    if (hintScanLine > 0 && gems[row][hintScanLine] == gems[row + 1][hintScanLine - 1] && sameFreeShape(row + 1, hintScanLine - 1, row + 1, hintScanLine))
                                    {
                                        addHint(hintScanLine - 1, row + 1, 1);
                                    }
                                    if (hintScanLine < 9 && gems[row][hintScanLine] == gems[row + 1][hintScanLine + 1] && sameFreeShape(row + 1, hintScanLine + 1, row + 1, hintScanLine))
                                    {
                                        addHint(hintScanLine, row + 1, 1);
                                    }
                                }
                            }
                            if (row > 1 && gems[row][hintScanLine] == gems[row - 2][hintScanLine])
                            {
                                if (hintScanLine > 0 && gems[row][hintScanLine] == gems[row - 1][hintScanLine - 1] && sameFreeShape(row - 1, hintScanLine - 1, row - 1, hintScanLine))
                                {
                                    addHint(hintScanLine - 1, row - 1, 1);
                                }
                                if (hintScanLine < 9 && gems[row][hintScanLine] == gems[row - 1][hintScanLine + 1] && sameFreeShape(row - 1, hintScanLine + 1, row - 1, hintScanLine))
                                {
                                    addHint(hintScanLine, row - 1, 1);
                                }
                            }
                        }
                    }
                }
                hintScanLine++;
            }
        }
    }

    // One mixer step: swaps a random pair of neighbours that does not form a match.
    private void mixStep()
    {
        int attempts = 0;
        int direction;
        int x1;
        int y2;
        int x2;
        int y1;
        do
        {
            // Direction 1 picks a vertical pair; the row is taken mod 19, so the lower cell stays
            // within row 19. Otherwise a horizontal pair with the column mod 9.
            direction = (int) (Math.random() * 1111.0) % 2;
            switch (direction)
            {
                case 1:
                    x2 = (int) (Math.random() * 1111.0) % 10;
                    y1 = (int) (Math.random() * 1111.0) % 19;
                    y2 = y1 + 1;
                    x1 = x2;
                    break;
                default:
                    x1 = (int) (Math.random() * 1111.0) % 9;
                    y2 = (int) (Math.random() * 1111.0) % 20;
                    x2 = x1 + 1;
                    y1 = y2;
                    break;
            }
            // If 5000 tries find no such pair, the step is dropped but still counted, so the mixer
            // always ends.
            if (++attempts > 5000)
            {
                mixerSteps--;
                return;
            }
        }
        // Only two resting gems are swapped: no gift, empty cell, or falling or breaking gem.
        while (gems[y1][x1] == 0 || gems[y2][x2] == 0 || states[y1][x1] != 0 || states[y2][x2] != 0 || wouldMatch(x1, y1, x2, y2));
        switch (direction)
        {
            case 1:
            {
                // Forced, so performSwap skips its own match check and exchanges the gems with
                // slide states.
                performSwap(x1, y1, x2, y2, 6, 7, true);
                break;
            }
            default:
            {
                performSwap(x1, y1, x2, y2, 5, 4, true);
                break;
            }
        }
        mixerSteps--;
    }

    /**
     * Moves rankCheck up past every entry whose score is below the current points total and queues
     * a message with the new 1-based place. Example: rankCheck 5, the total beats entries 4 and 3
     * but not 2, so rankCheck becomes 3 and the message starts with 4. The int addition happens
     * before the text is joined.
     */
    private void checkRanking()
    {
        if (ranking != null && rankCheck > 0)
        {
            boolean improved = false;
            while (rankCheck > 0 && ranking.get(rankCheck - 1).getStamp() < points.getTotal())
            {
                improved = true;
                rankCheck--;
            }
            if (improved)
            {
                messages.add(rankCheck + 1 + game.getString(R.string.game_rankingPositionUp));
            }
        }
    }

    public final int getLevel()
    {
        return levelIndex;
    }

    /**
     * Takes the first free slot and packs the rotation (two bits) above the 4-bit type: type 5
     * with rotation 2 gives (2 << 4) + 5 = 37. Returns -1 when all 70 slots are in use.
     */
    public final int allocShape(int type, int rotation)
    {
        int id;
        for (id = 0; id < shapeTypes.length; id++)
        {
            if (!shapeUsed[id])
            {
                shapeUsed[id] = true;
                shapeTypes[id] = ((rotation & 3) << 4) + type;
                return id;
            }
        }
        id = -1;
        return id;
    }

    /**
     * One game step. The gift bag and score popups always advance at half speed; all else runs
     * only while not paused, the game is running and the power panel is not busy. Order matters:
     * row push, holes, rotation and piece, queue slide, shape fall flags, cell states, landings,
     * empty-cell drops, then one of mixer, swap or hint scan, sounds and finally findMatches, so
     * that gems which came to rest this frame are matched in the same frame.
     */
    public final void update(float dt)
    {
        giftBag.update(dt / 2.0F);
        points.advance(dt / 2.0F);
        if (!paused && game.isRunning() && !powerPanel.isBusy())
        {
            switch (game.gameMode)
            {
                case 0:
                    // In mode 0 a full gift bag ends the game as a win.
                    if (giftBag.isComplete())
                    {
                        endGame(true, true);
                    }
                    break;
                default:
                    break;
            }
            levelTime += dt;
            if (!offsetActive)
            {
                int giftsOnBoard = 0;
                for (int row = 0; row < 20; row++)
                {
                    for (int col = 0; col < 10; col++)
                    {
                        if (gems[row][col] != 0 && states[row][col] == 14)
                        {
                            giftsOnBoard++;
                        }
                    }
                }
                int missing;
                // With no gift target (-1) the board keeps giftsOnMap gifts; otherwise no more
                // than are still needed. Example: giftsOnMap 4, target 20, 18 collected, 1 on
                // board: min(4, 2) - 1 = 1 missing.
                if (giftBag.getMaxHits() == -1)
                {
                    missing = giftsOnMap - giftsOnBoard;
                }
                else
                {
                    int remaining = giftBag.getMaxHits() - giftBag.getTotal();
                    missing = Math.min(giftsOnMap, remaining) - giftsOnBoard;
                }
                if (missing > 0)
                {
                    // push the board one row up and add a new bottom row
                    for (int row = 0; row < 19; row++)
                    {
                        for (int col = 0; col < 10; col++)
                        {
                            gems[row][col] = gems[row + 1][col];
                            states[row][col] = states[row + 1][col];
                            settled[row][col] = settled[row + 1][col];
                            subStates[row][col] = subStates[row + 1][col];
                            this.stateTimes[row][col] = this.stateTimes[row + 1][col];
                            shapeIds[row][col] = shapeIds[row + 1][col];
                        }
                    }
                    // The piece moves up with the board, except while the freeze overlay is
                    // running.
                    if (!freezeOverlay.isRunning())
                    {
                        piece.moveUp();
                    }
                    // The board is drawn one cell lower and slides back up, so the new bottom row
                    // appears to rise in.
                    offsetY = cellSize;
                    offsetTime = 0.0F;
                    offsetActive = true;
                    for (int col = 0; col < 10; col++)
                    {
                        states[19][col] = 0;
                        settled[19][col] = true;
                        subStates[19][col] = 0;
                        this.stateTimes[19][col] = 0.0F;
                        shapeIds[19][col] = -1;
                        // Draws up to 99 colours for each new bottom cell to avoid a line of three
                        // with the two cells to its left or the two above; if all fail, the last
                        // colour stays.
                        int tries = 0;
                        boolean retry = true;
                        while (retry && ++tries < 100)
                        {
                            gems[19][col] = randomColor();
                            if (col >= 2 && gems[19][col - 1] == gems[19][col] && gems[19][col - 2] == gems[19][col]
                                    || gems[18][col] == gems[19][col] && gems[17][col] == gems[19][col])
                            {
                                continue;
                            }
                            retry = false;
                        }
                    }
                    // At most one row's worth of gifts per push. Each goes to a random column that
                    // is not a gift yet; after 100 failed tries the last column drawn is marked
                    // anyway.
                    if (missing > 10)
                    {
                        missing = 10;
                    }
                    for (int n = 0; n < missing; n++)
                    {
                        int col = RandomSource.randomBelow(10);
                        int tries = 0;
                        while (states[19][col] == 14)
                        {
                            int nextTries = tries + 1;
                            if (tries >= 100)
                            {
                                break;
                            }
                            col = RandomSource.randomBelow(10);
                            tries = nextTries;
                        }
                        states[19][col] = 14;
                    }
                }
            }
            else
            {
                // Linear slide over one second: at offsetTime 0.25 with 48 px cells, offsetY is
                // 0.75 * 48 = 36.
                offsetTime += dt;
                float progress = offsetTime;
                offsetY = (int) ((1.0F - (progress > 1.0F ? 1.0F : progress)) * cellSize);
                if (offsetTime >= 1.0F)
                {
                    offsetActive = false;
                    int filled = 0;
                    // When the push ends, any resting gem or gift in row 3 ends the game as a
                    // loss; offsetY -1 is kept as the final shift.
                    for (int col = 0; col < 10; col++)
                    {
                        if (gems[3][col] != 0 && (states[3][col] == 0 || states[3][col] == 14))
                        {
                            filled++;
                        }
                    }
                    if (filled > 0)
                    {
                        offsetY = -1;
                        endGame(false, true);
                    }
                }
            }
            // Walks backwards because an expired hole is replaced by the last one. After one
            // second each hole removes every cell in state 13 that names it, giving 10 points and
            // one charge per cell; cells naming the last hole are renamed to this slot.
            for (int n = holeCount - 1; n >= 0; n--)
            {
                holeTime[n] += dt;
                if (holeTime[n] > 1.0F)
                {
                    // The hole position is in 48 px board units, so dividing by 48 gives its cell
                    // for the score popup. It is read before the last hole takes this slot.
                    int holeCol = holeX[n] / 48;
                    int holeRow = holeY[n] / 48;
                    if (n < holeCount - 1)
                    {
                        holeX[n] = holeX[holeCount - 1];
                        holeY[n] = holeY[holeCount - 1];
                        holeTime[n] = holeTime[holeCount - 1];
                        holeMatrices[n] = holeMatrices[n];
                    }
                    for (int row = 19; row >= 0; row--)
                    {
                        for (int col = 0; col < 10; col++)
                        {
                            if (states[row][col] == 13)
                            {
                                if (subStates[row][col] == n)
                                {
                                    states[row][col] = 0;
                                    subStates[row][col] = 0;
                                    this.stateTimes[row][col] = 0.0F;
                                    showPoints(holeCol, holeRow, 10);
                                    powerPanel.addCharge(1);
                                    gems[row][col] = 0;
                                    releaseShape(shapeIds[row][col]);
                                    shapeIds[row][col] = -1;
                                }
                                else if (subStates[row][col] == holeCount - 1 && n < holeCount - 1)
                                {
                                    subStates[row][col] = (byte) n;
                                }
                            }
                        }
                    }
                    holeCount--;
                }
            }
            // Eased over the hole's one second: each matrix rotates its cells up to 180 degrees
            // and shrinks them to nothing around the hole point.
            for (int n = 0; n < holeCount; n++)
            {
                float eased = Easing.ease(16, holeTime[n]);
                holeMatrices[n].setTranslate(-holeX[n], -holeY[n]);
                holeMatrices[n].postRotate(180.0F * eased);
                holeMatrices[n].postScale(1.0F - eased, 1.0F - eased);
                holeMatrices[n].postTranslate(holeX[n], holeY[n]);
            }
            if (queuedRotations > 0)
            {
                queuedRotations--;
                piece.rotate();
            }
            // With the freeze overlay running the piece does not fall by itself; once it is no
            // longer above the board it is locked and the next piece comes from the queue.
            if (freezeOverlay.isRunning())
            {
                if (freezeOverlay.tick(dt))
                {
                    messages.add(game.getString(R.string.game_message_getReady));
                }
                if (!piece.isAboveBoard())
                {
                    piece.lockToBoard();
                    piece = this.nextPieces.pushPiece(piece);
                    speedMult = 1.0F;
                }
            }
            else if (piece.advance(dt))
            {
                piece = this.nextPieces.pushPiece(piece);
                speedMult = 1.0F;
            }
            PieceQueue queue = this.nextPieces;
            if (queue.sliding)
            {
                queue.slideProgress += dt;
                if (queue.slideProgress > 1.0F)
                {
                    queue.sliding = false;
                    queue.baseY = 0;
                    queue.activePiece = null;
                }
                else
                {
                    // The piece queue slides in over one second, eased, from slideDistance down to
                    // 0.
                    queue.baseY = (int) (Easing.ease(1, 1.0F - queue.slideProgress / 1.0F) * queue.slideDistance);
                }
            }
            // Clears every shape's cached fall flags and works them out again, once per frame,
            // before any cell moves.
            anyEmptyCell = false;
            for (int id = 0; id < shapeTypes.length; id++)
            {
                if (shapeUsed[id])
                {
                    shapeTypes[id] = BitFlags.clear(shapeTypes[id], 128);
                    shapeTypes[id] = BitFlags.clear(shapeTypes[id], 256);
                }
            }
            for (int id = 0; id < shapeTypes.length; id++)
            {
                if (shapeUsed[id])
                {
                    canShapeFall(id);
                }
            }
            // states: 1/3 falling, 4-7 swapping, 8-11 swap going back, 12 breaking, 13 pulled by a hole,
            // 14 gift, 15 shaking before breaking, 20 appearing, 26 changing colour
            int moving = 0;
            for (int row = 19; row >= 0; row--)
            {
                for (int col = 0; col < 10; col++)
                {
                    if (gems[row][col] != 0)
                    {
                        int active;
                        switch (states[row][col])
                        {
                            case 0:
                                this.stateTimes[row][col] += dt;
                                active = 0;
                                break;
                            case 1:
                            case 3:
                            {
                                // Falling offset runs from 48 to 0 over 0.3 s: at 0.15 s it is 24.
                                this.stateTimes[row][col] += dt;
                                float remaining = (0.3F - this.stateTimes[row][col]) / 0.3F;
                                subStates[row][col] = (byte) (remaining * 48.0F);
                                active = 1;
                                break;
                            }
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                this.stateTimes[row][col] += dt;
                                // A slide ends after 0.3 s with the gem at rest in its cell.
                                subStates[row][col] = (byte) ((0.3F - this.stateTimes[row][col]) / 0.3F * 48.0F);
                                if (subStates[row][col] <= 0)
                                {
                                    states[row][col] = 0;
                                    subStates[row][col] = 0;
                                    this.stateTimes[row][col] = 0.0F;
                                }
                                active = 1;
                                break;
                            case 8:
                                this.stateTimes[row][col] += dt;
                                // The outward half of a rejected swap ends by turning into the
                                // matching forward state with the full offset, so the gem slides
                                // back home.
                                subStates[row][col] = (byte) ((0.3F - this.stateTimes[row][col]) / 0.3F * 48.0F);
                                if (subStates[row][col] <= 0)
                                {
                                    states[row][col] = 4;
                                    subStates[row][col] = 48;
                                    this.stateTimes[row][col] = 0.0F;
                                }
                                active = 1;
                                break;
                            case 9:
                                this.stateTimes[row][col] += dt;
                                subStates[row][col] = (byte) ((0.3F - this.stateTimes[row][col]) / 0.3F * 48.0F);
                                if (subStates[row][col] <= 0)
                                {
                                    states[row][col] = 5;
                                    subStates[row][col] = 48;
                                    this.stateTimes[row][col] = 0.0F;
                                }
                                active = 1;
                                break;
                            case 10:
                                this.stateTimes[row][col] += dt;
                                subStates[row][col] = (byte) ((0.3F - this.stateTimes[row][col]) / 0.3F * 48.0F);
                                if (subStates[row][col] <= 0)
                                {
                                    states[row][col] = 6;
                                    subStates[row][col] = 48;
                                    this.stateTimes[row][col] = 0.0F;
                                }
                                active = 1;
                                break;
                            case 11:
                                this.stateTimes[row][col] += dt;
                                subStates[row][col] = (byte) ((0.3F - this.stateTimes[row][col]) / 0.3F * 48.0F);
                                if (subStates[row][col] <= 0)
                                {
                                    states[row][col] = 7;
                                    subStates[row][col] = 48;
                                    this.stateTimes[row][col] = 0.0F;
                                }
                                active = 1;
                                break;
                            case 12:
                                this.stateTimes[row][col] += dt;
                                // Seven fire frames over 0.2 s; after that the gem is counted for
                                // its colour and removed.
                                subStates[row][col] = (byte) (this.stateTimes[row][col] / 0.2F * 7.0F);
                                if (subStates[row][col] >= 7)
                                {
                                    clearedCounts[gems[row][col] - 1]++;
                                    gems[row][col] = 0;
                                    shapeIds[row][col] = -1;
                                    states[row][col] = 0;
                                    subStates[row][col] = 0;
                                    this.stateTimes[row][col] = 0.0F;
                                }
                                active = 1;
                                break;
                            case 13:
                                // The timer is not advanced here, so the frame comes from the
                                // stored time.
                                subStates[row][col] = (byte) (this.stateTimes[row][col] / 0.2F * 7.0F);
                                active = 1;
                                break;
                            case 15:
                                // Shakes for 0.5 s and then starts breaking; a shaking cell does
                                // not count as moving.
                                this.stateTimes[row][col] += dt;
                                if (this.stateTimes[row][col] > 0.5F)
                                {
                                    states[row][col] = 12;
                                    subStates[row][col] = 0;
                                    this.stateTimes[row][col] = 0.0F;
                                }
                                active = 0;
                                break;
                            case 20:
                                this.stateTimes[row][col] += dt;
                                if (this.stateTimes[row][col] > 1.0F)
                                {
                                    states[row][col] = 0;
                                    subStates[row][col] = 0;
                                    this.stateTimes[row][col] = 0.0F;
                                }
                                active = 1;
                                break;
                            case 26:
                                this.stateTimes[row][col] += dt;
                                if (this.stateTimes[row][col] >= 1.0F)
                                {
                                    // After one second the gem takes the colour stored in
                                    // subStates.
                                    gems[row][col] = subStates[row][col];
                                    states[row][col] = 0;
                                    subStates[row][col] = 0;
                                    this.stateTimes[row][col] = 0.0F;
                                }
                                active = 1;
                                break;
                            default:
                                active = 0;
                                break;
                        }
                        // Number of animating cells; the hint scan runs only when this is 0.
                        moving = active + moving;
                    }
                    else
                    {
                        anyEmptyCell = true;
                    }
                }
            }
            // Bottom-up pass for falling gems that finished their one-cell step. Because rows are
            // visited downwards, a gem moved into row+1 is not visited again, so each gem drops at
            // most one cell per frame.
            for (int row = 19; row >= 0; row--)
            {
                for (int col = 0; col < 10; col++)
                {
                    if (gems[row][col] != 0)
                    {
                        switch (states[row][col])
                        {
                            case 1:
                            case 3:
                                if (subStates[row][col] <= 0)
                                {
                                    if (states[row][col] == 3)
                                    {
                                        // A quick fall that lands with no empty cell below counts
                                        // toward the landing sound.
                                        int emptyBelow = 0;
                                        for (int below = row + 1; below < 20; below++)
                                        {
                                            if (gems[below][col] == 0)
                                            {
                                                emptyBelow++;
                                            }
                                        }
                                        if (emptyBelow == 0 && landedCount < 3)
                                        {
                                            landedCount++;
                                        }
                                    }
                                    if (row >= 19)
                                    {
                                        states[row][col] = 0;
                                        subStates[row][col] = 0;
                                        this.stateTimes[row][col] = 0.0F;
                                        break;
                                    }
                                    // A gem whose shape is blocked stops; subState 1 lets draw
                                    // show the landing frames.
                                    if (shapeIds[row][col] != -1 && !canShapeFall(shapeIds[row][col]))
                                    {
                                        states[row][col] = 0;
                                        subStates[row][col] = 1;
                                        this.stateTimes[row][col] = 0.0F;
                                        break;
                                    }
                                    if (gems[row + 1][col] == 0)
                                    {
                                        states[row + 1][col] = states[row][col];
                                        gems[row + 1][col] = gems[row][col];
                                        gems[row][col] = 0;
                                        shapeIds[row + 1][col] = shapeIds[row][col];
                                        shapeIds[row][col] = -1;
                                        this.stateTimes[row + 1][col] = 0.0F;
                                        subStates[row + 1][col] = 48;
                                        break;
                                    }
                                    // The gem below is at rest, so this one lands; if it is still
                                    // falling, this gem waits at offset 0.
                                    if (states[row + 1][col] != 1 && states[row + 1][col] != 3)
                                    {
                                        states[row][col] = 0;
                                        subStates[row][col] = 1;
                                        this.stateTimes[row][col] = 0.0F;
                                        break;
                                    }
                                    subStates[row][col] = 0;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            if (anyEmptyCell)
            {
                for (int row = 19; row >= 0; row--)
                {
                    for (int col = 0; col < 10; col++)
                    {
                        if (gems[row][col] == 0)
                        {
                            moving += dropCell(row, col);
                        }
                    }
                }
            }
            if (!timerHeld)
            {
                lastBoom += dt;
            }
            // At most one of these runs per frame: a mixer step first, then a pending swap, then
            // the hint scan when nothing moves.
            if (mixerSteps > 0)
            {
                mixStep();
            }
            else if (swapPending)
            {
                if (swapX1 >= 0 && swapY1 >= 0 && swapX2 >= 0 && swapY2 >= 0 && swapX1 < 10 && swapY1 < 20 && swapX2 < 10 && swapY2 < 20)
                {
                    performSwap(swapX1, swapY1, swapX2, swapY2, swapTypeA, swapTypeB, false);
                    swapPending = false;
                }
                else
                {
                    swapPending = false;
                }
            }
            else if (moving == 0)
            {
                scanHints();
            }
            checkRanking();
            // One break sound per frame, however many gems broke.
            if (pendingBreakSound > 0.0F)
            {
                if (app.settings.soundOn)
                {
                    game.sounds.play(breakSound, 0, 0.5F);
                }
                pendingBreakSound = 0.0F;
            }
            if (landedCount > 0)
            {
                if (app.settings.soundOn)
                {
                    game.sounds.play(landSound, 1, 1.0F);
                }
                landedCount = 0;
            }
            findMatches();
            // The label takes the next message only when the current one has finished.
            if (!label.isActive() && messages.size() > 0)
            {
                label.setText(messages.poll());
            }
            return;
        }
    }

    /**
     * Starts a story level from a fresh board. Rows 0-2 get new empty rows, then the loop puts the
     * level's 16 rows into rows 3-18, replacing the new row 3 at once; row 19 keeps the zeros from
     * reset. Every gem placed by the level becomes a gift, and the start message shows the gift
     * target.
     */
    public final void startLevel(int level)
    {
        reset();
        this.levelIndex = level;
        LevelData def = EndlessRunConfig.createLevel(level);
        gems[0] = new byte[10];
        gems[1] = new byte[10];
        gems[2] = new byte[10];
        gems[3] = new byte[10];
        for (int n = 0; n < 16; n++)
        {
            // The level's row arrays are used directly, not copied, so changes made during play go
            // into the LevelData rows.
            gems[n + 3] = def.tiles[n];
        }
        colorCount = def.colorCount;
        giftBag.setMaxHits(def.giftTarget);
        giftsOnMap = def.giftsOnMap;
        speedUpMode = def.speedUpMode;
        speedUpDivider = def.speedUpDivider;
        for (int row = 0; row < 20; row++)
        {
            for (int col = 0; col < 10; col++)
            {
                if (gems[row][col] != 0)
                {
                    states[row][col] = 14;
                }
            }
        }
        nextPieces.fillQueue();
        piece.reset();
        messages.add(game.getString(R.string.game_startInfo_1of2) + def.giftTarget + game.getString(R.string.game_startInfo_2of2));
    }

    /**
     * Writes one cell: breaking puts it in state 12 at frame 0, otherwise it rests with subState 1
     * so draw plays the landing frames.
     */
    public final void setCell(int row, int col, byte color, int shapeId, boolean breaking)
    {
        if (breaking)
        {
            states[row][col] = 12;
            subStates[row][col] = 0;
        }
        else
        {
            states[row][col] = 0;
            subStates[row][col] = 1;
        }
        shapeIds[row][col] = shapeId;
        stateTimes[row][col] = 0.0F;
        gems[row][col] = color;
    }

    /**
     * Draws one frame of the board and HUD. layout runs first so banner changes apply, then the
     * clip is set to the strip between banner and panel, and the canvas is moved so board row 0
     * sits at y 0 under the scroll position. Cells are drawn in fixed 48-unit board space, shifted
     * down by offsetY during a row push; each translation is undone in reverse order before the
     * limit line, the overlay, the scroll bar and the HUD.
     */
    public final void draw(AV_View2D view, float dt)
    {
        viewHeight = view.getHeight();
        layout(view);
        view.clipRect(0.0F, boardTop, view.getWidth(), view.getHeight() - bottomMargin, Region.Op.REPLACE);
        view.getCanvas().translate(0.0F, boardTop - scroller.getPosition());
        panelDrawer.setCanvas(view.getCanvas());
        panelDrawer.draw(background, 0.0F, paint);
        int[] columnCounts = new int[10];
        topGemRow = -1;
        for (int col = 0; col < 10; col++)
        {
            // 960 is 20 rows of 48, meaning no gem was found below the piece yet.
            columnTopY[col] = 960;
            columnEmptyRow[col] = 0;
            columnCounts[col] = 0;
        }
        // Gathers each shape's top-left cell and falling offset, using 9999 as "no cell seen".
        for (int id = 0; id < shapeTypes.length; id++)
        {
            shapeLeft[id] = 9999;
            shapeTop[id] = 9999;
            shapeOffset[id] = 0;
        }
        for (int col = 0; col < 10; col++)
        {
            for (int row = 0; row < 20; row++)
            {
                if (shapeIds[row][col] >= 0)
                {
                    int id = shapeIds[row][col];
                    if (shapeLeft[id] > col)
                    {
                        shapeLeft[id] = col;
                    }
                    if (shapeTop[id] > row)
                    {
                        shapeTop[id] = row;
                    }
                    switch (states[row][col])
                    {
                        case 1:
                        case 3:
                            shapeOffset[id] = subStates[row][col];
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        view.translateCanvas(0.0F, offsetY, 100);
        piece.drawGhost(view, gemsBitmap);
        for (int id = 0; id < shapeTypes.length; id++)
        {
            // Each used shape still on the grid is drawn once at its top-left cell with the type
            // and rotation unpacked from allocShape's encoding; the cache flags are masked out.
            if (shapeUsed[id] && shapeLeft[id] < 9999)
            {
                int type = shapeTypes[id];
                dstRect.left = shapeLeft[id] * 48;
                dstRect.top = shapeTop[id] * 48 - shapeOffset[id];
                piece.drawRotated(view, type & 0xf, (type & 0x30) >> 4, dstRect.left, dstRect.top, 1.0F);
            }
        }
        for (int row = 0; row < 20; row++)
        {
            for (int col = 0; col < 10; col++)
            {
                if (gems[row][col] == 0)
                {
                    columnEmptyRow[col] = row;
                }
                else
                {
                    boolean firstBelowPiece;
                    // Marks the first gem in each column lying below the piece's bottom edge.
                    if (columnTopY[col] == 960 && row * 48 > piece.getBottomY())
                    {
                        columnTopY[col] = row * 48;
                        firstBelowPiece = true;
                    }
                    else
                    {
                        firstBelowPiece = false;
                    }
                    int color = gems[row][col] - 1;
                    srcRect.left = gemSize * color;
                    srcRect.right = srcRect.left + gemSize;
                    srcRect.top = 0;
                    srcRect.bottom = srcRect.top + gemSize;
                    dstRect.left = col * 48;
                    dstRect.right = dstRect.left + 48;
                    dstRect.top = row * 48;
                    dstRect.bottom = dstRect.top + 48;
                    switch (states[row][col])
                    {
                        case 0:
                            // After 5 s with no match the hint gem pulses through four frames
                            // every 0.3 s: at lastBoom 5.45, (5.45 / 0.3 * 4) = 72.6, which gives
                            // frame 0. Without the pulse strips the gem is drawn slightly larger
                            // instead.
                            if (lastBoom > 5.0F && hintCount > 0 && hintIndex >= 0 && row == hintY[hintIndex] && col == hintX[hintIndex])
                            {
                                float phase = lastBoom % 0.3F;
                                if (pulseAnims != null)
                                {
                                    pulseAnims[color].drawTile(view, (int) (lastBoom / 0.3F * 4.0F) % 4, 0, dstRect, paint, 6);
                                }
                                else
                                {
                                    dstRect.left = (int) (dstRect.left - 5.0F * phase);
                                    dstRect.right = (int) (dstRect.right + 10.0F * phase);
                                    dstRect.top = (int) (dstRect.top - 5.0F * phase);
                                    dstRect.bottom = (int) (phase * 10.0F + dstRect.bottom);
                                    view.drawBitmapRect(gemsBitmap, srcRect, dstRect, paint, 6);
                                }
                            }
                            else
                            {
                                switch (subStates[row][col])
                                {
                                    case 1:
                                        // Landing frames play for 0.15 s, then subState goes back
                                        // to 0 and the plain gem is drawn.
                                        if (stateTimes[row][col] > 0.15F)
                                        {
                                            subStates[row][col] = 0;
                                            view.drawBitmapRect(gemsBitmap, srcRect, dstRect, paint, 6);
                                            break;
                                        }
                                        if (fallAnims != null)
                                        {
                                            fallAnims[color].drawTile(view, (int) (stateTimes[row][col] / 0.15F * 2.0F) % 2, 0, dstRect, paint, 6);
                                            break;
                                        }
                                        view.drawBitmapRect(gemsBitmap, srcRect, dstRect, paint, 6);
                                        break;
                                    default:
                                        view.drawBitmapRect(gemsBitmap, srcRect, dstRect, paint, 6);
                                        break;
                                }
                            }
                            if (topGemRow == -1)
                            {
                                topGemRow = row;
                            }
                            columnCounts[col]++;
                            break;
                        case 1:
                        case 3:
                            if (firstBelowPiece)
                            {
                                columnTopY[col] -= subStates[row][col];
                            }
                            // A falling gem is drawn raised by its remaining offset.
                            dstRect.top -= subStates[row][col];
                            dstRect.bottom = dstRect.top + 48;
                            view.drawBitmapRect(gemsBitmap, srcRect, dstRect, paint, 6);
                            columnEmptyRow[col] = row;
                            columnCounts[col]++;
                            break;
                        case 4:
                            // States 4-7 draw the gem shifted toward the cell it came from by the
                            // remaining offset; 8-11 shift it away by 48 minus the offset.
                            dstRect.left -= subStates[row][col];
                            dstRect.right = dstRect.left + 48;
                            view.drawBitmapRect(gemsBitmap, srcRect, dstRect, paint, 6);
                            if (topGemRow == -1)
                            {
                                topGemRow = row;
                            }
                            columnCounts[col]++;
                            break;
                        case 5:
                            dstRect.left += subStates[row][col];
                            dstRect.right = dstRect.left + 48;
                            view.drawBitmapRect(gemsBitmap, srcRect, dstRect, paint, 6);
                            if (topGemRow == -1)
                            {
                                topGemRow = row;
                            }
                            columnCounts[col]++;
                            break;
                        case 6:
                            dstRect.top += subStates[row][col];
                            dstRect.bottom = dstRect.top + 48;
                            view.drawBitmapRect(gemsBitmap, srcRect, dstRect, paint, 6);
                            if (topGemRow == -1)
                            {
                                topGemRow = row;
                            }
                            columnCounts[col]++;
                            break;
                        case 7:
                            dstRect.top -= subStates[row][col];
                            dstRect.bottom = dstRect.top + 48;
                            view.drawBitmapRect(gemsBitmap, srcRect, dstRect, paint, 6);
                            if (topGemRow == -1)
                            {
                                topGemRow = row;
                            }
                            columnCounts[col]++;
                            break;
                        case 8:
                            dstRect.left -= 48 - subStates[row][col];
                            dstRect.right = dstRect.left + 48;
                            view.drawBitmapRect(gemsBitmap, srcRect, dstRect, paint, 6);
                            if (topGemRow == -1)
                            {
                                topGemRow = row;
                            }
                            columnCounts[col]++;
                            break;
                        case 9:
                            dstRect.left += 48 - subStates[row][col];
                            dstRect.right = dstRect.left + 48;
                            view.drawBitmapRect(gemsBitmap, srcRect, dstRect, paint, 6);
                            if (topGemRow == -1)
                            {
                                topGemRow = row;
                            }
                            columnCounts[col]++;
                            break;
                        case 10:
                            dstRect.top += 48 - subStates[row][col];
                            dstRect.bottom = dstRect.top + 48;
                            view.drawBitmapRect(gemsBitmap, srcRect, dstRect, paint, 6);
                            if (topGemRow == -1)
                            {
                                topGemRow = row;
                            }
                            columnCounts[col]++;
                            break;
                        case 11:
                            dstRect.top -= 48 - subStates[row][col];
                            dstRect.bottom = dstRect.top + 48;
                            view.drawBitmapRect(gemsBitmap, srcRect, dstRect, paint, 6);
                            if (topGemRow == -1)
                            {
                                topGemRow = row;
                            }
                            columnCounts[col]++;
                            break;
                        case 12:
                            // The gem is drawn under a fire frame centred on the cell (24 is half
                            // of 48); from frame 7 on only the empty spot is tracked.
                            if (subStates[row][col] < 7)
                            {
                                view.drawBitmapRect(gemsBitmap, srcRect, dstRect, paint, 6);
                                fireAnim.drawCentered(view, subStates[row][col], dstRect.left + 24, dstRect.top + 24, paint);
                            }
                            columnEmptyRow[col] = row;
                            break;
                        case 13:
                        {
                            // The hole's matrix is joined to the current canvas matrix for this
                            // gem only, and the saved matrix is put back afterwards.
                            Matrix saved = view.getCanvasMatrix();
                            Matrix combined = new Matrix();
                            combined.setConcat(saved, holeMatrices[subStates[row][col]]);
                            view.setMatrix(combined);
                            view.drawBitmapRect(gemsBitmap, srcRect, dstRect, paint, 6);
                            view.setMatrix(saved);
                            columnEmptyRow[col] = row;
                            break;
                        }
                        case 14:
                            // Gifts use the third row of the sheet in the gem's colour column.
                            srcRect.top = gemSize * 2;
                            srcRect.bottom = srcRect.top + gemSize;
                            view.drawBitmapRect(gemsBitmap, srcRect, dstRect, paint, 6);
                            if (topGemRow == -1)
                            {
                                topGemRow = row;
                            }
                            columnCounts[col]++;
                            break;
                        case 15:
                        {
                            // The gem is drawn, then the sheet's second row is laid over it,
                            // shifted left and right: -1.5 px at 0.05 s, -3 at 0.1, +3 at 0.2, -5
                            // at 0.3, +5 at 0.4 and -5 at 0.5.
                            view.drawBitmapRect(gemsBitmap, srcRect, dstRect, paint, 6);
                            srcRect.top = gemSize;
                            srcRect.bottom = srcRect.top + gemSize;
                            float shake = Math.min(stateTimes[row][col], 1.0F);
                            if (shake < 0.1F)
                            {
                                dstRect.left = (int) (shake * -30.0F + dstRect.left);
                            }
                            else if (shake < 0.2F)
                            {
                                dstRect.left = (int) ((shake - 0.1F) * 60.0F + -3.0F) + dstRect.left;
                            }
                            else if (shake < 0.3F)
                            {
                                dstRect.left = (int) (3.0F - (shake - 0.2F) * 80.0F) + dstRect.left;
                            }
                            else if (shake < 0.4F)
                            {
                                dstRect.left = (int) ((shake - 0.3F) * 100.0F + -5.0F) + dstRect.left;
                            }
                            else
                            {
                                dstRect.left = (int) (5.0F - (shake - 0.4F) * 100.0F) + dstRect.left;
                            }
                            dstRect.right = dstRect.left + 48;
                            view.drawBitmapRect(gemsBitmap, srcRect, dstRect, paint, 6);
                            if (topGemRow == -1)
                            {
                                topGemRow = row;
                            }
                            columnCounts[col]++;
                            break;
                        }
                        case 20:
                            // An appearing gem grows from its centre, eased, over one second.
                            scaleRect(dstRect, Easing.ease(1, stateTimes[row][col]));
                            view.drawBitmapRect(gemsBitmap, srcRect, dstRect, paint, 6);
                            break;
                        case 26:
                        {
                            // The recolour scale dips and grows in steps: 0.15 at 0.2 s, 0 at 0.4,
                            // 0.35 at 0.6, 0.15 at 0.8 and 0.5 at 1.0.
                            float scale = stateTimes[row][col] < 0.2F ? stateTimes[row][col] * 0.75F
                                    : stateTimes[row][col] < 0.4F ? (0.4F - stateTimes[row][col]) * 0.75F
                                    : stateTimes[row][col] < 0.6F ? (stateTimes[row][col] - 0.4F) * 1.75F
                                    : stateTimes[row][col] < 0.8F ? 0.15F + (0.8F - stateTimes[row][col])
                                    : stateTimes[row][col] < 1.0F ? 0.15F + (stateTimes[row][col] - 0.8F) * 1.75F : 1.0F;
                            scaleRect(dstRect, scale);
                            view.drawBitmapRect(gemsBitmap, srcRect, dstRect, paint, 6);
                            if (topGemRow == -1)
                            {
                                topGemRow = row;
                            }
                            columnCounts[col]++;
                            break;
                        }
                        default:
                            break;
                    }
                    // While a gem is being dragged, outlines the two cells the swap would use,
                    // following the current drag direction; a drag down from row 19 or with no
                    // movement outlines only the touched cell.
                    if (inputMode == 2 && touchRow == row && touchCol == col)
                    {
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setARGB(255, 255, 255, 255);
                        int dx = touchX - touchDownX;
                        int dy = touchY - touchDownY;
                        if (Math.abs(dx) > Math.abs(dy))
                        {
                            if (dx > 0)
                            {
                                view.drawRect(touchCol * 48, touchRow * 48, (touchCol + 1) * 48 + 48, (touchRow + 1) * 48, paint, 6);
                            }
                            else
                            {
                                view.drawRect(touchCol * 48 - 48, touchRow * 48, (touchCol + 1) * 48, (touchRow + 1) * 48, paint, 6);
                            }
                        }
                        else if (dy > 0 && touchRow < 19)
                        {
                            view.drawRect(touchCol * 48, touchRow * 48, (touchCol + 1) * 48, (touchRow + 1) * 48 + 48, paint, 6);
                        }
                        else if (dy < 0)
                        {
                            view.drawRect(touchCol * 48, touchRow * 48 - 48, (touchCol + 1) * 48, (touchRow + 1) * 48, paint, 6);
                        }
                        else
                        {
                            view.drawRect(touchCol * 48, touchRow * 48, (touchCol + 1) * 48, (touchRow + 1) * 48, paint, 6);
                        }
                    }
                }
            }
        }
        // The piece is hidden while the freeze overlay runs.
        if (!freezeOverlay.isRunning())
        {
            piece.draw(view);
        }
        drawBooms(view, dt);
        // Undoes the row-push shift, so the limit line stays put while the board slides.
        view.translateCanvas(0.0F, -offsetY, 100);
        // cases fall through: the higher the stack, the faster the limit line changes hue
        switch (topGemRow)
        {
            case 3:
                lineHue += 450.0F * dt;
                if (lineHue > 180.0F)
                {
                    lineHue -= 180.0F;
                }
            case 4:
                lineHue += 360.0F * dt;
                if (lineHue > 180.0F)
                {
                    lineHue -= 180.0F;
                }
            case 5:
                lineHue += 270.0F * dt;
                if (lineHue > 180.0F)
                {
                    lineHue -= 180.0F;
                }
            case 6:
                lineHue += 180.0F * dt;
                if (lineHue > 180.0F)
                {
                    lineHue -= 180.0F;
                }
                break;
            default:
                // With the top gem below row 6, the hue stops changing and goes back to 0.
                lineHue = 0.0F;
                break;
        }
        limitLine.setHue((int) lineHue);
        // The limit line sits four cells down from the board top.
        limitLine.draw(view, cellSize * 4, paint);
        // Undoes the scroll, so the overlay stays fixed under the banner.
        view.getCanvas().translate(0.0F, scroller.getPosition());
        if (freezeOverlay.isRunning())
        {
            freezeOverlay.draw(view);
        }
        view.getCanvas().translate(0.0F, -boardTop);
        view.clipRect(0.0F, 0.0F, view.getWidth(), view.getHeight(), Region.Op.REPLACE);
        scroller.draw(view);
        drawHud(view, dt);
        // The next-piece queue sits at the bottom, raised by its first shape's height at 24 units
        // per cell plus 20, and 5 more units, all scaled.
        nextPieces.draw(view, view.getHeight() - (int) ScreenScale.scaleX(5.0F, 6) - (int) ScreenScale.scaleX(nextPieces.queue[0].getShapeHeight() * 24 + 20, 6));
    }

    public final void setPaused(boolean paused)
    {
        this.paused = paused;
    }

    /**
     * Ends a game: pauses the board, reports the result and opens the matching dialog. Mode 0
     * saves level progress on a win and, on a loss with continue allowed, offers dialog 1008 when
     * in-app purchases are supported or resurrections are left, else 1004. Mode 1 always counts as
     * won and tries to put the points into the ranking for the colour count: 1006 if they get a
     * place, else 1005.
     */
    public final void endGame(boolean won, boolean allowContinue)
    {
        paused = true;
        game.onGameOver(game.gameMode);
        if (won)
        {
            app.tracker.trackEvent(game.sessionTag, "win", game.levelTag);
        }
        else
        {
            app.tracker.trackEvent(game.sessionTag, "lose", game.levelTag);
        }
        switch (game.gameMode)
        {
            case 0:
            {
                MainScene story = new MainScene();
                story.load(new PrefsSettings(game, game.getPrefs()), "JewelTetris_Story");
                if (won)
                {
                    game.savedLevelMode = story.layout.activate(levelIndex);
                    story.rootNode.update(levelIndex, levelTime);
                    story.save(new EditorWriter(game, game.getPrefsEditor()), "JewelTetris_Story");
                }
                this.won = won;
                game.resultScore = -1;
                if (allowContinue && !won && (app.billing.isSupported("inapp") || A_Game.getResurrectionCount(story) > 0))
                {
                    game.showDialog(1008);
                    break;
                }
                game.showDialog(1004);
                break;
            }
            case 1:
            {
                this.won = true;
                game.resultScore = -1;
                ScoredRecord record = new ScoredRecord("", 0.0F, points.getTotal());
                if (EndlessRunConfig.loadRanking(game, colorCount).insert(record) >= 0)
                {
                    game.showDialog(1006);
                    break;
                }
                game.showDialog(1005);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Routes one touch event after the power panel has declined it; always returns true. Action 0
     * is a touch-down, 1 and 2 end the touch, 4 is a move.
     */
    public final boolean onTouch(int pointer, byte action, int x, int y, TouchRecorder touches)
    {
        if (!powerPanel.onTouch(pointer, action, x, y, touches))
        {
            switch (action)
            {
                case 0:
                    this.touchDownX = x;
                    this.touchDownY = y;
                    touchX = x;
                    touchY = y;
                    cellPixelX = x;
                    cellPixelY = (int) (y - boardTop + scroller.getPosition());
                    piece.aimDx = 0;
                    piece.dx = 0;
                    inputMode = 0;
                    touchCol = cellPixelX / cellSize;
                    touchRow = cellPixelY / cellSize;
                    scroller.release();
                    // The bottom panel strip takes precedence over the board and the scroll bar.
                    if (y >= viewHeight - bottomMargin)
                    {
                        inputMode = 6;
                        pausePressed = AV_View2D.isInside(pauseRect, x, y);
                        break;
                    }
                    if (x >= scroller.getLeft() && x < scroller.getRight() && y >= scroller.getTop() && y < scroller.getBottom())
                    {
                        scroller.startDrag(x, y);
                        inputMode = 3;
                        break;
                    }
                    // On the board: an empty cell leads to aiming, rotating or fast drop, a
                    // resting or moving gem to a possible swap, and a gift to nothing.
                    if (touchCol >= 0 && touchRow >= 0 && touchCol < 10 && touchRow < 20)
                    {
                        if (gems[touchRow][touchCol] == 0)
                        {
                            inputMode = 5;
                            break;
                        }
                        if (states[touchRow][touchCol] != 14)
                        {
                            inputMode = 1;
                            timerHeld = false;
                            break;
                        }
                        inputMode = 0;
                    }
                    break;
                case 1:
                case 2:
                    onTouchUp(x, y);
                    break;
                case 4:
                    touchX = x;
                    touchY = y;
                    switch (inputMode)
                    {
                        case 1:
                            // A swap drag begins after the finger moves more than a quarter cell
                            // on either axis: 12 px for 48 px cells.
                            if (Math.abs(touches.getDeltaX(0)) <= cellSize >> 2 && Math.abs(touches.getDeltaY(0)) <= cellSize >> 2)
                            {
                                break;
                            }
                            inputMode = 2;
                            break;
                        case 3:
                        case 4:
                            scroller.onTouch(x, y, touches);
                            break;
                        case 5:
                            if (!touches.isTap(0))
                            {
                                // A drag that is not a tap turns into aiming when mostly sideways,
                                // or fast drop at five times speed when it goes down.
                                if (Math.abs(touches.getDeltaX(0)) > Math.abs(touches.getDeltaY(0)))
                                {
                                    inputMode = 7;
                                }
                                else if (touchY > this.touchDownY)
                                {
                                    inputMode = 8;
                                    speedMult = 5.0F;
                                }
                            }
                            break;
                        case 6:
                        {
                            if (pausePressed)
                            {
                                pausePressed = AV_View2D.isInside(pauseRect, x, y);
                            }
                            break;
                        }
                        case 7:
                            if (!freezeOverlay.isRunning())
                            {
                                // Aim doubles the drag after a half-cell dead zone and steps in
                                // whole 48-unit cells; a leftward drag gives a positive aim.
                                // Example with 48 px cells: 60 px left gives (60 - 24) * 2 = 72,
                                // then 72 / 48 + 1 = 2 cells, so 96. 60 px right gives -72, then
                                // -1 - 1 = -2 cells, so -96.
                                if (this.touchDownX - x >= cellSize >> 1)
                                {
                                    int shift = (this.touchDownX - x - (cellSize >> 1)) * 2;
                                    piece.setAim((shift / cellSize + 1) * 48);
                                    break;
                                }
                                if (this.touchDownX - x <= -(cellSize >> 1))
                                {
                                    int shift = (this.touchDownX - x + (cellSize >> 1)) * 2;
                                    piece.setAim((shift / cellSize - 1) * 48);
                                }
                                break;
                            }
                            piece.setAim(0);
                            break;
                        case 8:
                            if (touchY > this.touchDownY)
                            {
                                // Fast drop runs at 5 times speed up to three cells of drag, then
                                // 9; back above the touch-down point it returns to 1.
                                if (touchY - this.touchDownY < cellSize * 3)
                                {
                                    speedMult = 5.0F;
                                    break;
                                }
                                speedMult = 9.0F;
                                break;
                            }
                            speedMult = 1.0F;
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Empties the board and returns scores, gift bag, piece, queue, powers and overlay to their
     * start state. layout must run before the scroll position is set, because the position uses
     * boardTop and bottomMargin; it is set to the maximum so the bottom of the board is shown.
     * Only the cell, count and shape arrays are cleared here; settled and matchMarks are left as
     * they are.
     */
    public final void reset()
    {
        for (int row = 0; row < 20; row++)
        {
            for (int col = 0; col < 10; col++)
            {
                gems[row][col] = 0;
                states[row][col] = 0;
                subStates[row][col] = 0;
                stateTimes[row][col] = 0.0F;
            }
        }
        for (int n = 0; n < 6; n++)
        {
            clearedCounts[n] = 0;
        }
        clearShapes();
        levelTime = 0.0F;
        colorCount = 6;
        points.reset();
        giftBag.reset();
        lastBoom = 0.0F;
        piece.reset();
        piece.spawn(0.0F);
        nextPieces.fillQueue();
        speedMult = 1.0F;
        powerPanel.reset();
        freezeOverlay.reset();
        slowDownPower = 0.0F;
        layout(game.gameView);
        scroller.setPosition(boardHeightPx - (game.gameView.getHeight() - (boardTop + bottomMargin)));
        messages.clear();
        restartHintScan();
    }

    /**
     * Sets up endless play: no gift target (-1), six gifts kept on the board and speed-up by level
     * time, so after 450 s getSpeedUp gives 450 / 900 = 0.5.
     */
    public final void startEndless(int colors)
    {
        colorCount = colors;
        giftBag.setMaxHits(-1);
        giftsOnMap = 6;
        speedUpMode = 1;
        speedUpDivider = 900.0F;
        nextPieces.fillQueue();
        piece.reset();
    }

    /**
     * Restores the state written by save under the same prefix, using the key names that save
     * writes; missing keys fall back to the defaults shown. Holes get fresh matrices and their
     * count is capped at 10; update rebuilds each matrix before it is drawn.
     */
    public final void load(SettingsStore store, String prefix)
    {
        levelIndex = store.getInt(prefix + "_level", -1);
        levelTime = store.getFloat(prefix + "_levelTime", 0.0F);
        colorCount = store.getInt(prefix + "_cC", 6);
        giftsOnMap = store.getInt(prefix + "_giftsOnMap", 0);
        speedUpMode = store.getInt(prefix + "_speedUpMode", 0);
        speedUpDivider = store.getFloat(prefix + "_speedUpDevider", 1.0F);
        rankCheck = store.getInt(prefix + "_rankCheck", -1);
        offsetY = store.getInt(prefix + "_offY", 0);
        offsetTime = store.getFloat(prefix + "_offTime", 0.0F);
        offsetActive = store.getBoolean(prefix + "_offActive", false);
        powerPanel.load(store, prefix + "_PM");
        for (int n = 0; n < 6; n++)
        {
            clearedCounts[n] = store.getInt(prefix + "_cc_" + n, 0);
        }
        for (int row = 0; row < 20; row++)
        {
            for (int col = 0; col < 10; col++)
            {
                // Cell keys join the prefix, row, column and a field suffix, so each cell field is
                // stored under its own key.
                gems[row][col] = (byte) store.getInt(prefix + "DS_" + row + "_" + col + "kol", 0);
                shapeIds[row][col] = (byte) store.getInt(prefix + "DS_" + row + "_" + col + "shape", -1);
                states[row][col] = (byte) store.getInt(prefix + "DS_" + row + "_" + col + "stan", 0);
                subStates[row][col] = (byte) store.getInt(prefix + "DS_" + row + "_" + col + "sstan", 0);
                stateTimes[row][col] = store.getFloat(prefix + "DS_" + row + "_" + col + "sstant", 0.0F);
            }
        }
        for (int id = 0; id < shapeTypes.length; id++)
        {
            shapeTypes[id] = store.getInt(prefix + "SMT_" + id, 0);
            shapeUsed[id] = store.getBoolean(prefix + "SMA_" + id, false);
        }
        piece.load(store, prefix + "NewElem");
        nextPieces.load(store, prefix + "_nextElem");
        points.load(store, prefix + "Points");
        giftBag.load(store, prefix + "_giftBag");
        lastNick = store.getString(prefix + "LastNick", "");
        lastBoom = store.getFloat(prefix + "LastBoom", 0.0F);
        mapRows = store.getInt(prefix + "_mapRows", 0);
        speedMult = store.getFloat(prefix + "_speedMult", 1.0F);
        freezeOverlay.load(store, "_pStop");
        slowDownPower = store.getFloat(prefix + "_power-slowDown", 0.0F);
        boomCount = store.getInt(prefix + "booms_count", 0);
        if (boomCount > 0)
        {
            for (int n = 0; n < boomCount; n++)
            {
                boomX[n] = store.getInt(prefix + "booms_x" + n, -1);
                boomY[n] = store.getInt(prefix + "booms_y" + n, -1);
                boomTime[n] = store.getFloat(prefix + "booms_time" + n, 0.0F);
                boomType[n] = store.getInt(prefix + "booms_type" + n, 0);
            }
        }
        hintIndex = store.getInt(prefix + "pM_s", -1);
        hintCount = store.getInt(prefix + "pM_c", 0);
        hintScanActive = store.getBoolean(prefix + "pM_activ", false);
        for (int n = 0; n < hintCount; n++)
        {
            hintX[n] = store.getInt(prefix + "pM_x" + n, -1);
            hintY[n] = store.getInt(prefix + "pM_y" + n, -1);
            hintType[n] = store.getInt(prefix + "pM_type" + n, 0);
        }
        hintScanLine = store.getInt(prefix + "pM_nl", 0);
        holeCount = store.getInt(prefix + "BH_c", 0);
        if (holeCount > 10)
        {
            holeCount = 10;
        }
        for (int n = 0; n < holeCount; n++)
        {
            holeMatrices[n] = new Matrix();
            holeTime[n] = store.getFloat(prefix + "BH_st" + n, 0.0F);
            holeX[n] = store.getInt(prefix + "BH_x" + n, -400);
            holeY[n] = store.getInt(prefix + "BH_y" + n, -400);
        }
        mixerSteps = store.getInt(prefix + "Mixer_s", 0);
    }

    /**
     * Writes the whole board, shape slots, effects, hints, holes and mixer state under the prefix,
     * then a save-time stamp and the has-save flag; unlike clearSave it does not commit.
     */
    public final void save(SettingsWriter writer, String prefix)
    {
        writer.putInt(prefix + "_level", levelIndex);
        writer.putFloat(prefix + "_levelTime", levelTime);
        writer.putInt(prefix + "_cC", colorCount);
        writer.putInt(prefix + "_giftsOnMap", giftsOnMap);
        writer.putInt(prefix + "_speedUpMode", speedUpMode);
        writer.putFloat(prefix + "_speedUpDevider", speedUpDivider);
        writer.putInt(prefix + "_rankCheck", rankCheck);
        writer.putInt(prefix + "_offY", offsetY);
        writer.putFloat(prefix + "_offTime", offsetTime);
        writer.putBoolean(prefix + "_offActive", offsetActive);
        powerPanel.save(writer, prefix + "_PM");
        for (int n = 0; n < 6; n++)
        {
            writer.putInt(prefix + "_cc_" + n, clearedCounts[n]);
        }
        for (int row = 0; row < 20; row++)
        {
            for (int col = 0; col < 10; col++)
            {
                writer.putInt(prefix + "DS_" + row + "_" + col + "kol", gems[row][col]);
                writer.putInt(prefix + "DS_" + row + "_" + col + "shape", shapeIds[row][col]);
                writer.putInt(prefix + "DS_" + row + "_" + col + "stan", states[row][col]);
                writer.putInt(prefix + "DS_" + row + "_" + col + "sstan", subStates[row][col]);
                writer.putFloat(prefix + "DS_" + row + "_" + col + "sstant", stateTimes[row][col]);
            }
        }
        for (int id = 0; id < shapeTypes.length; id++)
        {
            writer.putInt(prefix + "SMT_" + id, shapeTypes[id]);
            writer.putBoolean(prefix + "SMA_" + id, shapeUsed[id]);
        }
        piece.save(writer, prefix + "NewElem");
        nextPieces.save(writer, prefix + "_nextElem");
        points.save(writer, prefix + "Points");
        giftBag.save(writer, prefix + "_giftBag");
        writer.putString(prefix + "LastNick", lastNick);
        writer.putFloat(prefix + "LastBoom", lastBoom);
        writer.putInt(prefix + "_mapRows", mapRows);
        writer.putFloat(prefix + "_speedMult", speedMult);
        freezeOverlay.save(writer, "_pStop");
        writer.putFloat(prefix + "_power-slowDown", slowDownPower);
        writer.putInt(prefix + "booms_count", boomCount);
        if (boomCount > 0)
        {
            for (int n = 0; n < boomCount; n++)
            {
                writer.putInt(prefix + "booms_x" + n, boomX[n]);
                writer.putInt(prefix + "booms_y" + n, boomY[n]);
                writer.putFloat(prefix + "booms_time" + n, boomTime[n]);
                writer.putInt(prefix + "booms_type" + n, boomType[n]);
            }
        }
        writer.putInt(prefix + "pM_s", hintIndex);
        writer.putInt(prefix + "pM_c", hintCount);
        writer.putBoolean(prefix + "pM_activ", hintScanActive);
        for (int n = 0; n < hintCount; n++)
        {
            writer.putInt(prefix + "pM_x" + n, hintX[n]);
            writer.putInt(prefix + "pM_y" + n, hintY[n]);
            writer.putInt(prefix + "pM_type" + n, hintType[n]);
        }
        writer.putInt(prefix + "pM_nl", hintScanLine);
        writer.putInt(prefix + "BH_c", holeCount);
        for (int n = 0; n < holeCount; n++)
        {
            writer.putFloat(prefix + "BH_st" + n, holeTime[n]);
            writer.putInt(prefix + "BH_x" + n, holeX[n]);
            writer.putInt(prefix + "BH_y" + n, holeY[n]);
        }
        writer.putInt(prefix + "Mixer_s", mixerSteps);
        // The stamp reads day.month.year hour:minute:second with month, minute and second padded
        // to two digits; day and hour are not padded.
        Calendar now = Calendar.getInstance();
        String day = now.get(Calendar.DAY_OF_MONTH) + ".";
        int month = now.get(Calendar.MONTH) + 1;
        String withMonth = month > 9 ? day + month : day + "0" + month;
        String withHour = withMonth + "." + now.get(Calendar.YEAR) + " " + now.get(Calendar.HOUR_OF_DAY) + ":";
        int minute = now.get(Calendar.MINUTE);
        String withMinute = minute > 9 ? withHour + minute : withHour + "0" + minute;
        String beforeSecond = withMinute + ":";
        int second = now.get(Calendar.SECOND);
        String stamp;
        if (second > 9)
        {
            stamp = beforeSecond + second;
        }
        else
        {
            stamp = beforeSecond + "0" + second;
        }
        writer.putString(prefix + "data", stamp);
        writer.putBoolean(prefix + "_hasSave", true);
    }

    /**
     * Loads the ranking for the current colour count; with refresh, rankCheck starts below every
     * entry, so checkRanking reports each place gained.
     */
    public final void loadRanking(boolean refresh)
    {
        ranking = EndlessRunConfig.loadRanking(game, colorCount);
        if (refresh)
        {
            rankCheck = ranking.size();
        }
    }

    /**
     * True for both falling states, 1 and 3.
     */
    public final boolean isFalling(int row, int col)
    {
        return states[row][col] == 1 || states[row][col] == 3;
    }

    /**
     * Speed-up from the mode: mode 2 uses gifts collected, so 10 gifts with a divider of 20 give
     * 0.5; mode 0 gives 0.
     */
    public final float getSpeedUp()
    {
        float speedUp;
        switch (speedUpMode)
        {
            case 0:
                speedUp = 0.0F;
                break;
            case 2:
                speedUp = giftBag.getTotal() / speedUpDivider;
                break;
            default:
                speedUp = levelTime / speedUpDivider;
                break;
        }
        return speedUp;
    }

    /**
     * Marks, per column from the bottom up to fromRow, where each gem rests or will rest: a
     * resting gem marks its own cell and becomes the stack top, a falling gem marks the free cell
     * right above the current stack top. Example: a resting gem in row 19 and a falling one in row
     * 15 mark rows 19 and 18. A negative fromRow starts at 0.
     */
    public final void computeSettled(int fromRow)
    {
        if (fromRow < 0)
        {
            fromRow = 0;
        }
        for (int col = 0; col < 10; col++)
        {
            int stackTop = 20;
            for (int row = 19; row >= fromRow; row--)
            {
                settled[row][col] = false;
                if (gems[row][col] != 0)
                {
                    switch (states[row][col])
                    {
                        case 1:
                        case 3:
                            stackTop--;
                            settled[stackTop][col] = true;
                            break;
                        default:
                            settled[row][col] = true;
                            stackTop = row;
                            break;
                    }
                }
            }
        }
    }

    /**
     * Gives a colour from 1 to colorCount: the random product is already below colorCount, so the
     * modulo keeps it; with 6 colours, 0.5 gives 3.0, hence colour 4.
     */
    public final byte randomColor()
    {
        return (byte) (1.0 + Math.random() * colorCount % colorCount);
    }

    /**
     * Makes count gems start shaking; each one is the first gem found from a random cell, moving
     * right and wrapping down, that is not empty, a gift, breaking, in a hole or already shaking.
     * A random start of up to 0.1 s keeps them from shaking in step, and the gem's shape is
     * released. When no such gem is left, further rounds do nothing.
     */
    public final void shatterRandom(int count)
    {
        for (int n = 0; n < count; n++)
        {
            int startCol = RandomSource.randomBelow(10);
            int startRow = RandomSource.randomBelow(20);
            boolean done = false;
            for (int r = 0; r < 20 && !done; r++)
            {
                int row = (r + startRow) % 20;
                int c = 0;
                while (c < 10)
                {
                    int col = (c + startCol) % 10;
                    if (gems[row][col] == 0 || states[row][col] == 14 || states[row][col] == 12 || states[row][col] == 13 || states[row][col] == 15)
                    {
                        c++;
                        continue;
                    }
                    states[row][col] = 15;
                    subStates[row][col] = 0;
                    stateTimes[row][col] = (float) Math.random() * 0.1F;
                    releaseShape(shapeIds[row][col]);
                    done = true;
                    break;
                }
            }
        }
    }

    /**
     * Fills up to count empty cells, bottom row first, starting each row at a random column and
     * wrapping; new gems use the appear state. A count of zero or less never reaches zero here, so
     * every empty cell is filled.
     */
    public final void addRandomGems(int count)
    {
        for (int row = 19; row >= 0; row--)
        {
            int startCol = RandomSource.randomBelow(10);
            for (int c = 0; c < 10; c++)
            {
                int col = (c + startCol) % 10;
                if (gems[row][col] == 0)
                {
                    states[row][col] = 20;
                    stateTimes[row][col] = 0.0F;
                    subStates[row][col] = 0;
                    gems[row][col] = randomColor();
                    // restart the scan of this row
                    c = -1;
                    if (--count == 0)
                    {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Counts gems per colour, leaving out gifts and any gem that is breaking, in a hole, shaking
     * or changing colour.
     */
    public final int[] countColors()
    {
        int[] counts = new int[6];
        for (int n = 0; n < 6; n++)
        {
            counts[n] = 0;
        }
        for (int row = 0; row < 20; row++)
        {
            for (int col = 0; col < 10; col++)
            {
                if (gems[row][col] != 0 && states[row][col] != 12 && states[row][col] != 13 && states[row][col] != 15 && states[row][col] != 26
                        && states[row][col] != 14)
                {
                    counts[gems[row][col] - 1]++;
                }
            }
        }
        return counts;
    }

    /**
     * Turns the rarest colour on the board into the other colours present; ties go to the lowest
     * colour. Example: counts 5, 0, 2, 7, 0, 0 pick colour 3, and its gems change at random into
     * colour 1 or 4. Each changed gem enters state 26 with the new colour in subStates, and update
     * applies it after one second.
     */
    public final void recolorRarest()
    {
        int[] counts = countColors();
        int minCount = 0;
        int rarest = -1;
        for (int n = 0; n < 6; n++)
        {
            if (counts[n] > 0 && (rarest == -1 || counts[n] < minCount))
            {
                minCount = counts[n];
                rarest = n;
            }
        }
        int rarestColor = rarest + 1;
        IntList choices = new IntList(6, 4);
        for (int n = 0; n < 6; n++)
        {
            if (counts[n] > 0 && rarest != n)
            {
                choices.add(n + 1);
            }
        }
        // With only one colour on the board, a random other colour is used.
        if (choices.getSize() <= 0)
        {
            int color;
            do
            {
                color = randomColor();
            }
            while (color == rarestColor);
            choices.add(color);
        }
        for (int row = 0; row < 20; row++)
        {
            for (int col = 0; col < 10; col++)
            {
                if (gems[row][col] == rarestColor && states[row][col] != 12 && states[row][col] != 13 && states[row][col] != 15 && states[row][col] != 26
                        && states[row][col] != 14)
                {
                    int newColor;
                    if (choices.getSize() >= 2)
                    {
                        newColor = choices.get(RandomSource.randomBelow(choices.getSize()));
                    }
                    else if (choices.getSize() == 1)
                    {
                        newColor = choices.get(0);
                    }
                    else
                    {
                        newColor = 0;
                    }
                    if (newColor == 0)
                    {
                        if (states[row][col] == 14)
                        {
                            continue;
                        }
                        breakGem(row, col);
                    }
                    states[row][col] = 26;
                    subStates[row][col] = (byte) newColor;
                    stateTimes[row][col] = 0.0F;
                }
            }
        }
    }

    /**
     * Empties the board and frees all shapes, and stops any row push; when giftsOnMap is 0 the
     * gifts stay in place.
     */
    public final void clearBoard()
    {
        for (int row = 0; row < 20; row++)
        {
            for (int col = 0; col < 10; col++)
            {
                if (giftsOnMap > 0 || states[row][col] != 14)
                {
                    gems[row][col] = 0;
                    states[row][col] = 0;
                    subStates[row][col] = 0;
                    stateTimes[row][col] = 0.0F;
                }
            }
        }
        clearShapes();
        offsetActive = false;
    }
}
