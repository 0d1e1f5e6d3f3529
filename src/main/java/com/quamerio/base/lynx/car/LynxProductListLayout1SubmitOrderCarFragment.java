/*
 * Builds the order form from the chosen cart lines in carts, which must be filled before the view
 * is made. The first view asks the server for each branch's transport fee; prepareData then groups
 * the lines by branch, adds goods and fees into total, and feeds the rows to a ShoppingCartAdapter
 * drawn into a plain LinearLayout. submit checks the fields and the login, or keeps the fields and
 * scroll offset in kept and scrollPositionY for the view made after login. A stored order is
 * removed from the local cart, and the order list and payment page are pushed.
 */
package com.quamerio.base.lynx.car;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.database.ShoppingCartDao;
import com.quamerio.base.database.entity.ShoppingCart;
import com.quamerio.base.lynx.order.LynxProductListLayout1OrderFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.views.LoadingProgressDialog;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.base.vo.mode.Fee;
import com.quamerio.shell.tabs.member.layout1.MemberLayout1LoginActivity;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Submitting an order: the chosen cart lines grouped by branch, each branch with its transport
 * fee from the server, the consignee's name, phone, address and a remark, and the total. A member
 * who is not logged in is asked to log in first. The stored order opens in the order list, with
 * its online payment page on top.
 */
public class LynxProductListLayout1SubmitOrderCarFragment extends AppsNormalFragment implements HttpRequestListener {

