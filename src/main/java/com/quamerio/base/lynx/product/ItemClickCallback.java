package com.quamerio.base.lynx.product;

import android.view.View;

/**
 * Receives the tapped view and its position.
 */
public abstract interface ItemClickCallback
{
  public abstract void itemclik(View view, int position);
}
