/*
 * Receives taps and long presses on a product cell, with its position.
 */
package com.quamerio.shell.home_page.base.lynx.view4;

import android.view.View;

public interface ProductItemListener {
public void onItemClick(View v, int position); 
    public void onItemLongClick(View v, int position); 
}
