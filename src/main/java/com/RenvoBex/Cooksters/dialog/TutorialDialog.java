/*
 * Untitled tutorial dialog whose callback hears about both ways out. The OK button calls
 * onFinished and dismisses, and cancelling calls onFinished through TutorialCancelListener. The
 * callback is fixed at construction and may be null, since both listeners check it.
 */
package com.RenvoBex.Cooksters.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import app.base.BaseActivity;
import app.base.TaggedObject;

import com.RenvoBex.Cooksters.R;

public class TutorialDialog extends Dialog
  {
  final Button okButton;
  TutorialCallback listener;
  final BaseActivity activity;
  final View contentView;
  
  private static final String logTag=TaggedObject.tagFor(TutorialDialog.class);
  
  public TutorialDialog(BaseActivity owner,TutorialCallback l)
    {
    super(owner);
    activity=owner;
    listener=l;
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    
    contentView=activity.getLayoutInflater().inflate(R.layout.dialog_tutorial,null);
    okButton=(Button)contentView.findViewById(R.id.b_ok);
    okButton.setOnClickListener(new TutorialOkListener(this,l));
    
    setOnCancelListener(new TutorialCancelListener(this,l));
    setContentView(contentView);
    }
  }
