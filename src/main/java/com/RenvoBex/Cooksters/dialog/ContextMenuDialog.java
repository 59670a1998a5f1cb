/*
 * Builds an untitled in-game menu dialog from a layout. Each of its five buttons gets a listener
 * that calls the ContextMenuCallback set by configure and then dismisses the dialog. Back and Menu
 * key presses act as a Play click through ContextMenuKeyListener. configure sets the title and
 * callback; with no callback set, a button press only dismisses.
 */
package com.RenvoBex.Cooksters.dialog;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.RenvoBex.Cooksters.A_Game;
import com.RenvoBex.Cooksters.R;

public final class ContextMenuDialog extends Dialog
  {
  /**
   * ContextMenuKeyListener clicks this button programmatically for Back and Menu.
   */
  public final Button playButton;
  final Button saveButton;
  final Button tutorialButton;
  final Button restartButton;
  final Button exitButton;
  final TextView titleView;
  final TextView dataView;
  /**
   * Null until configure runs; every button listener checks it for null before calling it.
   */
  ContextMenuCallback listener;
  View contentView=null; 
  A_Game game;
  public ContextMenuDialog(A_Game owner)
    {
    super(owner);
    game=owner;
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    contentView=game.getLayoutInflater().inflate(R.layout.dialog_contextmenu,null);
    titleView=(TextView)contentView.findViewById(R.id.l_title);
    dataView=(TextView)contentView.findViewById(R.id.l_data);
    playButton=(Button)contentView.findViewById(R.id.b_play);
    playButton.setOnClickListener(new ContextMenuPlayListener(this));
    tutorialButton=(Button)contentView.findViewById(R.id.b_tutorial);
    tutorialButton.setOnClickListener(new ContextMenuTutorialListener(this));
    saveButton=(Button)contentView.findViewById(R.id.b_save);
    saveButton.setOnClickListener(new ContextMenuSaveListener(this));
    restartButton=(Button)contentView.findViewById(R.id.b_restart);
    restartButton.setOnClickListener(new ContextMenuRestartListener(this));
    exitButton=(Button)contentView.findViewById(R.id.b_exit);
    exitButton.setOnClickListener(new ContextMenuExitListener(this));
    this.setOnKeyListener(new ContextMenuKeyListener(this));
    setContentView(contentView);
    // An empty BitmapDrawable replaces the default window background, so only the layout's own
    // background shows.
    getWindow().setBackgroundDrawable(new BitmapDrawable());
    }
  public final void configure(String title,ContextMenuCallback callback)
    {
    titleView.setText(title);
    // configure always hides the data line.
    dataView.setVisibility(View.GONE);
    listener=callback;
    }
  }
