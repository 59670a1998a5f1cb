/*
 * Animates snow over a full-screen background. loadBackground loads a display-sized background and
 * three flake bitmaps, then scatters 60 flakes. draw runs once per frame: it paints the background
 * and moves and redraws the flakes. Flake state lives in four parallel arrays indexed by flake
 * number, and flakeType picks both the bitmap and a speed multiplier. draw also times each frame,
 * lowers detailLevel after a run of slow frames and returns false once it reaches zero.
 * loadBackground must run before the first draw, and setHost must supply the activity that draw
 * uses when it reloads.
 */
package com.RenvoBex.Cooksters.View.snow;

import LorvaTia.AV_View2D;

import android.graphics.Bitmap;
import android.view.View;

import app.base.BaseActivity;
import app.base.BaseApplication;
import app.base.ScreenScale;
import app.base.TaggedObject;
import app.graphics.BitmapLoader;

import com.RenvoBex.Cooksters.R;

import image.BitmapDrawer;
import image.BitmapHolder;

import math.RandomSource;

public class SnowFall
  {
  /**
   * Shared by all instances; while it holds 3, loadBackground replaces it with a scale from
   * ScreenScale, and later loads reuse that value.
   */
  public static int bitmapScale=3;

  /**
   * Weights passed to RandomSource.pickWeighted when choosing a flake type, with one entry per
   * flake bitmap.
   */
  private static final int[] flakeWeights={1,1,1};
  private static final String logTag=TaggedObject.tagFor(SnowFall.class);
  
  BitmapHolder splash;
  
  Bitmap[] flakeBitmaps; 
  float[] flakeX;
  float[] flakeY;
  int[] flakeType;
  int[] flakeSpeed;
  int detailLevel;
  private int backgroundType;
  BaseActivity host;
  int speedCounter;
  int resetCounter;
  /**
   * Base fall speed in pixels per second for view height h: the average of h/30 and a random value
   * from RandomSource.randomBelow(h) divided by 20, never below 4. For h=600 and a random 300 it
   * gives (20+15)/2=17.
   */
  private static int randomSpeed(int h)
    {
    int s;
    s=((h/30+RandomSource.randomBelow(h)/20)/2);
    return (s>=4?s:4);
    }
  public final void setHost(BaseActivity host)
    {
    this.host=host;
    }
  /**
   * Allocates room for 60 flakes and 3 bitmaps but loads nothing. lastTime starts now, so the
   * first frame's elapsed time is measured from construction.
   */
  public SnowFall(BaseApplication app)
    {
    screen=app;
    flakeBitmaps=new Bitmap[3];
    flakeX=new float[60];
    flakeY=new float[60];
    flakeType=new int[60];
    flakeSpeed=new int[60];
    detailLevel=2;
    host=null;
    resetCounter=0;
    lastTime=System.currentTimeMillis();
    
    // Passed to loadScaledBitmap to select the background.
    backgroundType=3;
    }
  final BaseApplication screen;
  long lastTime;
  BitmapDrawer canvasDrawer=new BitmapDrawer();
  
  public final boolean draw(AV_View2D cv,View v)
    {
    // while the background does not match the display size, reload it every 50 frames
    if(splash.width!=screen.display.getWidth() && splash.height!=screen.display.getHeight())
      {
      // Reloads on the first mismatching frame and then on every 50th, freeing the old background
      // and flakes before loading new ones.
      if(resetCounter%50==0)
        {
        splash.recycle();
        splash=null;
        for(int f=0;f<3;f++)
          {
          flakeBitmaps[f].recycle();
          flakeBitmaps[f]=null;
          }
        System.gc();
        loadBackground(host);
        }
      resetCounter++;
      }
    else
      {
      resetCounter=0;
      }
    long n=System.currentTimeMillis();
    int td=(int)(n-lastTime);
    float tdf;
    // Caps the elapsed time at one second, so after a long pause flakes move at most one second's
    // worth.
    if(td>1000)
      td=1000;
    if(td>1000)
      {
      speedCounter+=10;
      }
    else
      {if(td>100)
        {
        // A frame over 100 ms adds td/100, so 250 ms adds 2. Any frame of 100 ms or less clears
        // the counter, so only a run of slow frames builds up.
        speedCounter+=(td/100);
        }
      else
        {
        speedCounter=0;
        }
      }
    // too many slow frames lower the detail level
    if(speedCounter>30)
      {
      speedCounter=0;
      if(detailLevel>0)
        {detailLevel--;
        }
      }
    
    // Converts the elapsed time to seconds, since flakeSpeed is per second.
    tdf=(td/1000f);
    lastTime=n;
    canvasDrawer.setCanvas(cv.getCanvas());
    canvasDrawer.draw(splash,0f,null);
    // Flakes are drawn grouped by type, type 0 first, so higher types paint over lower ones. The
    // (type+1) multiplier also makes them fall faster.
    for(int t=0;t<3;t++)
      {
      for(int f=0;f<60;f++)
        {
        if(flakeType[f]==t)
          {
          // At detail level 1 only flakes 0 to 2 are moved and drawn; at levels 0 and 2 all 60
          // are.
          if(detailLevel!=1 || f<=2)
            {
            flakeY[f]+=(flakeSpeed[f]*tdf*(flakeType[f]+1));
            cv.drawBitmapAt(flakeBitmaps[flakeType[f]],(int)flakeX[f],(int)flakeY[f],null,100);
            // A flake past the right or bottom edge respawns just above the top, with a new type
            // and speed. Its new x lies between minus its width and the view width, so it can
            // enter partly off the left edge.
            if(flakeX[f]>v.getWidth() || flakeY[f]>v.getHeight())
              {
              flakeType[f]=RandomSource.pickWeighted(flakeWeights);
              flakeX[f]=(int)((float)Math.random()*(v.getWidth()+flakeBitmaps[flakeType[f]].getWidth()))-flakeBitmaps[flakeType[f]].getWidth();
              flakeY[f]=-flakeBitmaps[flakeType[f]].getHeight();
              flakeSpeed[f]=randomSpeed(v.getHeight());
              }
            }
          }
        }
      }
    return(detailLevel>0);
    }
  /**
   * The background comes from image.BitmapLoader and the flakes from the imported
   * app.graphics.BitmapLoader. loadScaledBitmap fills dp with the two values that feed
   * addCustomScale.
   */
  public final void loadBackground(BaseActivity context)
    {
    BitmapLoader lb=BitmapLoader.getInstance();
    
    int dw=screen.display.getWidth();
    int dh=screen.display.getHeight();
    float dp[]=new float[2];
    splash=image.BitmapLoader.getInstance().loadScaledBitmap(context.getResources(),dw, dh, backgroundType,dp);
    String sizeInfo="background size = "+splash.width+""+splash.height;
    if(bitmapScale==3)
      bitmapScale=ScreenScale.addCustomScale(dp[1],dp[0]);
    flakeBitmaps[0]=lb.loadScaledResource(context.getResources(),R.drawable.snieg3,bitmapScale,1,1);
    flakeBitmaps[1]=lb.loadScaledResource(context.getResources(),R.drawable.snieg2,bitmapScale,1,1);
    flakeBitmaps[2]=lb.loadScaledResource(context.getResources(),R.drawable.snieg1,bitmapScale,1,1);
    // The first flakes are spread over the whole height rather than placed above the top, so snow
    // is visible on the first frame.
    for(int f=0;f<60;f++)
      {
      flakeType[f]=RandomSource.pickWeighted(flakeWeights);
      flakeX[f]=(int)((float)Math.random()*(flakeBitmaps[flakeType[f]].getWidth()+dw))-flakeBitmaps[flakeType[f]].getWidth();
      flakeY[f]=(int)((float)Math.random()*dh);
      flakeSpeed[f]=randomSpeed(dh);
      }
    }
  }
