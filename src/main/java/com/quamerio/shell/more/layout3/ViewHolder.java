/*
 * Holds the title text, icon image and container views of one inflated adapter_more_layout3 row,
 * looked up once by id in the constructor, so MoreLayout3Adapter can rebind a recycled row without
 * finding the views again.
 */
package com.quamerio.shell.more.layout3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamerio.zhaohuochediaoche.R;

final class ViewHolder {

    public View container;

    public TextView titleView;

    public ImageView iconView;

    private final MoreLayout3Adapter adapter;

    public ViewHolder(MoreLayout3Adapter adapter, View view) {
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.tv_more_layout3);
        iconView = (ImageView) view.findViewById(R.id.lv_more_layout3);
        container = view.findViewById(R.id.lin_more_img_layout3);
    }

}
