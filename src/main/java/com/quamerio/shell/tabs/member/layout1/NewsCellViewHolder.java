/*
 * Holds the title, description and image views of one news row, together with the adapter that
 * created it.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.widget.ImageView;
import android.widget.TextView;

public final class NewsCellViewHolder
{
  TextView titleView;
  TextView descView;
  ImageView imageView;
  final NewsCellAdapter adapter;

  public NewsCellViewHolder(NewsCellAdapter adapter)
  {
    this.adapter = adapter;
  }
}
