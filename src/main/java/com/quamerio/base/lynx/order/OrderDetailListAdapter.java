/*
 * Binds each OrderDetailListBean to a row showing title, quantity, unit price, line total,
 * transport price, color, size and an image. Views are looked up once per new row and kept in a
 * ViewHolder stored as the row's tag, so recycled rows reuse them. Images come from imageCache
 * when present. Otherwise ImageLoader fetches a 130 by 130 image with an OrderImageLoadCallback,
 * which stores a rounded copy in imageCache for later binds.
 */
package com.quamerio.base.lynx.order;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamerio.base.BaseListAdapter;
import com.quamerio.base.utilities.ImageLoader;
import com.quamerio.base.vo.OrderDetailListBean;
import com.quamerio.zhaohuochediaoche.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public final class OrderDetailListAdapter extends BaseListAdapter<OrderDetailListBean> {
	/**
	 * Keyed by image URL. It is filled only by OrderImageLoadCallback and is read in getView
	 * before a load is started.
	 */
	HashMap<String, Bitmap> imageCache = new HashMap<String, Bitmap>();
	private ImageLoader imageLoader = new ImageLoader();
	private Resources res;
	
	public OrderDetailListAdapter(List<OrderDetailListBean> list, Context context) {
		super(list, context);
		this.res = context.getResources();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder(this);
			// Inflated without a parent, so layout params on the layout's root element are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_base_lynx_order_detail_view, null);
			holder.productImage = (ImageView) convertView.findViewById(R.id.micro_mall_order_detail_img);
			holder.titleText = (TextView) convertView.findViewById(R.id.micro_mall_order_detail_Title);
			holder.priceText = (TextView) convertView.findViewById(R.id.micro_mall_detail_price);
			holder.quantityText = (TextView) convertView.findViewById(R.id.micro_mall_detail_num);
			holder.colorText = (TextView) convertView.findViewById(R.id.micro_mall_order_detail_color);
			holder.sizeText = (TextView) convertView.findViewById(R.id.micro_mall_order_detail_size);
			holder.totalPriceText = (TextView) convertView.findViewById(R.id.order_totalprice);
			holder.transportPriceText = (TextView) convertView.findViewById(R.id.transport_price);
			convertView.setTag(holder);
		} else {
			// A recycled row still shows its previous item, so each text field below is either
			// rewritten or hidden.
			holder = (ViewHolder) convertView.getTag();
		}
		
		if (list != null && list.size() > 0) {
			if (position <= list.size()) {
				OrderDetailListBean vo = list.get(position);
				holder.titleText.setText(vo.getProductName());
				
				if(!TextUtils.isEmpty(vo.getAmount())){
					holder.quantityText.setText("x" + vo.getAmount());
				}else{
					holder.quantityText.setText("");
				}

				// Two fixed decimals: a price of "12.5" for 2 shows as "¥12.50" and the total as
				// "25.00"; the transport price is always shown as 0.00.
				DecimalFormat decimalFormat = new DecimalFormat("0.00");
				try {
					holder.priceText.setText(
							"¥" + decimalFormat.format(Double.parseDouble(vo.getPrice())));
					// Non-numeric input throws NumberFormatException, which is caught below. For
					// example, price "12.5" with an empty amount writes "¥12.50" first, then the
					// catch replaces it with "¥0" and blanks the total and transport.
					holder.totalPriceText.setText(decimalFormat.format(Double.parseDouble(vo.getPrice()) * Integer.parseInt(vo.getAmount())));
					holder.transportPriceText.setText(decimalFormat.format(Long.parseLong("0")));
				} catch (NumberFormatException e) {
					holder.priceText.setText("¥0");
					holder.totalPriceText.setText("");
					holder.transportPriceText.setText("");
				}

				if (!TextUtils.isEmpty(vo.getColor())) {
					holder.colorText.setText(res.getString(R.string.color) + " " + vo.getColor());
				}else {
					holder.colorText.setVisibility(View.GONE);
				}
				
				if (!TextUtils.isEmpty(vo.getSize())) {
					holder.sizeText.setText(res.getString(R.string.size) + " " + vo.getSize());
				}else {
					holder.sizeText.setVisibility(View.GONE);
				}
				
				// The model name holds "color/size" and overrides the separate fields
				if(!TextUtils.isEmpty(vo.getProductModelName())){
					// "Red/XL" gives color "Red" and size "XL". "Red" alone leaves size blank but
					// visible. A value of just "/" splits to an empty array, so the color text
					// keeps what was set above.
					String[] strslist = vo.getProductModelName().split("/");
					if(strslist.length>0){
						holder.colorText.setText(strslist[0]);
					}
					holder.colorText.setVisibility(View.VISIBLE);
					if(strslist.length>1){
						holder.sizeText.setText(strslist[1]);
					}else{
						holder.sizeText.setText("");
					}
					holder.sizeText.setVisibility(View.VISIBLE);
				}else{
					// Visibility is reset here because a recycled row may have had both views
					// shown by an earlier model name.
					holder.colorText.setVisibility(TextUtils.isEmpty(vo.getColor()) ? View.GONE : View.VISIBLE);
					holder.sizeText.setVisibility(TextUtils.isEmpty(vo.getSize()) ? View.GONE : View.VISIBLE);
				}

				String imageUrl = "";
				if (vo.getProductImageVOList() != null && vo.getProductImageVOList().size() > 0) {
					if (!TextUtils.isEmpty(vo.getProductImageVOList().get(0).getImageURL())) {
						imageUrl = vo.getProductImageVOList().get(0).getImageURL();
					}
				}
				if (!TextUtils.isEmpty(imageUrl)) {
					if (!TextUtils.isEmpty(imageUrl)) {

						// A cache hit sets the rounded bitmap as the view's background, not its
						// image source.
						if (imageCache.get(imageUrl) != null) {
							holder.productImage.setBackgroundDrawable(new BitmapDrawable(
									imageCache.get(imageUrl)));
						} else {
							// This adapter does not put the loaded image on the view itself. The
							// callback only fills imageCache, which the next bind of this URL
							// reads.
							holder.productImage.setTag(new Integer(position));
							imageLoader.synLimitedSizeRadiusImage(context, imageUrl, 130,
									130, position, holder.productImage, true,
									new OrderImageLoadCallback(this));
						}
					} else {
						holder.productImage.setBackgroundDrawable(null);
					}

				}

			}
		}
		return convertView;
	}
}
