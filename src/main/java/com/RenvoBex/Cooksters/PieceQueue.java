/*
 * Keeps three upcoming pieces and the active one for a preview column at the right edge of the
 * 480-pixel view. pushPiece moves the front piece into play and reuses the piece it receives as
 * the new last entry, so no pieces are created after construction. The slide fields drive draw's
 * animation of the active piece leaving and the newest entry arriving. save and load persist the
 * queue under a key prefix.
 */
package com.RenvoBex.Cooksters;

import LorvaTia.AV_View2D;
import app.settings.SettingsStore;
import app.settings.SettingsWriter;

public final class PieceQueue {
    Piece activePiece;
    int baseY;
    private final GemBoard board;
    boolean sliding;
    /**
     * pushPiece resets this to 0; draw treats 1 as the end of the slide.
     */
    float slideProgress;
    int slideDistance;
    private final int queueSize;
    Piece[] queue;
    private final int rowLimit;
    /**
     * Passed to drawCells as the gem bitmap row for every piece this queue draws.
     */
    int scrollDelta;

    public PieceQueue(GemBoard board) {
        this.queueSize = 3;
        this.scrollDelta = 0;
        this.rowLimit = 20;
        this.activePiece = null;
        this.sliding = false;
        this.slideProgress = 0.0f;
        this.slideDistance = 0;
        this.baseY = 0;
        this.board = board;
        this.queue = new Piece[this.queueSize];
        for (int i = 0; i < this.queueSize; i++) {
            this.queue[i] = new Piece();
        }
        // Shaping pieces uses Piece's static board, so Piece.initResources must have run before a
        // queue is built.
        fillQueue();
    }

    /**
     * Takes the front piece, shifts the rest forward and puts the given piece, newly randomized,
     * at the back; the taken piece is then put at the spawn point with the board's speed-up.
     */
    public final Piece pushPiece(Piece fresh) {
        fresh.randomize();
        Piece top = this.queue[0];
        for (int i = 0; i < this.queueSize - 1; i++) {
            this.queue[i] = this.queue[i + 1];
        }
        this.queue[this.queueSize - 1] = fresh;
        // The slide distance is half the shape's pixel height plus 10, which gives 58 for a
        // two-row shape.
        this.slideDistance = (top.getShapeHeight() * 48) >> 1;
        this.slideDistance += 10;
        this.slideProgress = 0.0f;
        this.sliding = true;
        this.activePiece = top;
        this.activePiece.spawn(this.board.getSpeedUp());
        return top;
    }

    public final void fillQueue() {
        for (int i = 0; i < this.queueSize; i++) {
            this.queue[i].setShape(((int) (Math.random() * 123456.0d)) % 7);
        }
    }

    public final void draw(AV_View2D view, int y) {
        int py = this.baseY + 20;
        view.translateCanvas(0.0f, y, 100);
        if (this.activePiece != null) {
            // The active piece starts right-aligned and moves right by its own width as
            // slideProgress goes from 0 to 1. It is drawn just above the first entry at half
            // scale.
            int px = (480 - (this.activePiece.getShapeWidth() * 24)) + ((int) (this.slideProgress / 1.0f * this.activePiece.getShapeWidth() * 24.0f));
            int pieceY = py - ((this.activePiece.getShapeHeight() * 24) + 10);
            this.activePiece.drawCells(view, px, pieceY, 24, this.scrollDelta);
            this.activePiece.drawRotated(view, this.activePiece.getShape(), this.activePiece.rotation, px, pieceY, 0.5f);
        }
        for (int i = 0; i < this.queueSize; i++) {
            int px2 = 480 - (this.queue[i].getShapeWidth() * 24);
            // While sliding, the newest entry enters from the right and ends right-aligned.
            if (i == this.queueSize - 1 && this.sliding) {
                px2 += (int) ((1.0f - (this.slideProgress / 1.0f)) * this.queue[i].getShapeWidth() * 24.0f);
            }
            this.queue[i].drawCells(view, px2, py, 24, this.scrollDelta);
            this.queue[i].drawRotated(view, this.queue[i].getShape(), this.queue[i].rotation, px2, py, 0.5f);
            // Entries stack downward: with baseY 0 and heights 1, 2 and 2, they sit at 20, 54 and
            // 112.
            py += (this.queue[i].getShapeHeight() * 24) + 10;
        }
        view.translateCanvas(0.0f, -y, 100);
    }

    public final void load(SettingsStore bundle, String key) {
        // A missing count reads as 0 and leaves the randomly filled queue as it is; at most three
        // entries are read.
        int count = bundle.getInt(new StringBuilder(String.valueOf(key)).append("_c").toString(), 0);
        for (int i = 0; i < count && i < this.queueSize; i++) {
            this.queue[i].load(bundle, new StringBuilder(String.valueOf(key)).append("_q").append(i).toString());
        }
    }

    public final void save(SettingsWriter bundle, String key) {
        bundle.putInt(new StringBuilder(String.valueOf(key)).append("_c").toString(), this.queueSize);
        for (int i = 0; i < this.queueSize; i++) {
            this.queue[i].save(bundle, new StringBuilder(String.valueOf(key)).append("_q").append(i).toString());
        }
    }
}
