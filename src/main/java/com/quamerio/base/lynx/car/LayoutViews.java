/*
 * Holds the views of one row of CartLineAdapter, from product fields to the footer and total. Only
 * owner is set here; the view fields stay null until assigned.
 */
package com.quamerio.base.lynx.car;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class LayoutViews {

    TextView countView;

    TextView specView;

    EditText amountField;

    ImageView imageView;

    TextView deleteView;

    final CartLineAdapter owner;

    LinearLayout container;

    LinearLayout footerContainer, footerLayout;

    ImageView footerIcon;

    TextView footerLabel, footerView, checkView;

    TextView totalView; 

    TextView titleView, priceView; 

    LayoutViews(final CartLineAdapter owner1) {
        owner = owner1;
    }

}
