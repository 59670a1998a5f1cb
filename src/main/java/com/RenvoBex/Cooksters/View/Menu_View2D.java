package com.RenvoBex.Cooksters.View;

import LorvaTia.AV_View2D;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import app.Easing;
import app.base.BaseActivity;
import app.base.ScreenScale;
import app.base.TaggedObject;
import app.graphics.BitmapLoader;

import com.RenvoBex.Cooksters.Application;
import com.RenvoBex.Cooksters.R;
import com.RenvoBex.Cooksters.View.snow.SnowFall;

import math.RandomSource;

/**
 * Menu scene with snow, cloud, gift and a wandering, blinking eye, all animated from wall-clock
 * time.
 */
public class Menu_View2D extends AV_View2D {

    @SuppressWarnings("unused")
    private static final String logTag = TaggedObject
            .tagFor(Menu_View2D.class);

    long lastFrameTime;

    SnowFall animator;
    Bitmap cloudBitmap;
    Bitmap eyeBitmap;
    Bitmap presentsBitmap;
    Bitmap eyelidBitmap;

    // eye animation:
    int[] xPositions = new int[]{210, 207, 225, 242};
    /**
     * Design coordinates of the eye stops, scaled once in the constructor; the two arrays must
     * keep the same length.
     */
    int[] yPositions = new int[]{77, 95, 96, 89};
    int fromIndex = 0;
    int toIndex = 0;
    float idleDelay = 0f;
    float animTime = 0f;

    // blink animation:
    float blinkTimer = 0f;
    float nextBlinkTime = 0f;

    public Menu_View2D(Context context) {
        super(context);
        scaleFrames();
    }

    public Menu_View2D(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleFrames();
    }

    public Menu_View2D(Context context, AttributeSet attrs,
                       int defStyle) {
        super(context, attrs, defStyle);
        scaleFrames();
    }


    private void scaleFrames() {
        final int LayoutSpace = 6;
        // Scales the positions in place, so it must run only once per instance.
        for (int i = 0; i < xPositions.length; i++) {
            xPositions[i] = (int) ScreenScale.scaleX(xPositions[i], LayoutSpace);
            yPositions[i] = (int) ScreenScale.scaleY(yPositions[i], LayoutSpace);
        }
    }

