/*
 * A 2D view that draws only the snow layer obtained from the application. Until loadBackground
 * runs, the layer is null, so nothing is drawn but the view still invalidates itself every frame.
 * It does nothing on update and never consumes input.
 */
package com.RenvoBex.Cooksters.View;

import LorvaTia.AV_View2D;

import android.content.Context;
import android.util.AttributeSet;

import app.base.BaseActivity;
import app.base.TaggedObject;

import com.RenvoBex.Cooksters.Application;
import com.RenvoBex.Cooksters.View.snow.SnowFall;

public class Background_View2D extends AV_View2D {

    @SuppressWarnings("unused")
    private static final String logTag = TaggedObject
            .tagFor(Background_View2D.class);

    SnowFall layer;


    public Background_View2D(Context context) {
        super(context);
    }

    public Background_View2D(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Background_View2D(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public final void drawContent(AV_View2D canvas) {
        // Starts true so a view without a layer keeps redrawing; with a layer, its draw result
        // decides whether another frame is requested.
        boolean redraw = true;
        if (layer != null) {
            redraw = layer.draw(canvas, this);
        }
        if (redraw) {
            invalidate();
        }
    }

    @Override
    public final void onUpdate() {
    }

    @Override
    public final boolean onInput(int pointerId, byte pointerPhase, int x,
                                 int y) {
        // Returning false leaves every touch unhandled by this view.
        return false;
    }

    public final void loadBackground(BaseActivity activity) {
        // retrieve static references only:
        final Application app;
        app = Application.getInstance();
        layer = app.getSnowFall(activity);
    }

}
