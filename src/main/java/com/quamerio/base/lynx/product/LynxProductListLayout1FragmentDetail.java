/*
 * Shows one product and lets the user buy it, put it in the cart or share it. onCreateView binds
 * the buttons and sends two requests at once: the product detail, answered by this fragment's
 * httpRequestDidFinish, and the comments, answered by CommentHttpCallback; a shipping cost query
 * goes to ShippingCostHttpCallback. Once stored in product, the product JSON is the shared state
 * that every button checks or reads. specs and chosenSpec carry the option picked in the buy
 * dialog into addToCart. Sharing first loads the picture with ImageLoader, and its listener then
 * opens the channel list.
 */
package com.quamerio.base.lynx.product;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.database.ShoppingCartDao;
import com.quamerio.base.database.entity.ShoppingCart;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.utilities.ShareHelper;
import com.quamerio.base.views.LoadingProgressDialog;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.WXShareBean;
import com.quamerio.base.vo.nh.AppsCommentInfors;
import com.quamerio.base.vo.nh.CommentVO;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One product (arg mId): its picture, price, shop and description, the shipping cost to a city,
 * its comments; a spec is chosen to buy it now or to put it in the cart; it can be shared.
 */
public class LynxProductListLayout1FragmentDetail extends AppsNormalFragment
		implements HttpRequestListener, ItemClickCallback {

	public boolean mIsFromProductCerter;
	int status;
	View callPhone;
	View linearBuy;
	AppsCommentInfors mAppsCommentInfors;
	String commentUrl;
	String id;
	Dialog shareLoadingDialog;
	View shippingCostView;
	View textTransport;
	JSONObject product;
	/**
	 * Spec names split from the product's "specs" text; the list stays empty until the product
	 * arrives, and also when the product has no specs.
	 */
	List<String> specs = new ArrayList<String>();
	/**
	 * Index into specs picked in the buy dialog; it is reset to 0 each time the dialog opens and
	 * changed by itemclik.
	 */
	int chosenSpec;
	LinearLayout commentViews;
	final ShareHelper shareHelper = new ShareHelper();

	public LynxProductListLayout1FragmentDetail() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mContext may already be set by the superclass, so it is filled from the activity only
		// when missing.
		if (mContext == null) {
			mContext = getActivity();
		}
		// getSerializable plus String.valueOf accepts any serialisable id type, so a Long 42
		// becomes "42", and a missing mId becomes the text "null".
		id = String.valueOf(getArguments().getSerializable("mId"));
		final View view = inflater.inflate(R.layout.fragment_lynx_product_detail, container, false);
		callPhone = view.findViewById(R.id.detail_call);
		linearBuy = view.findViewById(R.id.detail_buy);
		shippingCostView = view.findViewById(R.id.detail_shipping);
		textTransport = view.findViewById(R.id.detail_transport);
		commentViews = (LinearLayout) view.findViewById(R.id.detail_comments);
		callPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button does nothing until the detail answer arrives; ACTION_DIAL opens the
				// dialer with the number filled in but does not place the call.
				if (product != null) {
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + product.optString("tel"))));
				}
			}
		});
		linearBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// true means buy now, while the cart button passes false to only add to the cart;
				// see showBuyDialog.
				showBuyDialog(true);
			}
		});
		view.findViewById(R.id.detail_add_cart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showBuyDialog(false);
			}
		});
		view.findViewById(R.id.detail_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (product != null) {
					// The shared link is the detail action with the id as its query string, and
					// the thumbnail is the picture loaded for the share.
					startShowShareDialog(product.optString("productName"), product.optString("detailDescription"),
							server() + "/wc_mg/tabs_getProductDetail.action?id=" + id, product.optString("thumbnail"), false);
				}
			}
		});
		view.findViewById(R.id.detail_city_query).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The city is trimmed, and a blank one makes queryShippingCost return without
				// sending a request.
				queryShippingCost(((EditText) view.findViewById(R.id.detail_city)).getText().toString().trim());
			}
		});
		new HttpRequest(mContext).post(this, server() + "/wc_mg/tabs_getProductDetail.action", params("id", id));
		commentUrl = server() + "/wc_mg/tabs_getProductComment.action";
		// The loading dialog is shown while the detail and comment requests are out.
		loadingDialog = new LoadingProgressDialog(mContext, R.style.LoadingDialog, this);
		loadingDialog.show(getString(R.string.str_loading));
		new HttpRequest(mContext).post(new CommentHttpCallback(this), commentUrl, params("productId", id));
		return view;
	}

	private String server() {
		return AppsDataInfo.getInstance(mContext).getServer();
	}

	/**
	 * Every request here carries the jsoncallback parameter beside its one key; callers may add
	 * more, as queryShippingCost adds city.
	 */
	private static Map<String, String> params(String key, String value) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(key, value);
		params.put("jsoncallback", "vzmappcallback");
		return params;
	}

	/** The product's answer fills the page. */
	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		JSONObject json = AppUtils.subStringToJSONObject(result);
		// Only the detail request uses this listener, so this path handles that answer alone; if
		// the view is already gone, the answer is treated like a failed request, showing a toast
		// at most.
		if (json == null || json.optInt("status") != 1 || getView() == null) {
			httpRequestDidFail(request, url);
			return;
		}
		product = json;
		// The price is shown as yen with two decimals, so 12.5 becomes ¥12.50 and a missing price
		// ¥0.00.
		View view = getView();
		((TextView) view.findViewById(R.id.detail_name)).setText(product.optString("productName"));
		((TextView) view.findViewById(R.id.detail_price))
				.setText("¥" + new DecimalFormat("0.00").format(product.optDouble("price", 0)));
		((TextView) view.findViewById(R.id.detail_branch)).setText(product.optString("branchName"));
		((TextView) view.findViewById(R.id.detail_description)).setText(product.optString("detailDescription"));
		Glide.with(mContext).load(product.optString("thumbnail")).placeholder(R.drawable.defuilt_img)
				.into((ImageView) view.findViewById(R.id.detail_img));
		String specText = product.optString("specs");
		// "S,M,L" becomes three options, while an empty field gives an empty list and addToCart
		// then stores no spec; Arrays.asList returns a fixed-size list backed by the split array.
		specs = TextUtils.isEmpty(specText) ? new ArrayList<String>() : Arrays.asList(specText.split(","));
		setTitle(product.optString("productName"));
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// The fragment may be detached when the answer comes, and then no toast is shown.
		if (getActivity() != null) {
			Toast.makeText(getActivity(), R.string.shop_network_fail, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Rebuilds the comment list from mAppsCommentInfors, which must be set before this runs, with
	 * one plain TextView per comment.
	 */
	void refreshCommentView() {
		commentViews.removeAllViews();
		for (CommentVO comment : mAppsCommentInfors.getCommentList()) {
			TextView line = new TextView(mContext);
			line.setText(comment.getComment());
			commentViews.addView(line);
		}
	}

	/** Asks the server what sending the product to city costs. */
	void queryShippingCost(String city) {
		if (TextUtils.isEmpty(city)) {
			return;
		}
		// While the request is out, both the no-data text and the cost rows are hidden and the
		// transport text is shown; ShippingCostHttpCallback receives the city along with the
		// answer.
		shippingCostView.findViewById(R.id.txt_no_data).setVisibility(View.GONE);
		shippingCostView.findViewById(R.id.linear_shopping_costs).setVisibility(View.GONE);
		textTransport.setVisibility(View.VISIBLE);
		Map<String, String> params = params("id", id);
		params.put("city", city);
		new HttpRequest(mContext).post(new ShippingCostHttpCallback(this, city),
				server() + "/wc_mg/tabs_getShippingCost.action", params);
	}

	/** Shows the spec options; confirming puts the product in the cart. */
	void showBuyDialog(final boolean buyNow) {
		// Without a loaded product there is nothing to put in the cart, so a one-button dialog
		// shows the network failure text instead.
		if (product == null) {
			MultiButtonDialog notLoaded = new MultiButtonDialog(mContext, 1);
			notLoaded.setDialogBtClickinterfaceListen(new DetailDialogCloseListener(this, notLoaded));
			notLoaded.show();
			notLoaded.setDialogMessage(R.string.shop_network_fail);
			return;
		}
		final Dialog buyDialog = new Dialog(mContext, R.style.dialog_fullscreen);
		buyDialog.setContentView(R.layout.dialog_lynx_product_buy);
		// Each dialog starts on the first spec, which matches setItemNames checking position 0.
		chosenSpec = 0;
		((LynxProductListLayoutDeailView) buyDialog.findViewById(R.id.buy_specs)).setItemNames(specs, this);
		buyDialog.setOnDismissListener(new BuyDialogDismissListener(this));
		buyDialog.findViewById(R.id.buy_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both modes add to the cart first; buy now then runs the cart dialog's
				// right-button action straight away, the one labelled shop_go_cart in the other
				// branch, without showing the dialog.
				addToCart();
				buyDialog.dismiss();
				MultiButtonDialog cartDialog = new MultiButtonDialog(mContext, 2);
				CartDialogListener listener = new CartDialogListener(LynxProductListLayout1FragmentDetail.this, cartDialog);
				cartDialog.setDialogBtClickinterfaceListen(listener);
				if (buyNow) {
					listener.DialogRigtBTOnClick();
				} else {
					cartDialog.show();
					cartDialog.setDialogMessage(R.string.shop_added_cart);
					cartDialog.setDialogLeftButText(R.string.shop_go_on);
					cartDialog.setDialogRightButText(R.string.shop_go_cart);
				}
			}
		});
		buyDialog.show();
	}

	@Override
	public void itemclik(View view, int position) {
		// Called by the spec grid each time the checked option changes.
		chosenSpec = position;
	}

	void addToCart() {
		ShoppingCart cart = new ShoppingCart();
		cart.setRecordId(id);
		cart.setTitle(product.optString("productName"));
		cart.setPrice(product.optDouble("price", 0));
		// Each confirm calls insert once with an amount of 1.
		cart.setAmount(1);
		cart.setImageUrl(product.optString("thumbnail"));
		if (!specs.isEmpty()) {
			// The chosen spec is stored as a one-item JSON array such as ["M"]; with no specs this
			// field is left unset.
			cart.setDiscrible(new JSONArray().put(specs.get(chosenSpec)).toString());
		}
		cart.setBranchId(product.optString("branchId"));
		cart.setBranchName(product.optString("branchName"));
		new ShoppingCartDao(mContext).insert(cart);
	}

	/** Loads the share picture first; the share dialog opens when it is there (or failed). */
	void startShowShareDialog(String title, String content, String url, String picUrl, boolean isSubmit) {
		// loadImage needs an initialised loader, so a default configuration is set up on first
		// use.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));
		}
		// Stored in shareLoadingDialog, where the image listener, which is handed this fragment,
		// can reach it.
		shareLoadingDialog = new LoadingProgressDialog(mContext, R.style.LoadingDialog, this);
		((LoadingProgressDialog) shareLoadingDialog).show(getString(R.string.str_loading));
		ImageLoader.getInstance().loadImage(picUrl,
				new ShareImageLoadingListener(this, title, content, url, picUrl, isSubmit));
	}

	/** The channels: WeChat chat or moments, SMS, e-mail. */
	void showShareDialogNow(final String title, final String content, final String url, final Bitmap bitmap,
			final String picUrl, boolean isSubmit) {
		new AlertDialog.Builder(mContext).setItems(R.array.shop_share_channels, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Positions 0 and 1 go to shareToWX with the position itself, after a completion
				// listener is registered for the WeChat result; position 2 sends an SMS of the
				// title and link, and any other position sends an e-mail.
				if (which < 2) {
					WXShareBean.setWXShareComplete(new WeChatShareCompleteListener(
							LynxProductListLayout1FragmentDetail.this, title, content, url, picUrl));
					shareHelper.shareToWX(which, mContext, url, title, content, bitmap);
				} else if (which == 2) {
					shareHelper.sendSMS(mContext, title + " " + url);
				} else {
					shareHelper.ShareEmail(url, mContext, title, content, url);
				}
			}
		}).show();
	}
}
