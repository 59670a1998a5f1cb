/*
 * Models one falling piece of up to 4×4 gem cells on a board of 10 columns by 20 rows, each cell
 * 48 pixels. setShape fills the cells with random gem types, and spawn puts the piece above the
 * board. Given a time step, advance drops the piece in short steps, steers it toward the aim and
 * writes it into the board when it lands. rotate turns the cell grid a quarter turn, drawRotated
 * turns the shape image to match, and drawGhost projects the landing spot. All pieces share the
 * static board and bitmaps, so initResources must run before any piece is shaped, moved or drawn.
 */
package com.RenvoBex.Cooksters;

import LorvaTia.AV_View2D;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import app.settings.SettingsStore;
import app.settings.SettingsWriter;
import app.base.TaggedObject;
import app.graphics.BitmapLoader;

public class Piece {
    /**
     * Requested horizontal offset in pixels from x. setAim sets it and clamps it so the piece
     * stays within the 480-pixel board width.
     */
    int aimDx;
    /**
     * Gem types of the piece, row by row; only the top-left height×width block is used. 0 is
     * empty, and a value t > 0 selects gem column t − 1 in the board's gem bitmap.
     */
    byte[][] cells;
    /**
     * Offset actually reached toward the aim during advance. pixelColumn adds it to x, and
     * applyAim folds it into x.
     */
    int dx;
    /**
     * Landing column and row last computed by drawGhost, in board cells.
     */
    private int gridCol;
    private int gridRow;
    byte height;
    /**
     * Fall speed used when the level factor in advance is 0; speed is used when that factor is 1.
     */
    float minSpeed;
    /**
     * Number of cells of each of the six gem types that nextGemType has handed out for this piece;
     * setShape clears it.
     */
    private byte[] pieceCounts;
    /**
     * Scratch grid that rotate fills before it decides whether the turn fits.
     */
    private byte[][] rotatedCells;
    /**
     * Quarter turns applied since setShape, from 0 to 3. drawRotated turns the shape image by the
     * same amount.
     */
    byte rotation;
    /**
     * Shape id from 0 to 6; it indexes tileBitmaps and the width and height tables.
     */
    private int shape;
    float speed;
    /**
     * Reused by every draw call instead of being allocated for each cell.
     */
    Rect srcRect;
    Rect dstRect;
    /**
     * Top-left corner in board pixels; y is negative while the piece is still above the board.
     */
    float x;
    float y;
    byte width;
    Matrix matrix;
    private static final String TAG = TaggedObject.tagFor(Piece.class);
    /**
     * Shared by all pieces and set by initResources; most methods read board cells or sizes
     * through it.
     */
    static GemBoard board;
    static Bitmap[] tileBitmaps = null;

    /**
     * Starts with a speed of one cell (48 px). Both 4×4 grids are allocated here once and reused
     * by every shape.
     */
    public Piece() {
        int i;
        this.rotation = (byte) 0;
        this.x = 0.0f;
        this.y = 0.0f;
        this.dx = 0;
        this.aimDx = 0;
        this.minSpeed = 48.0f;
        this.speed = 48.0f;
        this.pieceCounts = new byte[6];
        this.srcRect = new Rect();
        this.dstRect = new Rect();
        this.matrix = new Matrix();
        this.cells = new byte[4][];
        for (i = 0; i < 4; i++) {
            this.cells[i] = new byte[4];
        }
        this.rotatedCells = new byte[4][];
        for (i = 0; i < 4; i++) {
            this.rotatedCells[i] = new byte[4];
        }
    }

