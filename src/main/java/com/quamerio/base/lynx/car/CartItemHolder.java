/*
 * Keeps the views of one product row of ShoppingCartAdapter, looked up by id once when the row is
 * inflated and then reused through the view's tag.
 */
package com.quamerio.base.lynx.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamerio.zhaohuochediaoche.R;

final class CartItemHolder {

    final ShoppingCartAdapter adapter;

    public TextView titleView;

    public TextView priceView;

    public TextView countView;

    /**
     * Filled by Glide from the item's image URL, or set to the default image when there is none.
     */
    public ImageView imageView;
    
    /**
     * colorView and sizeView show the first and second entries of the item's description list and
     * are hidden when those entries are absent.
     */
    public TextView colorView;
    
    public TextView sizeView;

    /**
     * 构造函数
     * 
     * @param adapter1
     *            适配器
     * @param view1
     *            View
     */
    public CartItemHolder(final ShoppingCartAdapter adapter1, 
            final View view1) {
        adapter = adapter1;
        titleView = (TextView) view1
                .findViewById(R.id.macrocar_layout1_cart_show_text);

        priceView = (TextView) view1
                .findViewById(R.id.macro_layout1_cart_show_price);
        countView = (TextView) view1
                .findViewById(R.id.macro_layout1_cartl_category_tvcount);
        imageView = (ImageView) view1
                .findViewById(R.id.micror_layout1_cart_image_view);
        
        colorView = (TextView)view1.findViewById(R.id.macrocar_layout1_cart_show_color);
        sizeView = (TextView)view1.findViewById(R.id.macrocar_layout1_cart_show_size);
        
    }

}
