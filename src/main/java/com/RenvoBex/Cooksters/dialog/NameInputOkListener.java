package com.RenvoBex.Cooksters.dialog;

import android.text.Editable;
import android.view.View;

final class NameInputOkListener implements View.OnClickListener
  {
  final NameInputDialog dialog;
  NameInputOkListener(NameInputDialog nameInputDialog)
    {
  super();dialog=nameInputDialog;
    }
  public final void onClick(View view)
    {
    Editable s=dialog.nameField.getText();
    String s2="";
    // keep only the text before the first line break or '|'
    int f;
    for(f=0;f<s.length();f++)
      {
      if(s.charAt(f)=='\n' || s.charAt(f)=='|')
        {
        s2=(s.toString()).substring(0,f);
        break;
        }
      }
    // f reaches the length only when no separator was found, and then the whole text is kept. An
    // empty field gives an empty name.
    if(f==s.length())
      s2=s.toString();
    // Rewrites the field with the kept text, so the player sees what remains even if it is
    // rejected.
    s.clear();
    s.append(s2);
    // Only names of 3 to 20 characters reach the callback and close the dialog; any other length
    // leaves it open with no message.
    if(s2.length()>2 && s2.length()<=20)
        {
        if(dialog.callback!=null)
          dialog.callback.onNameEntered(s2);
        dialog.activity.hideKeyboard(dialog.contentView.getWindowToken());
        dialog.dismiss();
        }
    }
  }
