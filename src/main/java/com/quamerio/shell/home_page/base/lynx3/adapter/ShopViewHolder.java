/*
 * Caches the views of one branch row so RecommendBranchAdapter can rebind a recycled row without
 * calling findViewById again.
 */
package com.quamerio.shell.home_page.base.lynx3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ShopViewHolder {
    final RecommendBranchAdapter adapter;
    ImageView icon;
    TextView name;
    TextView address;
    TextView phone;
    View divider;
    View lastDivider;

    ShopViewHolder(RecommendBranchAdapter adapter) {
        this.adapter = adapter;
    }
}
