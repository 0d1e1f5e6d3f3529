package com.quamerio.base.lynx.car;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quamerio.base.database.entity.ShoppingCart;
import com.quamerio.zhaohuochediaoche.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The cart's rows: whether the line is chosen, its product, spec and price, the amount typed in
 * (kept as it is typed) and its remove button.
 */
final class CartLineAdapter extends BaseAdapter {

	final LynxProductListLayout1CarFragment fragment;

	CartLineAdapter(LynxProductListLayout1CarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.carts.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.carts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** A new row each time, so no row's listeners act on another line. */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lynx_car_item, parent, false);
		LayoutViews views = new LayoutViews(this);
		views.checkView = (TextView) row.findViewById(R.id.car_item_check);
		views.titleView = (TextView) row.findViewById(R.id.car_item_title);
		views.specView = (TextView) row.findViewById(R.id.car_item_spec);
		views.priceView = (TextView) row.findViewById(R.id.car_item_price);
		views.amountField = (EditText) row.findViewById(R.id.car_item_amount);
		views.deleteView = (TextView) row.findViewById(R.id.car_item_delete);
		row.setTag(views);
		final ShoppingCart cart = fragment.carts.get(position);
		views.titleView.setText(cart.getTitle());
		views.specView.setText(cart.getDiscrible() == null ? "" : specText(cart.getDiscrible()));
		views.priceView.setText("¥" + new DecimalFormat("0.00").format(cart.getPrice()));
		views.amountField.setText(String.valueOf(cart.getAmount()));
		((CheckBox) views.checkView).setChecked(fragment.chosen.contains(cart.getId()));
		((CheckBox) views.checkView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				if (checked) {
					fragment.chosen.add(cart.getId());
				} else {
					fragment.chosen.remove(cart.getId());
				}
				fragment.showTotal();
			}
		});
		views.amountField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			/** An amount of at least one is kept; anything else leaves the line's amount as it was. */
			@Override
			public void afterTextChanged(Editable s) {
				try {
					int amount = Integer.parseInt(s.toString());
					if (amount > 0) {
						cart.setAmount(amount);
						fragment.cartDao.update(cart);
						fragment.showTotal();
					}
				} catch (NumberFormatException e) {
					// not a number yet: the line keeps its amount
				}
			}
		});
		views.deleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.remove(cart);
			}
		});
		return row;
	}

	/** The spec values, "[\"10斤装\"]" shown as "10斤装". */
	private static String specText(String discrible) {
		Object values = JSON.parse(discrible);
		return values instanceof List ? TextUtils.join(" ", (List<?>) values) : discrible;
	}
}
