/*
 * Callback for a click on an item view at a list position.
 */
package com.quamerio.base.lynx.product;

import android.view.View;

public interface ItemClickCallback
{
  public void itemclik(View view, int position);
}
