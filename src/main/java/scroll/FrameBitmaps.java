/*
 * Static slots for the frame images that FrameDrawer tiles, all null at start. FrameDrawer draws a
 * plain outlined box while centerTile is null, and skips any other slot left null.
 */
package scroll;

import android.graphics.Bitmap;

public final class FrameBitmaps {
   static Bitmap leftEdge = null;
   static Bitmap rightEdge = null;
   static Bitmap topEdge = null;
   static Bitmap bottomEdge = null;
   static Bitmap centerTile = null;
   
   static Bitmap bottomRightCorner = null;
   static Bitmap topRightCorner = null;
   static Bitmap bottomLeftCorner = null;
   static Bitmap topLeftCorner = null;
   
   static Bitmap reserve1 = null;
   static Bitmap reserve2 = null;
   static Bitmap reserve3 = null;
   static Bitmap reserve4 = null;
   static Bitmap reserve5 = null;
   static Bitmap reserve6 = null;
}
