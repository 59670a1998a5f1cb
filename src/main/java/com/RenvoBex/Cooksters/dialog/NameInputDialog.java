/*
 * Dialog asking for a name in a text field. show stores the callback, sets the title and clears
 * the field; NameInputOkListener then checks the entry and passes it on. The typed text and the
 * label are saved into the instance-state bundle and restored from it under the keys value and
 * label.
 */
package com.RenvoBex.Cooksters.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.TaggedObject;

import com.RenvoBex.Cooksters.R;

public class NameInputDialog extends Dialog
  {
  final BaseActivity activity;  
  final EditText nameField;
  final TextView labelView;
  final Button okButton;
  /**
   * Set by show; the OK listener skips the call when it is null.
   */
  NameInputCallback callback;
  final View contentView;
  private final static String logTag=TaggedObject.tagFor(NameInputDialog.class);
  
  public NameInputDialog(BaseActivity owner)
    {
    super(owner);
    activity=owner;
    contentView=activity.getLayoutInflater().inflate(R.layout.dialog_name,null);
    nameField=(EditText)contentView.findViewById(R.id.f_name);
    labelView=(TextView)contentView.findViewById(R.id.l_label);
    okButton=(Button)contentView.findViewById(R.id.b_ok);
    okButton.setOnClickListener(new NameInputOkListener(this));
    setContentView(contentView);
    }
  public final void show(String label, NameInputCallback c)
    {
    callback=c;
    // Sets the window title, not labelView; labelView is written only when state is restored.
    setTitle(label);
    nameField.setText("");
    }
  @Override
  public void onRestoreInstanceState(Bundle state)
    {
    super.onRestoreInstanceState(state);
    // Reads back the same keys that onSaveInstanceState writes.
    nameField.setText(state.getString("value"));
    labelView.setText(state.getString("label"));
    }
  @Override
  public Bundle onSaveInstanceState()
    {
    Bundle b=super.onSaveInstanceState();
    b.putString("value",nameField.getText().toString());
    b.putString("label",labelView.getText().toString());
    return(b);
    }
  }
