package com.quamerio.base.lynx.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.database.ShoppingCartDao;
import com.quamerio.base.database.entity.ShoppingCart;
import com.quamerio.zhaohuochediaoche.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** The shopping cart: the lines stored on this device, each with its spec, amount and price. */
public class LynxProductListLayout1CarFragment extends AppsNormalFragment {

	public LynxProductListLayout1CarFragment() {
		super();
	}

	public LynxProductListLayout1CarFragment(AppsRootFragment aFragment, int aContainerId) {
		super(aFragment, aContainerId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setTitle(getString(R.string.shop_cart));
		List<String> lines = new ArrayList<String>();
		for (ShoppingCart cart : new ShoppingCartDao(getActivity()).queryAll()) {
			lines.add(cart.getTitle() + (cart.getDiscrible() == null ? "" : " " + cart.getDiscrible()) + " x"
					+ cart.getAmount() + " ¥" + new DecimalFormat("0.00").format(cart.getPrice()));
		}
		ListView list = new ListView(getActivity());
		list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, lines));
		return list;
	}
}
