/*
 * A pager adapter over a fixed list of prebuilt views. Each page is the view at its position; it
 * is added to the container when it is instantiated, removed when it is destroyed, and matched by
 * reference. A null list counts as zero pages.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MidViewPagerAdapter
  extends PagerAdapter
{
  private List<View> showViews;
  
  public MidViewPagerAdapter(List<View> showViews)
  {
    setmShowView(showViews);
  }
  
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    // The view is only detached; it stays in the list, so it can be added again when the page
    // comes back.
    container.removeView((View)object);
  }
  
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
  
  public Object instantiateItem(ViewGroup container, int position)
  {
    if ((getmShowView() != null) && (getmShowView().size() > 0)) {
      container.addView(getmShowView().get(position));
    }
    return getmShowView().get(position);
  }
  
  public boolean isViewFromObject(View view, Object object)
  {
    // instantiateItem returns the view itself, so a plain identity check matches the page to its
    // view.
    return view == object;
  }
  
  public void setmShowView(List<View> showViews)
  {
    this.showViews = showViews;
  }
}
