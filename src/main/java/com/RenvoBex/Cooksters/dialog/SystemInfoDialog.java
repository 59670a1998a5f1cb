/*
 * Shows a text message with an OK button; show stores the callback, sets the text and hides the
 * check box. OK reports onConfirm, and Back or Menu report onDismiss. Each report happens only
 * when a callback is set, and both paths always dismiss.
 */
package com.RenvoBex.Cooksters.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.base.BaseActivity;

import com.RenvoBex.Cooksters.R;

public final class SystemInfoDialog extends Dialog
  {
  final TextView messageView;
  final CheckBox dontShowCheck;
  final Button okButton;
  BaseActivity activity;
  SystemInfoCallback callback;
  View contentView=null; 
  public SystemInfoDialog(BaseActivity owner)
    {
    super(owner);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    activity=owner;
    contentView=activity.getLayoutInflater().inflate(R.layout.dialog_systeminfo,null);
    messageView=(TextView)contentView.findViewById(R.id.l_label);
    dontShowCheck=(CheckBox)contentView.findViewById(R.id.cb_checkBox);
    dontShowCheck.setOnCheckedChangeListener(new SystemInfoCheckListener(this));
    okButton=(Button)contentView.findViewById(R.id.b_ok);
    okButton.setText(R.string.dialog_button_ok);
    okButton.setOnClickListener(new SystemInfoOkListener(this));
    this.setOnKeyListener(new SystemInfoKeyListener(this));
    setContentView(contentView);
    }
  public final void show(String text,SystemInfoCallback c)
    {
    callback=c;
    
    messageView.setText(text);
    // show hides the check box every time it runs.
    dontShowCheck.setVisibility(View.GONE);
    }
  }
