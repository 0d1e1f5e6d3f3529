/*
 * Loads every cart line from the local database when the view is created, marks each one chosen
 * and hands the list to CartLineAdapter. The adapter reads carts and chosen directly and calls
 * showTotal, remove and the DAO as rows change. After every change the total is recomputed from
 * scratch. Submitting copies the chosen lines, in list order, into a new submit-order fragment
 * that is pushed on the navigation stack.
 */
package com.quamerio.base.lynx.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.database.ShoppingCartDao;
import com.quamerio.base.database.entity.ShoppingCart;
import com.quamerio.zhaohuochediaoche.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The shopping cart: the lines stored on this device, each chosen at first; amounts are typed in,
 * lines removed, and the chosen ones go on to the submit-order page.
 */
public class LynxProductListLayout1CarFragment extends AppsNormalFragment {

	ShoppingCartDao cartDao;
	/**
	 * Replaced with the database's rows each time the view is created.
	 */
	List<ShoppingCart> carts = new ArrayList<ShoppingCart>();
	/** Ids of the chosen lines. */
	final Set<Long> chosen = new HashSet<Long>();
	CartLineAdapter adapter;
	TextView totalView;

	public LynxProductListLayout1CarFragment() {
		super();
	}

	public LynxProductListLayout1CarFragment(AppsRootFragment aFragment, int aContainerId) {
		super(aFragment, aContainerId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setTitle(getString(R.string.shop_cart));
		View view = inflater.inflate(R.layout.fragment_lynx_car, container, false);
		cartDao = new ShoppingCartDao(getActivity());
		carts = cartDao.queryAll();
		// Cleared first because the set outlives the view; without this, ids from an earlier view
		// would stay chosen.
		chosen.clear();
		for (ShoppingCart cart : carts) {
			chosen.add(cart.getId());
		}
		adapter = new CartLineAdapter(this);
		((ListView) view.findViewById(R.id.car_list)).setAdapter(adapter);
		totalView = (TextView) view.findViewById(R.id.car_total);
		showTotal();
		view.findViewById(R.id.car_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		return view;
	}

	/** The chosen lines' price times amount. */
	void showTotal() {
		double total = 0;
		for (ShoppingCart cart : carts) {
			if (chosen.contains(cart.getId())) {
				// Example: with lines at 12.50 × 2 and 3.00 × 1 both chosen, the total is 28.00,
				// formatted to two decimals; lines not chosen are skipped.
				total += cart.getPrice() * cart.getAmount();
			}
		}
		totalView.setText(getString(R.string.car_total, new DecimalFormat("0.00").format(total)));
	}

	void remove(ShoppingCart cart) {
		// The line is deleted from the database, the list and the chosen ids, in that order,
		// before the list is redrawn and the total recomputed.
		cartDao.delete(cart);
		carts.remove(cart);
		chosen.remove(cart.getId());
		adapter.notifyDataSetChanged();
		showTotal();
	}

	/** The chosen lines go to the submit-order page; with none chosen, the cart says so. */
	void submit() {
		ArrayList<ShoppingCart> lines = new ArrayList<ShoppingCart>();
		for (ShoppingCart cart : carts) {
			if (chosen.contains(cart.getId())) {
				lines.add(cart);
			}
		}
		if (lines.isEmpty()) {
			Toast.makeText(getActivity(), R.string.car_choose_none, Toast.LENGTH_SHORT).show();
			return;
		}
		LynxProductListLayout1SubmitOrderCarFragment submit = new LynxProductListLayout1SubmitOrderCarFragment();
		// These are the same objects the cart shows, so amounts typed in the cart travel with
		// them.
		submit.carts = lines;
		navigationFragment.pushNext(submit, true);
	}
}
