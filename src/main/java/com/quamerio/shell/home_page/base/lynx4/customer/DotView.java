package com.quamerio.shell.home_page.base.lynx4.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quamerio.zhaohuochediaoche.R;

public class DotView
  extends LinearLayout
{
  private Context context;
  
  public DotView(Context context)
  {
    this(context, null);
  }
  
  public DotView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
  }
  
  /**
   * Appends count dots and keeps any existing ones, so a second call doubles the row; zero or
   * less adds nothing. Each dot is 15x15 px with 10 px left and right margins, and each starts
   * selected.
   */
  public void initDotCount(int count)
  {
    int i = 0;
    while (i < count)
    {
      ImageView dot = new ImageView(this.context);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.width = 15;
      layoutParams.height = 15;
      layoutParams.setMargins(10, 0, 10, 0);
      dot.setLayoutParams(layoutParams);
      dot.setBackgroundResource(R.drawable.dot_select);
      dot.setSelected(true);
      addView(dot);
      i++;
    }
  }
  
  public void setAllDefault()
  {
    int i = 0;
    while (i < getChildCount())
    {
      ((ImageView)getChildAt(i)).setSelected(false);
      i++;
    }
  }
  
  /**
   * Clears every dot first, so an index at or past the dot count leaves none selected.
   */
  public void setSelectPosition(int position)
  {
    setAllDefault();
    if (position < getChildCount()) {
      getChildAt(position).setSelected(true);
    }
  }
}