    // Writes the piece into the board; a real placement ends the game when it reaches the top rows
    private void placeCells(int row, int col, boolean preview) {
        // An input mode of 1 falls back to 0 on every write, previews included.
        if (board.inputMode == 1) {
            board.inputMode = 0;
        }
        // Previews write with block id -1. A real landing first allocates a block id for the shape
        // and rotation, then tags every cell with it.
        int blockId = -1;
        if (!preview) {
            blockId = board.allocShape(this.shape, this.rotation);
        }
        boolean hitTop = false;
        for (int cy = 0; cy < this.height; cy++) {
            for (int cx = 0; cx < this.width; cx++) {
                if (this.cells[cy][cx] > 0) {
                    // For a cell still above row 0, a preview leaves it out. A real landing ends
                    // the game at once, and the cells already written stay in place.
                    if (row + cy < 0) {
                        if (preview) {
                            continue;
                        } else {
                            board.endGame(false, true);
                            return;
                        }
                    } else {
                        // Rows 0–3 are the top four rows. The game ends only after all cells have
                        // been written.
                        if (!preview && row + cy <= 3) {
                            hitTop = true;
                        }
                        board.setCell(row + cy, cx + col, this.cells[cy][cx], blockId, preview);
                    }
                }
            }
        }
        // The landing sound also plays after a preview write when sound is on.
        if (hitTop) {
            board.endGame(false, true);
        } else if (board.app.settings.soundOn) {
            board.game.sounds.play(board.landSound, 1, 0.1f);
        }
    }

    /**
     * Loads the shape images into slots that match the shape ids. Slots 2 and 6 are horizontal
     * mirrors of slots 1 and 5, whose cell layouts in setShape are also mirror images.
     */
    public static void initResources(GemBoard owner) {
        board = owner;
        tileBitmaps = new Bitmap[7];
        BitmapLoader loader = BitmapLoader.getInstance();
        tileBitmaps[4] = loader.loadResource(owner.game, R.drawable.kocek_1);
        tileBitmaps[3] = loader.loadResource(owner.game, R.drawable.kocek_2);
        tileBitmaps[1] = loader.loadResource(owner.game, R.drawable.kocek_3);
        tileBitmaps[0] = loader.loadResource(owner.game, R.drawable.kocek_4);
        tileBitmaps[5] = loader.loadResource(owner.game, R.drawable.kocek_5);
        // A scale of -1 on x flips each image left to right; createBitmap applies it and returns a
        // new bitmap.
        Matrix flip = new Matrix();
        flip.setScale(-1.0f, 1.0f);
        tileBitmaps[2] = Bitmap.createBitmap(tileBitmaps[1], 0, 0, tileBitmaps[1].getWidth(), tileBitmaps[1].getHeight(), flip, true);
        tileBitmaps[6] = Bitmap.createBitmap(tileBitmaps[5], 0, 0, tileBitmaps[5].getWidth(), tileBitmaps[5].getHeight(), flip, true);
    }

    private boolean collidesAt(int row, int col) {
        return collides(this.cells, row, col);
    }

    /**
     * Returns true as soon as a filled cell would lie in row 20 or beyond, in column 10 or beyond,
     * or on a board gem that isn't falling. Cells at a negative row or column are skipped rather
     * than treated as blocked; advance clamps its target column to 0 or more.
     */
    private boolean collides(byte[][] c, int row, int col) {
        boolean hit = false;
        for (int j = 0; j < this.height; j++) {
            for (int i = 0; i < this.width; i++) {
                if (c[j][i] > (byte) 0) {
                    if (row + j >= 20) {
                        return true;
                    }
                    if (col + i >= 10) {
                        return true;
                    }
                    if (row + j < 0 || col + i < 0) {
                        continue;
                    } else if (board.gems[row + j][col + i] > (byte) 0 && !board.isFalling(row + j, col + i)) {
                        return true;
                    }
                }
            }
        }
        return hit;
    }

    /**
     * Uses the same bounds rules as collides, but only gems marked settled block. The result
     * therefore depends on board.computeSettled having run first, as drawGhost ensures.
     */
    private boolean touchesFixedCells(byte[][] c, int row, int col) {
        boolean hit = false;
        for (int j = 0; j < this.height; j++) {
            for (int i = 0; i < this.width; i++) {
                if (c[j][i] > (byte) 0) {
                    if (row + j >= 20) {
                        return true;
                    }
                    if (col + i >= 10) {
                        return true;
                    }
                    if (row + j < 0 || col + i < 0) {
                        continue;
                    } else if (board.gems[row + j][col + i] > (byte) 0 && board.settled[row + j][col + i]) {
                        return true;
                    }
                }
            }
        }
        return hit;
    }

    /**
     * Width in cells of the unrotated shape: 4 for the line (0), 2 for the square (4), 3 for the
     * others and 0 for unknown ids. Rotation is ignored, so drawRotated can use it to pivot the
     * unrotated image.
     */
    private static int widthForShape(int shapeId) {
        switch (shapeId) {
            case 0:
                return 4;
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
                return 3;
            case 4:
                return 2;
            default:
                return 0;
        }
    }

