/*
 * Keeps the views of one shop header row inflated by ShoppingCartAdapter, found once by id and
 * reused through the view's tag.
 */
package com.quamerio.base.lynx.car;

import android.view.View;
import android.widget.TextView;

import com.quamerio.zhaohuochediaoche.R;

final class CartHeaderHolder {
    final ShoppingCartAdapter adapter;

    public TextView branchNameView;
    public TextView priceView;
    public TextView transportNameView;
    public View dividerView;

    /**
     * 构造函数
     * 
     * @param adapter1
     *            适配器
     * @param view1
     *            View
     */
    public CartHeaderHolder(final ShoppingCartAdapter adapter1, 
            final View view1) {
        adapter = adapter1;
        branchNameView = (TextView) view1.findViewById(R.id.txt_branch_name);
        priceView = (TextView) view1.findViewById(R.id.txt_transport_price);
        transportNameView = (TextView) view1.findViewById(R.id.txt_transport_name);
        // The divider above the header; ShoppingCartAdapter.getView hides it for the row at
        // position 0 and shows it elsewhere.
        dividerView = view1.findViewById(R.id.line);

    }
}
