/*
 * Offers the player a resurrection. show stores the callback and writes the message, adding the
 * number available when it is above zero. The resurrect button calls tryResurrect, which dismisses
 * only when the callback allows it. The cancel button and the Back key report onDecline instead.
 */
package com.RenvoBex.Cooksters.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.base.BaseActivity;

import com.RenvoBex.Cooksters.R;

public final class ResurrectDialog extends Dialog
  {
  final TextView messageView;
  final Button resurrectButton;
  final Button cancelButton;
  BaseActivity activity;
  ResurrectCallback callback;
  View contentView=null; 
  public ResurrectDialog(BaseActivity owner)
    {
    super(owner);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    activity=owner;
    contentView=activity.getLayoutInflater().inflate(R.layout.dialog_resurect,null);
    messageView=(TextView)contentView.findViewById(R.id.l_text);
    resurrectButton=(Button)contentView.findViewById(R.id.b_resurect);
    resurrectButton.setOnClickListener(new ResurrectResurrectListener(this));
    cancelButton=(Button)contentView.findViewById(R.id.b_cancel);
    cancelButton.setOnClickListener(new ResurrectCancelListener(this));
    this.setOnKeyListener(new ResurrectKeyListener(this));
    setContentView(contentView);
    }
  /**
   * canResurrect is asked only when a callback is set, and a false answer leaves the dialog open.
   */
  public final void tryResurrect()
    {
    if(callback!=null && callback.canResurrect())
      {
      dismiss();
      }
    }
  /**
   * Uses the same text rule as show, to change the count while the dialog is up. A count of 2
   * gives the info text, the "have" text, then 2; zero or less gives the info text alone.
   */
  public final void updateMessage(int count)
    {
    if(count>0)
      messageView.setText(activity.getString(R.string.resurectInfo)+activity.getString(R.string.resurectInfo_have)+count);
    else
      messageView.setText(R.string.resurectInfo);
    }
  public final void show(int count,ResurrectCallback c)
    {
    callback=c;
    if(count>0)
      messageView.setText(activity.getString(R.string.resurectInfo)+activity.getString(R.string.resurectInfo_have)+count);
    else
      messageView.setText(R.string.resurectInfo);
    }
  }
