package com.quamerio.base.lynx.car;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one row. Only owner is set at construction; every other field stays null
 * until assigned.
 */
final class LayoutViews {

    TextView countView;

    TextView detailView;

    EditText inputField;

    ImageView imageView;

    TextView labelView;

    final OrderViewAdapter owner;

    LinearLayout container;

    LinearLayout footerContainer, footerLayout;

    ImageView footerIcon;

    TextView footerLabel, footerView, statusView;

    TextView totalView; 

    TextView titleView, valueView; 

    LayoutViews(final OrderViewAdapter owner1) {
        owner = owner1;
    }

}
