/*
 * List adapter for an endless-mode ranking. update loads the ranking for a colour count through
 * EndlessRunConfig, stores the row to highlight and refreshes the list. getView fills each row
 * with its rank, name and score. Until update runs, the ranking is null and the list shows no
 * rows.
 */
package com.RenvoBex.Cooksters.ranking;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.TaggedObject;

import com.RenvoBex.Cooksters.EndlessRunConfig;
import com.RenvoBex.Cooksters.R;

import solver.ScoredRecord;
import solver.SortedItems;

public class RankingAdapter extends BaseAdapter
  {
  SortedItems ranking;
  int highlightedRow;
  BaseActivity context; 
  private static final String logTag=TaggedObject.tagFor(RankingAdapter.class);
  
  public RankingAdapter(BaseActivity con)
    {
    super();
    context=con;
    ranking=null;
    
    }
  public final void update(int colors,int highlightR)
    {
    ranking=EndlessRunConfig.loadRanking(context,colors);
    highlightedRow=highlightR;
    notifyDataSetChanged();
    }
  @Override
  public final int getCount()
    {
    return(ranking==null?0:ranking.size());
    }

  @Override
  public final Object getItem(int position)
    {
    // Returns the position itself, not a record; callers that need the record must read the
    // ranking.
    return(position);
    }
  

  @Override
  public final long getItemId(int position)
    {
    return(position);
    }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
    {
    // Reuses convertView when one is passed in; otherwise it inflates a new row.
    if(convertView==null)
      {convertView=context.getLayoutInflater().inflate(R.layout.ranking_row,null);
      }
    
    TextView name=(TextView)convertView.findViewById(R.id.l_name);
    TextView points=(TextView)convertView.findViewById(R.id.l_points);
    
    ScoredRecord s=ranking.get(position);
    if(s!=null)
      {
      // Ranks start at 1: position 0 shows as "1. " followed by the name.
      name.setText((position+1)+". "+s.getName());
      points.setText(""+s.getStamp());
      }
    else
      {
      name.setText("Error");
      points.setText("Error");
      }
    // The colour is set on every call, because a recycled row may still carry the highlight from
    // an earlier position.
    if(position==highlightedRow)
      name.setTextColor(0xfff99f1e);
    else
      name.setTextColor(0xffffffff);
    return(convertView);
    }
  }
