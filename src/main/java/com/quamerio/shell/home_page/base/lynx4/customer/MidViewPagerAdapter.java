package com.quamerio.shell.home_page.base.lynx4.customer;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MidViewPagerAdapter
  extends PagerAdapter
{
  private List<View> showViews;
  
  public MidViewPagerAdapter(List<View> paramList)
  {
    setmShowView(paramList);
  }
  
  /**
   * Only detaches the view. The list keeps it, so instantiateItem can add it back.
   */
  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    paramViewGroup.removeView((View)paramObject);
  }
  
  /**
   * A null list means zero pages.
   */
  public int getCount()
  {
    if (getmShowView() == null) {
      return 0;
    }
    return getmShowView().size();
  }
  
  public List<View> getmShowView()
  {
    return this.showViews;
  }
  
  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    // The page view itself is the key object, and isViewFromObject compares it by identity.
    if ((getmShowView() != null) && (getmShowView().size() > 0)) {
      paramViewGroup.addView(getmShowView().get(paramInt));
    }
    return getmShowView().get(paramInt);
  }
  
  public boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }
  
  public void setmShowView(List<View> paramList)
  {
    this.showViews = paramList;
  }
}