    private static int heightForShape(int shapeId) {
        switch (shapeId) {
            case 0:
                return 1;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Empties all 16 cells, not only the used block, so a smaller shape keeps no leftover gems. It
     * also resets speed to 1.5 cells, which is 72 px for a cell size of 48.
     */
    private void clearCells() {
        for (int j = 0; j < 4; j++) {
            for (int i = 0; i < 4; i++) {
                this.cells[j][i] = (byte) 0;
            }
        }
        this.speed = board.cellSize * 1.5f;
    }

    // Picks a gem type, allowing each type at most twice per piece
    private byte nextGemType() {
        byte type;
        do {
            // type − 1 indexes the six counters, so types run from 1 to 6. A piece has at most
            // four cells and the cap allows twelve, so a type under the cap always exists.
            type = board.randomColor();
        } while (this.pieceCounts[type - 1] >= (byte) 2);
        this.pieceCounts[type - 1]++;
        return type;
    }

    /**
     * Horizontal pixel position including the steering offset not yet applied. Dividing it by 48
     * gives the column used for collisions and drawing.
     */
    private int pixelColumn() {
        return ((int) this.x) + this.dx;
    }

    public final int getShapeWidth() {
        return widthForShape(this.shape);
    }

    /**
     * Centers the piece and lifts it one cell more than its height above row 0. Width 3 gives x =
     * (7 >> 1) × 48 = 144, and height 2 gives y = -144, which isAboveBoard still counts as above.
     * levelBoost adds to the base speed of 1.5 cells, and minSpeed is fixed at 72.
     */
    public final void spawn(float levelBoost) {
        this.x = (float) (((10 - this.width) >> 1) * 48);
        this.y = (float) ((this.height + 1) * -48);
        this.dx = 0;
        this.aimDx = 0;
        this.speed = 48.0f * (1.5f + levelBoost);
        this.minSpeed = 72.0f;
    }

    public final void setShape(int shapeId) {
        byte b;
        for (b = (byte) 0; b < (byte) 6; b = (byte) (b + 1)) {
            this.pieceCounts[b] = (byte) 0;
        }
        this.rotation = (byte) 0;
        this.shape = shapeId;
        // Layout 0 is a row of four and layout 4 a 2×2 square. Layouts 1, 2 and 3 fill the bottom
        // row and add one top cell at the right, left or middle. Layouts 5 and 6 are two offset
        // pairs that mirror each other. Each case clears the grid first, which needs the static
        // board to be set.
        switch (this.shape) {
            case 0:
                clearCells();
                this.height = (byte) 1;
                this.width = (byte) 4;
                for (b = (byte) 0; b < (byte) 4; b = (byte) (b + 1)) {
                    this.cells[0][b] = nextGemType();
                }
                return;
            case 1:
                clearCells();
                this.height = (byte) 2;
                this.width = (byte) 3;
                this.cells[0][2] = nextGemType();
                this.cells[1][0] = nextGemType();
                this.cells[1][1] = nextGemType();
                this.cells[1][2] = nextGemType();
                return;
            case 2:
                clearCells();
                this.height = (byte) 2;
                this.width = (byte) 3;
                this.cells[0][0] = nextGemType();
                this.cells[1][0] = nextGemType();
                this.cells[1][1] = nextGemType();
                this.cells[1][2] = nextGemType();
                return;
            case 3:
                clearCells();
                this.height = (byte) 2;
                this.width = (byte) 3;
                this.cells[0][1] = nextGemType();
                this.cells[1][0] = nextGemType();
                this.cells[1][1] = nextGemType();
                this.cells[1][2] = nextGemType();
                return;
            case 4:
                clearCells();
                this.height = (byte) 2;
                this.width = (byte) 2;
                this.cells[0][0] = nextGemType();
                this.cells[0][1] = nextGemType();
                this.cells[1][0] = nextGemType();
                this.cells[1][1] = nextGemType();
                return;
            case 5:
                clearCells();
                this.height = (byte) 2;
                this.width = (byte) 3;
                this.cells[0][0] = nextGemType();
                this.cells[0][1] = nextGemType();
                this.cells[1][1] = nextGemType();
                this.cells[1][2] = nextGemType();
                return;
            case 6:
                clearCells();
                this.height = (byte) 2;
                this.width = (byte) 3;
                this.cells[0][2] = nextGemType();
                this.cells[0][1] = nextGemType();
                this.cells[1][1] = nextGemType();
                this.cells[1][0] = nextGemType();
                return;
            default:
                return;
        }
    }

    public final void draw(AV_View2D screen) {
        // Snaps the pixel position down to a column edge, so 100 becomes 96. y is not snapped, so
        // the piece falls smoothly between rows.
        int px = (pixelColumn() / 48) * 48;
        drawRotated(screen, this.shape, this.rotation, px, (int) this.y, 1.0f);
        // The gems are drawn over the shape image, taken from row 0 of the gem bitmap.
        drawCells(screen, px, (int) this.y, 48, 0);
    }

    /**
     * Copies each gem from a gemSize square of the gem bitmap (column type − 1, row rowOffset)
     * into a tileSize square offset from (px, py). draw uses 48-pixel tiles and PieceQueue uses
     * 24-pixel tiles.
     */
    public final void drawCells(AV_View2D screen, int px, int py, int tileSize, int rowOffset) {
        for (int j = 0; j < this.height; j++) {
            for (int i = 0; i < this.width; i++) {
                if (this.cells[j][i] > (byte) 0) {
                    int type = this.cells[j][i] - 1;
                    this.srcRect.left = board.gemSize * type;
                    this.srcRect.right = this.srcRect.left + board.gemSize;
                    this.srcRect.top = board.gemSize * rowOffset;
                    this.srcRect.bottom = this.srcRect.top + board.gemSize;
                    this.dstRect.left = i * tileSize + px;
                    this.dstRect.right = this.dstRect.left + tileSize;
                    this.dstRect.top = j * tileSize + py;
                    this.dstRect.bottom = this.dstRect.top + tileSize;
                    screen.drawBitmapRect(board.gemsBitmap, this.srcRect, this.dstRect, board.paint, 6);
                }
            }
        }
    }

    public final void drawRotated(AV_View2D screen, int shapeId, int rotation, int px, int py, float scale) {
        this.matrix.reset();
        int pivotX = 0;
        int pivotY = 0;
        // Because preTranslate comes before preRotate, the image is rotated about its origin first
        // and then shifted back into positive coordinates by its unrotated size. At 270° a point
        // (x, y) goes to (y, -x), so the image spans from -width to 0 vertically and is moved down
        // by its width. The 90° and 180° cases shift along the other axes in the same way.
        switch (rotation) {
            case 0:
                break;
            case 1:
                pivotY = widthForShape(shapeId) * board.gemSize;
                this.matrix.preTranslate(0.0f, (float) pivotY);
                this.matrix.preRotate(270.0f);
                break;
            case 2:
                pivotX = widthForShape(shapeId) * board.gemSize;
                pivotY = heightForShape(shapeId) * board.gemSize;
                this.matrix.preTranslate((float) pivotX, (float) pivotY);
                this.matrix.preRotate(180.0f);
                break;
            case 3:
                pivotX = heightForShape(shapeId) * board.gemSize;
                this.matrix.preTranslate((float) pivotX, 0.0f);
                this.matrix.preRotate(90.0f);
                break;
            default:
                break;
        }
        // Scaling comes after the pivot shift, so the shift shrinks with the image, as it does at
        // the 0.5 scale PieceQueue uses.
        this.matrix.postScale(scale, scale);
        // The canvas offset is undone after drawing so that later draws keep their own
        // coordinates.
        screen.translateCanvas(px, py, 6);
        screen.getCanvas().drawBitmap(tileBitmaps[shapeId], this.matrix, board.paint);
        screen.translateCanvas(-px, -py, 6);
    }

    /**
     * Walks down from the piece's row one row at a time, testing only against settled gems, and
     * slides toward the aim column at each row while it can. The first blocked row sends it back
     * one row, and if nothing blocks before row 20 it stops at row 19. The result is stored in
     * gridCol and gridRow and drawn with outlines taken from row 1 of the given bitmap.
     */
    public final void drawGhost(AV_View2D screen, Bitmap outlineBitmap) {
        int row = ((int) this.y) / 48;
        // A y between rows means the piece also overlaps the row below. On the first row, sideways
        // moves must therefore also be free one row lower; after that the walk uses whole rows.
        int betweenRows = ((int) this.y) % 48 != 0 ? 1 : 0;
        int col = pixelColumn() / 48;
        int aimCol = ((int) (this.x + this.aimDx)) / 48;
        // Settled flags are refreshed from the current row before touchesFixedCells reads them.
        board.computeSettled(row);
        while (row < 20) {
            if (touchesFixedCells(this.cells, row, col)) {
                row--;
                break;
            }
            while (aimCol < col && !touchesFixedCells(this.cells, row, col - 1) && (betweenRows == 0 || !touchesFixedCells(this.cells, row + 1, col - 1))) {
                col--;
            }
            while (aimCol > col && !touchesFixedCells(this.cells, row, col + 1) && (betweenRows == 0 || !touchesFixedCells(this.cells, row + 1, col + 1))) {
                col++;
            }
            betweenRows = 0;
            row++;
        }
        if (row >= 20) {
            row = 19;
        }
        this.gridCol = col;
        this.gridRow = row;
        drawRotated(screen, this.shape, this.rotation, this.gridCol * 48, this.gridRow * 48, 1.0f);
        for (int px = 0; px < this.width; px++) {
            for (int i = this.height - 1; i >= 0; i--) {
                if (this.cells[i][px] != (byte) 0) {
                    this.srcRect.left = (this.cells[i][px] - 1) * board.gemSize;
                    this.srcRect.right = this.srcRect.left + board.gemSize;
                    this.srcRect.top = board.gemSize;
                    this.srcRect.bottom = this.srcRect.top + board.gemSize;
                    this.dstRect.left = (this.gridCol + px) * 48;
                    this.dstRect.right = this.dstRect.left + 48;
                    this.dstRect.top = (this.gridRow + i) * 48;
                    this.dstRect.bottom = this.dstRect.top + 48;
                    screen.drawBitmapRect(outlineBitmap, this.srcRect, this.dstRect, null, 6);
                }
            }
        }
    }

    /**
     * Reads each field under the key plus a suffix and keeps the current value for any missing
     * key. Width and height are read before the cells, so the loop covers the same block that save
     * wrote.
     */
    public final void load(SettingsStore bundle, String key) {
        this.shape = bundle.getInt(new StringBuilder(String.valueOf(key)).append("_elemType").toString(), this.shape);
        this.width = (byte) bundle.getInt(new StringBuilder(String.valueOf(key)).append("_width").toString(), this.width);
        this.height = (byte) bundle.getInt(new StringBuilder(String.valueOf(key)).append("_height").toString(), this.height);
        for (int j = 0; j < this.height; j++) {
            for (int i = 0; i < this.width; i++) {
                this.cells[j][i] = (byte) bundle.getInt(new StringBuilder(String.valueOf(key)).append("part_").append(j).append("_").append(i).toString(), this.cells[j][i]);
            }
        }
        this.rotation = (byte) bundle.getInt(new StringBuilder(String.valueOf(key)).append("_ksztaltDir").toString(), this.rotation);
        this.x = bundle.getFloat(new StringBuilder(String.valueOf(key)).append("_x").toString(), this.x);
        this.y = bundle.getFloat(new StringBuilder(String.valueOf(key)).append("_y").toString(), this.y);
        this.dx = bundle.getInt(new StringBuilder(String.valueOf(key)).append("_dx").toString(), this.dx);
        this.aimDx = bundle.getInt(new StringBuilder(String.valueOf(key)).append("_aim_dx").toString(), this.aimDx);
        this.speed = bundle.getFloat(new StringBuilder(String.valueOf(key)).append("_speed").toString(), this.speed);
        this.minSpeed = bundle.getFloat(new StringBuilder(String.valueOf(key)).append("_minSpeed").toString(), this.minSpeed);
    }

    /**
     * Writes the keys that load reads. Cell keys are "part_j_i" appended directly to the key, and
     * only the width×height block is stored.
     */
    public final void save(SettingsWriter bundle, String key) {
        bundle.putInt(new StringBuilder(String.valueOf(key)).append("_elemType").toString(), this.shape);
        bundle.putInt(new StringBuilder(String.valueOf(key)).append("_width").toString(), this.width);
        bundle.putInt(new StringBuilder(String.valueOf(key)).append("_height").toString(), this.height);
        for (int j = 0; j < this.height; j++) {
            for (int i = 0; i < this.width; i++) {
                bundle.putInt(new StringBuilder(String.valueOf(key)).append("part_").append(j).append("_").append(i).toString(), this.cells[j][i]);
            }
        }
        bundle.putInt(new StringBuilder(String.valueOf(key)).append("_ksztaltDir").toString(), this.rotation);
        bundle.putFloat(new StringBuilder(String.valueOf(key)).append("_x").toString(), this.x);
        bundle.putFloat(new StringBuilder(String.valueOf(key)).append("_y").toString(), this.y);
        bundle.putInt(new StringBuilder(String.valueOf(key)).append("_dx").toString(), this.dx);
        bundle.putInt(new StringBuilder(String.valueOf(key)).append("_aim_dx").toString(), this.aimDx);
        bundle.putFloat(new StringBuilder(String.valueOf(key)).append("_speed").toString(), this.speed);
        bundle.putFloat(new StringBuilder(String.valueOf(key)).append("_minSpeed").toString(), this.minSpeed);
    }

    public final int getShapeHeight() {
        return heightForShape(this.shape);
    }

    /**
     * Flips the sign of dir and clamps the target so x + aim stays within 0 … 480 − width × 48.
     * With x = 336 and width 3 no move to the right is allowed, so dir = -100 gives aim 0.
     */
    public final void setAim(int dir) {
        int aim = -dir;
        if (this.x + ((float) aim) < 0.0f) {
            aim = -((int) this.x);
        } else if (this.x + ((float) aim) > ((float) (480 - (this.width * 48)))) {
            aim = (480 - (this.width * 48)) - ((int) this.x);
        }
        this.aimDx = aim;
    }

    /**
     * Moves the piece down by this frame's distance and returns true once it has landed and been
     * written into the board. The distance is covered in steps of at most 24 px that never pass
     * the next row edge: from y = 100 the first step is 24, and from y = 130 it is 14. Each step
     * tests collision and steering before the next one.
     */
    public final boolean advance(float delta) {
        // Fall distance for this frame; nothing moves while a touch is active
        float levelFactor = 1 - (board.mapRows + 1) / 16;
        // (mapRows + 1) / 16 is integer division. The factor is 1 for mapRows 0–14, so speed
        // applies, and 0 for mapRows 15–30, so minSpeed applies.
        float remaining = (board.timerHeld ? 0.0f : (levelFactor * (this.speed - this.minSpeed) + this.minSpeed) * board.speedMult * (1.0f - board.slowDownPower)) * delta;
        while (remaining > 0.0f) {
            int pixel = (((int) this.y) % 48) == 0 ? 48 : 48 - (((int) this.y) % 48);
            if (pixel > 24) {
                pixel = 24;
            }
            if (remaining >= pixel) {
                this.y += pixel;
                remaining -= (float) pixel;
            } else {
                this.y += remaining;
                remaining = 0.0f;
            }
            int row = ((int) this.y) / 48;
            int col = pixelColumn() / 48;
            // Off a row edge the piece reaches into the next row, so collision is tested one row
            // lower. A hit then places the piece in the row above the tested one; on an edge, it
            // is placed in the tested row itself.
            boolean cellBoundary = ((int) this.y) % 48 == 0;
            if (!cellBoundary) {
                row++;
            }
            if (collidesAt(row, col)) {
                placeCells(cellBoundary ? row : row - 1, col, false);
                return true;
            }
            // Steering works from the row that holds the top edge. When the piece is between rows,
            // it also checks the row below.
            if (!cellBoundary) {
                row--;
            }
            // Target column derived from the aim, clamped to 0 … 10 − width.
            int aimCell = ((int) (this.x + this.aimDx)) / 48;
            if (this.width + aimCell >= 10) {
                aimCell = 10 - this.width;
            }
            if (aimCell < 0) {
                aimCell = 0;
            }
            // Steps one column at a time toward the target and stops before the first blocked
            // column. dx then follows the aim only up to the center of the reached column. From x
            // = 96 with aim 100, the target is column 4; if column 4 is blocked, col stops at 3
            // with center 168, so dx = 72.
            if (aimCell > col) {
                for (int next = col + 1; next <= aimCell && !collidesAt(row, next) && (cellBoundary || !collidesAt(row + 1, next)); next++) {
                    col = next;
                }
                int centerX = (col * 48) + 24;
                if (this.x + this.aimDx < centerX) {
                    this.dx = this.aimDx;
                } else {
                    this.dx = centerX - ((int) this.x);
                }
            } else if (aimCell < col) {
                for (int next = col - 1; next >= aimCell && !collidesAt(row, next) && (cellBoundary || !collidesAt(row + 1, next)); next--) {
                    col = next;
                }
                int centerX = (col * 48) + 24;
                if (this.x + this.aimDx > centerX) {
                    this.dx = this.aimDx;
                } else {
                    this.dx = centerX - ((int) this.x);
                }
            }
        }
        return false;
    }

    public final int getShape() {
        return this.shape;
    }

    /**
     * Turns the grid a quarter turn counter-clockwise, matching drawRotated's 270° for rotation 1.
     * Cell (j, i) moves to (width − 1 − i, j), so the line's row of four becomes a column. Width
     * and height are swapped before testing because collides reads them, and they are swapped back
     * if the turn is blocked, leaving the piece unchanged.
     */
    public final void rotate() {
        int fitCol;
        byte nextRotation = (byte) (this.rotation + 1);
        if (nextRotation == 4) {
            nextRotation = 0;
        }
        for (int j = 0; j < this.height; j++) {
            for (int i = 0; i < this.width; i++) {
                this.rotatedCells[(this.width - 1) - i][j] = this.cells[j][i];
            }
        }
        byte tmp = this.height;
        this.height = this.width;
        this.width = tmp;
        int row = ((int) this.y) / 48;
        int col = pixelColumn() / 48;
        // The rotated shape must fit in the current row (when near its top) and in the row below
        boolean blocked;
        if (((int) this.y) % 48 < 32) {
            blocked = collides(this.rotatedCells, row, this.width + col > 10 ? 10 - this.width : col);
        } else {
            blocked = false;
        }
        if (!blocked) {
            blocked = collides(this.rotatedCells, row + 1, this.width + col > 10 ? 10 - this.width : col);
        }
        if (blocked) {
            tmp = this.height;
            this.height = this.width;
            this.width = tmp;
            return;
        }
        // If the wider rotated shape would cross column 10, it is pushed left and x moves with it.
        // A vertical line at column 8 needs 4 columns when turned flat, so it moves to column 6
        // and x drops by 96.
        if (this.width + col > 10) {
            fitCol = 10 - this.width;
        } else {
            fitCol = col;
        }
        if (fitCol < col) {
            this.x -= (float) ((col - fitCol) * 48);
        }
        for (int j = 0; j < 4; j++) {
            for (int i = 0; i < 4; i++) {
                this.cells[j][i] = this.rotatedCells[j][i];
            }
        }
        this.rotation = nextRotation;
    }

    /**
     * Picks a shape id from 0 to 6 by scaling Math.random and taking the remainder by 7.
     */
    public final void randomize() {
        setShape((int) (Math.random() * 123456.0d) % 7);
    }

    /**
     * A new random shape at the spawn point, without speed-up.
     */
    public final void reset() {
        randomize();
        spawn(0.0f);
    }

    /**
     * True at or above the start height that spawn sets, that is, until the piece has moved down
     * from it.
     */
    public final boolean isAboveBoard() {
        return this.y <= ((float) ((this.height + 1) * -48));
    }

    /**
     * Writes the piece as a preview at its floored row and column. A preview gets no block id, and
     * cells above the board or in the top rows do not end the game.
     */
    public final void lockToBoard() {
        placeCells(((int) this.y) / 48, pixelColumn() / 48, true);
    }

    public final int getY() {
        return (int) this.y;
    }

    /**
     * Pixel y of the bottom edge. It uses the current height, so it follows rotation.
     */
    public final int getBottomY() {
        return ((int) this.y) + this.height * 48;
    }

    /**
     * Commits the steering that advance computed into x and clears both offsets, so the next aim
     * starts from the new position.
     */
    public final void applyAim() {
        this.x += (float) this.dx;
        this.dx = 0;
        this.aimDx = 0;
    }

    /**
     * Lifts the piece by one cell.
     */
    public final void moveUp() {
        this.y -= 48.0f;
    }
}