    @Override
    public final void drawContent(AV_View2D canvas) {
        // will be sending frame updates if the animator is still running:
        boolean drive = true;
        // retrieve elapsed time:
        long now = System.currentTimeMillis();
        long interval = now - lastFrameTime;
        // calculate the elapsed time in seconds:
        float animTimeStep = interval / 1000.0f;
        if (animTimeStep > 1.0f) {
            animTimeStep = 1.0f;
        }
        // update saved time stamp:
        lastFrameTime = now;

        int ofs;
        // advance internal time counters:
        animTime += animTimeStep;
        blinkTimer += animTimeStep;
        // draw falling snow
        if (animator != null) {
            drive = animator.draw(canvas, this);
        }
        // translate canvas (DOWN)
        ofs = canvas.getHeight() - presentsBitmap.getHeight();
        // Shifts drawing so the gift bitmap sits at the bottom; it is undone by the opposite
        // translate at the end.
        canvas.translateCanvas(0, ofs, 100);

        // draw layered bitmaps:
        canvas.drawBitmapAt(cloudBitmap, 0, 0, null, 100);

        // move the eye:
        int x;
        int y;
        // After one second of movement the eye rests at its target for idleDelay, from 0 to 5
        // seconds, then picks a new target.
        if (animTime > 1f) {
            x = xPositions[toIndex];
            y = yPositions[toIndex];
            // wait for a random time before moving eye to next location:
            if (animTime > (1f + idleDelay)) {
                // reset the timer now:
                animTime = 0f;
                // randomize the next idle delay value:
                idleDelay = (float) Math.random() * 5f;
                // the current location becomes the start,
                // pick a different next location:
                fromIndex = toIndex;
                // Needs at least two positions, or this loop never ends.
                do {
                    toIndex = RandomSource.randomBelow(xPositions.length);
                }
                while (fromIndex == toIndex);
            }
        } else {
            // calculate the movement factor:
            int fx = xPositions[fromIndex];
            int fy = yPositions[fromIndex];
            float changeAmount = Easing.ease(18,
                    animTime);
            // Eases between the stops; for example, halfway from x 210 to 225 gives 210 +
            // round(0.5*15) = 218 with a linear factor of 0.5.
            x = fx + Math.round(changeAmount
                    * (xPositions[toIndex] - fx));
            y = fy + Math.round(changeAmount
                    * (yPositions[toIndex] - fy));
        }
        canvas.drawBitmapAt(eyeBitmap, x, y, null, 100);

        // blink a little time afterwards:
        if (blinkTimer > nextBlinkTime) {
            float blinkTime = blinkTimer - nextBlinkTime;

            // if finished the blink process, wait for the next one:
            if (blinkTime > 0.15f) {
                // reset the timer:
                blinkTimer = 0f;
                // schedule the next blink now:
                nextBlinkTime = 1f + (float) Math.random() * 3f;
            } else if (blinkTime > 0.1f) {
                // draw a clipped eyelid:
                int restoreCount = canvas.saveCanvas();
                float blinkFactor = ((blinkTime - 0.1f) / 0.05f);
                // prepare blink clip:
                float clpW = canvas.getWidth();
                float clpH = eyelidBitmap.getHeight();
                canvas.clipToWidth(0f, clpW, clpH * (1f - blinkFactor));
                canvas.drawBitmapAt(eyelidBitmap, 0, 0, null, 100);
                canvas.restoreToCount(restoreCount);
            } else if (blinkTime > 0.05f) {
                // draw just a completely closed eyelid:
                canvas.drawBitmapAt(eyelidBitmap, 0, 0, null, 100);
            } else {
                // draw in eye blink wipe
                // save canvas:
                int restoreCount = canvas.saveCanvas();
                // blinkTime runs from 0 to 0.05 here, so the clip grows from nothing to the whole lid.
                float blinkFactor = (blinkTime / 0.05f);
                // prepare blink clip:
                float clpW = canvas.getWidth();
                float clpH = eyelidBitmap.getHeight();
                canvas.clipToWidth(0f, clpW, clpH * blinkFactor);
                // draw:
                canvas.drawBitmapAt(eyelidBitmap, 0, 0, null, 100);
                // restore finished canvas drawing:
                canvas.restoreToCount(restoreCount);
            }
        }

        // show presents
        canvas.drawBitmapAt(presentsBitmap, 0, 0, null, 100);

        // translate canvas (UP)
        canvas.translateCanvas(0, -(ofs), 100);

        if (drive) {
            invalidate();
        }
    }

    @Override
    public final void onUpdate() {
    }

    @Override
    public final boolean onInput(int pointerId, byte pointerPhase, int x,
                                 int y) {
        return false;
    }

    /**
     * Must run before the first draw: drawContent reads the heights of presentsBitmap and
     * eyelidBitmap without null checks.
     */
    public final void loadBitmaps(BaseActivity activity) {
        // retrieve static references only:
        final BitmapLoader loader;
        final Application app;
        app = Application.getInstance();

        // animator for falling particles
        animator = app.getSnowFall(activity);

        loader = BitmapLoader.getInstance();

        // load bitmaps
        cloudBitmap = loader.loadResource(activity, R.drawable.menu_stwor);
        eyeBitmap = loader.loadResource(activity, R.drawable.menu_oko);
        presentsBitmap = loader.loadResource(activity, R.drawable.menu_prezenty);
        eyelidBitmap = loader.loadResource(activity, R.drawable.menu_powieka);
    }

}
