/*
 * Holds a list row's child views in the row's tag so getView can bind without repeated
 * findViewById calls. The type field records the row shape (0 placeholder, 1 incoming, 2 outgoing)
 * and starts at 1.
 */
package com.quamerio.base.tabs.message_center;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ViewHolder {

    public TextView titleLabel;

    public TextView infoLabel;

    public TextView bodyLabel;

    public ImageView readImage;
    public ImageView statusImage;

    public ImageView thumbnailImage;

    public LinearLayout attachmentLayout;
    public Button openFileButton;
    public Button downloadFileButton;

    /**
     * The bar currently added to attachmentLayout, kept so the next bind can detach it.
     */
    public ProgressBar progressBar;

    private int type = 1;

    public final int getType() {
        return type;
    }

    /**
     * @param type
     *            the type to set
     */
    public final void setType(final int type) {
        this.type = type;
    }
}
