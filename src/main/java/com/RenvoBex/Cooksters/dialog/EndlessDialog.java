/*
 * Endless-mode setup dialog. The player picks a colour count from 2 to 6 with the minus and plus
 * buttons. Each change calls refresh, which updates the label, reloads that count's ranking
 * through RankingAdapter and resizes the view to fit. show sets the title, resets the count to 2
 * and stores the ColorCountListener. OkClickListener handles the OK button and BackKeyListener
 * handles the Back key.
 */
package com.RenvoBex.Cooksters.dialog;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.TaggedObject;

import com.RenvoBex.Cooksters.R;
import com.RenvoBex.Cooksters.ranking.RankingAdapter;

public class EndlessDialog extends Dialog
  {
  View contentView=null; 
  BaseActivity activity;
  ColorCountListener listener;
  final TextView titleView;
  final TextView colorCountView;
  final Button minusButton;
  final Button plusButton;
  final RankingAdapter rankingAdapter;
  final ListView rankingList;
  final Button okButton;
  /**
   * The minus and plus listeners keep this within 2 to 6; show resets it to 2.
   */
  int colorCount;
  
  private final static String logTag=TaggedObject.tagFor(EndlessDialog.class);
  
  public EndlessDialog(BaseActivity owner)
    {
    super(owner);
    activity=owner;
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    contentView=activity.getLayoutInflater().inflate(R.layout.dialog_endless,null);
    titleView=(TextView)contentView.findViewById(R.id.l_title);
    
    colorCountView=(TextView)contentView.findViewById(R.id.f_colors);
    minusButton=(Button)contentView.findViewById(R.id.b_colors_minus);
    minusButton.setOnClickListener(new EndlessMinusListener(this));
    plusButton=(Button)contentView.findViewById(R.id.b_colors_plus);
    plusButton.setOnClickListener(new EndlessPlusListener(this));
    
    rankingAdapter=new RankingAdapter(activity);
    rankingList=(ListView)contentView.findViewById(R.id.rankingList);
    rankingList.setAdapter(rankingAdapter);
    
    okButton=(Button)contentView.findViewById(R.id.b_ok);
    okButton.setOnClickListener(new OkClickListener(this));
    this.setOnKeyListener(new BackKeyListener(this));
    setContentView(contentView);
    getWindow().setBackgroundDrawable(new BitmapDrawable());
    }
  final void refresh()
    {
    colorCountView.setText(activity.getString(R.string.difficulty_label)+colorCount);
    
    // Passing -1 highlights no row, because list positions start at 0.
    rankingAdapter.update(colorCount,-1);
    // fit the list height to its rows, at most 90% of the display height
    int h=(int)(rankingAdapter.getCount()*activity.getResources().getDimension(R.dimen.ranking_row_height));
    // For example, 12 rows of 40 px on an 800 px display give min(720, 480) = 480.
    h=Math.min((int)(0.9f*activity.display.getHeight()),h);
    // getLayoutParams is non-null here because setContentView in the constructor attached
    // contentView. The height goes on the whole content view, not only on the list.
    contentView.getLayoutParams().height=h;
    }
  /**
   * Prepares the dialog for a new run; listener is stored before refresh runs.
   */
  public final void show(String label, ColorCountListener c)
    {
    titleView.setText(label);
    colorCount=2;
    listener=c;
    refresh();
    }
  }
