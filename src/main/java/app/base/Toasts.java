/*
 * Shows long toasts through one shared Toast object: the first call creates it, and later calls
 * change its text and show it again. Every call places it at the centre with a y offset of -20.
 */
package app.base;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public final class Toasts {

  private static int   gravity = Gravity.CENTER;

  private static int   xOffset = 0;

  private static int   yOffset = -20;

  private static Toast toast   = null;

  //=========================

  private static void showMessage(Context ctx,String message,int resId) {
    if (toast == null) {
      if (toast != null) { toast.cancel(); }
      if (message != null) {
        toast = Toast.makeText(ctx, message, Toast.LENGTH_LONG);
      } else {
        toast = Toast.makeText(ctx, resId, Toast.LENGTH_LONG);
      }
    } else {
      // Below API level 14 the current toast is cancelled before it is reused.
      if (SdkVersion.sdkLevel < 14)  {
        toast.cancel();
      }
      toast.setDuration(Toast.LENGTH_LONG);
      if (message != null) {
        toast.setText(message);
      } else {
        toast.setText(resId);
      }
    }
    toast.setGravity(gravity,xOffset,yOffset);
    toast.show();
  }

  //------------------------

  public static void showToast(Context ctx,int resId) {
    showMessage(ctx,null,resId);
  }

  //---------------------

  public static void showToast(Context ctx,String message) {
    // -1 is only a filler, because a non-null message takes precedence over resId in showMessage.
    showMessage(ctx,message,-1);
  }
}