	Context context;
	/** The chosen cart lines. */
	ArrayList<ShoppingCart> carts = new ArrayList<ShoppingCart>();
	/**
	 * Null until the fee answer is set, so a recreated view reuses it instead of asking again.
	 */
	List<Fee> feeList;
	ShoppingCartAdapter adapter;
	ScrollView scrollView;
	/**
	 * Scroll offset taken in onDestroyView or goToLogin, for the next view of this fragment.
	 */
	int scrollPositionY;
	EditText nameEditText;
	EditText phoneEditText;
	EditText addressEditText;
	EditText remarkEditText;
	LinearLayout goodsView;
	TextView listControl;
	TextView totalView;
	/**
	 * Goods plus branch fees, recomputed on each prepareData call and handed to the login dialog
	 * listener.
	 */
	double total;
	/** The fields as they were when the member went to log in. */
	String[] kept;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		setTitle(getString(R.string.submit_title));
		View view = inflater.inflate(R.layout.fragment_lynx_submit_order, container, false);
		scrollView = (ScrollView) view.findViewById(R.id.submit_scroll);
		goodsView = (LinearLayout) view.findViewById(R.id.submit_goods);
		listControl = (TextView) view.findViewById(R.id.submit_list_control);
		totalView = (TextView) view.findViewById(R.id.submit_total);
		nameEditText = (EditText) view.findViewById(R.id.submit_name);
		phoneEditText = (EditText) view.findViewById(R.id.submit_phone);
		addressEditText = (EditText) view.findViewById(R.id.submit_address);
		remarkEditText = (EditText) view.findViewById(R.id.submit_remark);
		// A view made after the login trip gets fresh EditTexts, so the kept values are put back
		// before the watchers attach.
		if (kept != null) {
			nameEditText.setText(kept[0]);
			phoneEditText.setText(kept[1]);
			addressEditText.setText(kept[2]);
			remarkEditText.setText(kept[3]);
		}
		nameEditText.addTextChangedListener(new NameInputWordLimitWatcher(this));
		phoneEditText.addTextChangedListener(new PhoneInputWordLimitWatcher(this));
		addressEditText.addTextChangedListener(new AddressInputWordLimitWatcher(this));
		remarkEditText.addTextChangedListener(new RemarkInputWordLimitWatcher(this));
		// Starts empty; prepareData hands it the grouped rows through SetFmItemList.
		adapter = new ShoppingCartAdapter(new ArrayList<ShoppingCart>(), context);
		adapter.setFragment(this);
		// Each change rebuilds every row view into goodsView, since a LinearLayout inside a
		// ScrollView has no recycling, so each change redraws all rows.
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				goodsView.removeAllViews();
				for (int i = 0; i < adapter.getCount(); i++) {
					goodsView.addView(adapter.getView(i, null, goodsView));
				}
			}
		});
		listControl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A choose status of 1 expands the list to every row; any other value collapses it
				// through showTwoLine.
				if (adapter.getChooseStatus() == 1) {
					adapter.showAllLine();
				} else {
					adapter.showTwoLine();
				}
			}
		});
		view.findViewById(R.id.submit_order).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		if (feeList == null) {
			StringBuilder ids = new StringBuilder();
			StringBuilder amounts = new StringBuilder();
			for (ShoppingCart cart : carts) {
				// Ids and amounts are joined in the same order so positions match; records 7 and 9
				// with amounts 2 and 1 give "7,9" and "2,1".
				ids.append(ids.length() == 0 ? "" : ",").append(cart.getRecordId());
				amounts.append(amounts.length() == 0 ? "" : ",").append(cart.getAmount());
			}
			Map<String, String> params = LynxProductListLayout1OrderFragment.params(context);
			params.put("productIds", ids.toString());
			params.put("amounts", amounts.toString());
			// loadingDialog is the inherited field that onCancelLoadingDialog closes when the
			// answer comes.
			loadingDialog = new LoadingProgressDialog(context, R.style.LoadingDialog, this);
			loadingDialog.show(getString(R.string.str_loading));
			new HttpRequest(context).post(new FreightFeeCallback(this),
					LynxProductListLayout1OrderFragment.server(context) + "/wc_mg/tabs_getFreightFee.action", params);
		} else {
			prepareData();
		}
		// Runs once the scroll view is laid out, with the offset kept in scrollPositionY.
		scrollView.post(new ScrollToPositionRunnable(this));
		return view;
	}

	@Override
	public void onDestroyView() {
		// Taken before the views go, so a later view can scroll back to where the member was.
		scrollPositionY = scrollView.getScrollY();
		super.onDestroyView();
	}

	/** Rows by branch: a header with the branch's fee, then its goods; the total adds the fees sent. */
	void prepareData() {
		ArrayList<ShoppingCart> rows = new ArrayList<ShoppingCart>();
		List<String> branches = new ArrayList<String>();
		// Branches keep the order in which they first appear in carts; ids are compared as
		// strings.
		for (ShoppingCart cart : carts) {
			if (!branches.contains(String.valueOf(cart.getBranchId()))) {
				branches.add(String.valueOf(cart.getBranchId()));
			}
		}
		total = 0;
		for (String branch : branches) {
			ShoppingCart header = new ShoppingCart();
			header.setTitleFlag(1);
			// The code starts as "1", so a branch with no matching fee still goes through the fee
			// step below.
			header.setCode("1");
			// When several fees share a branch id, the last one's values stay on the header.
			for (Fee fee : feeList == null ? new ArrayList<Fee>() : feeList) {
				if (branch.equals(String.valueOf(fee.getBranchId()))) {
					header.setTotalTransportFee(fee.getTotalTransportFee());
					header.setMinTransportFee(fee.getMinTransportFee());
					header.setCode(fee.getCode());
					header.setReason(fee.getReason());
				}
			}
			rows.add(header);
			for (ShoppingCart cart : carts) {
				if (branch.equals(String.valueOf(cart.getBranchId()))) {
					// The branch name comes from the last cart line of that branch.
					header.setBranchName(cart.getBranchName());
					rows.add(cart);
					total += cart.getPrice() * cart.getAmount();
				}
			}
			// A branch whose code is "0" adds no fee. Otherwise the larger of the total and the
			// minimum fee is added, floored at 0: goods 2 × 15.5 = 31 with fee 8 and minimum 10
			// give 41, shown as "41.00".
			if (!"0".equals(header.getCode())) {
				total += Math.max(0, Math.max(header.getTotalTransportFee(), header.getMinTransportFee()));
			}
		}
		adapter.SetFmItemList(rows);
		adapter.showTwoLine();
		totalView.setText(getString(R.string.submit_total, new DecimalFormat("0.00").format(total)));
	}

	void invisibleControl() {
		listControl.setVisibility(View.GONE);
	}

	/**
	 * showListControl labels the control for collapsing and dismmisListControl for showing all;
	 * invisibleControl hides it.
	 */
	void showListControl() {
		listControl.setVisibility(View.VISIBLE);
		listControl.setText(R.string.submit_collapse);
	}

	void dismmisListControl() {
		listControl.setVisibility(View.VISIBLE);
		listControl.setText(R.string.submit_show_all);
	}

	/** Name, phone and address are needed, and a logged-in member; then the order is posted. */
	void submit() {
		// All fields are trimmed, so whitespace alone counts as empty; the remark may stay empty.
		String name = nameEditText.getText().toString().trim();
		String phone = phoneEditText.getText().toString().trim();
		String address = addressEditText.getText().toString().trim();
		String remark = remarkEditText.getText().toString().trim();
		if (name.isEmpty() || phone.isEmpty() || address.isEmpty()) {
			Toast.makeText(context, R.string.submit_fill_in, Toast.LENGTH_SHORT).show();
			return;
		}
		if (!AppUtils.isLogin(context)) {
			MultiButtonDialog dialog = new MultiButtonDialog(context, 2);
			// The listener gets the typed values and the total, so they reach goToLogin intact.
			dialog.setDialogBtClickinterfaceListen(new ConfirmDialogListener(this, dialog, total, name, phone, address, remark));
			dialog.show();
			dialog.setDialogMessage(R.string.submit_login_first);
			dialog.setDialogLeftButText(R.string.submit_login);
			dialog.setDialogRightButText(R.string.quit);
			return;
		}
		StringBuilder ids = new StringBuilder();
		StringBuilder amounts = new StringBuilder();
		StringBuilder specs = new StringBuilder();
		for (ShoppingCart cart : carts) {
			ids.append(ids.length() == 0 ? "" : ",").append(cart.getRecordId());
			amounts.append(amounts.length() == 0 ? "" : ",").append(cart.getAmount());
			// Specs are joined by ";" with an empty entry for a line without one, keeping
			// positions aligned with ids: specs "red", none, "L" give "red;;L".
			specs.append(specs.length() == 0 ? "" : ";").append(cart.getDiscrible() == null ? "" : cart.getDiscrible());
		}
		Map<String, String> params = LynxProductListLayout1OrderFragment.params(context);
		params.put("consignee", name);
		params.put("phone", phone);
		params.put("address", address);
		params.put("remark", remark);
		params.put("productIds", ids.toString());
		params.put("amounts", amounts.toString());
		params.put("specs", specs.toString());
		loadingDialog = new LoadingProgressDialog(context, R.style.LoadingDialog, this);
		loadingDialog.show(getString(R.string.str_loading));
		new HttpRequest(context).post(this, LynxProductListLayout1OrderFragment.server(context)
				+ "/wc_mg/tabs_submitOrder.action", params);
	}

	/** Keeps the fields and the scroll position, and opens the member login. */
	void goToLogin(String name, String phone, String address, String remark) {
		// Read back in the next onCreateView, in the order name, phone, address, remark.
		kept = new String[] { name, phone, address, remark };
		scrollPositionY = scrollView.getScrollY();
		startActivity(new Intent(context, MemberLayout1LoginActivity.class));
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// Closes the loading dialog first, so the member can press submit again.
		onCancelLoadingDialog();
		Toast.makeText(context, R.string.shop_network_fail, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A stored order leaves the cart, and the order list opens with the order's payment page on
	 * top; a refused one is told, and the page goes back to the cart.
	 */
	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		onCancelLoadingDialog();
		// An unparsable result gives null and is handled like a refusal.
		JSONObject answer = AppUtils.subStringToJSONObject(result);
		if (answer == null || answer.optInt("status") != 1) {
			MultiButtonDialog dialog = new MultiButtonDialog(context, 1);
			dialog.setDialogBtClickinterfaceListen(new PopFragmentDialogListener(this, dialog));
			dialog.show();
			dialog.setDialogMessage(answer == null ? getString(R.string.shop_network_fail) : answer.optString("msg"));
			return;
		}
		// Cart rows are deleted only after the server confirms the order.
		ShoppingCartDao cartDao = new ShoppingCartDao(context);
		for (ShoppingCart cart : carts) {
			cartDao.delete(cart);
		}
		// The refresh broadcast goes out before the list is pushed, so that list reloads.
		LynxProductListLayout1OrderFragment.sendRefresh(context);
		// The submit page is popped and the list pushed before the payment page, so leaving
		// payment returns to the order list.
		navigationFragment.pop();
		navigationFragment.pushNext(new LynxProductListLayout1OrderFragment(), true);
		LynxProductListLayout1SubmitOnlineOrderFragment online = new LynxProductListLayout1SubmitOnlineOrderFragment();
		Bundle args = new Bundle();
		args.putString("orderId", answer.optString("id"));
		args.putString("orderNo", answer.optString("orderNo"));
		args.putString("total", answer.optString("total"));
		online.setArguments(args);
		navigationFragment.pushNext(online, true);
	}
}
