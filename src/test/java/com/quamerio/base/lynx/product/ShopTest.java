/*
 * Drives the shop tab of the layout-20 home page under Robolectric against a local app server,
 * checking the category screens, paged and filtered product lists, search, product detail, cart,
 * comment caching, shipping cost and sharing. Each test launches the activity, starts the server
 * with it, then reaches a screen through openShop, openFruit or openApple, each building on the
 * one before. The current screen is read from activity.currentFragment after draining the main
 * looper. Anything loaded from the server is waited for with awaitMain on a condition, because one
 * idle pass does not wait for the reply. A server that was started is stopped after each test.
 */
package com.quamerio.base.lynx.product;

import static com.quamerio.testing.LocalAppServer.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quamerio.base.AppsFragment;
import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.database.ShoppingCartDao;
import com.quamerio.base.database.entity.ShoppingCart;
import com.quamerio.base.lynx.car.LynxProductListLayout1CarFragment;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.shell.home_page.base.lynx.products.Home_PageBaseLynxProductsListFragment;
import com.quamerio.shell.home_page.base.lynx.search.Home_PageLayoutBaseLynxSearchTextFragment;
import com.quamerio.testing.Launcher;
import com.quamerio.testing.LocalAppServer;
import com.quamerio.zhaohuochediaoche.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	/**
	 * Only assigned inside openShop, so it stays null when a test fails before reaching it.
	 */
	private AppServer server;
	private AppsFragmentContainerActivity activity;

	@After
	public void stop() {
		// The null check matters because a test that throws in Launcher.launch never starts a
		// server, and stop would otherwise fail on top of the real error.
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Runs every task queued on the paused main looper, so clicks, fragment transactions and
	 * posted callbacks have taken effect before the next assertion.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Draining first matters: right after a click, currentFragment can still be the previous
	 * screen until the transaction runs.
	 */
	private AppsFragment shown() {
		idle();
		return activity.currentFragment;
	}

	/** Opens the shop tab from the layout-20 home page and waits for its categories. */
	private LynxProductListLayoutSortFragment openShop() throws Exception {
		activity = Launcher.launch("layout20").get();
		// Started after the launch because it is given the launched activity.
		server = LocalAppServer.start(activity);
		ListView tabs = (ListView) activity.findViewById(R.id.homepage20_list);
		int tab = 0;
		// Scans the tab list for the customize tab id "shop"; the loop has no bound, so if no tab
		// carries that id, get throws IndexOutOfBoundsException.
		while (!"shop".equals(AppsDataInfo.getInstance(activity).getAllTabList().get(tab).getCustomizeTabId())) {
			tab++;
		}
		// The tab's list index is also used as the child index.
		tabs.performItemClick(tabs.getChildAt(tab), tab, 0);
		LynxProductListLayoutSortFragment sort = (LynxProductListLayoutSortFragment) shown();
		// Categories arrive asynchronously from the server, so the fragment is returned only once
		// at least one sub-category is loaded.
		awaitMain(() -> sort.smallCategoryList.size() > 0);
		return sort;
	}

	/**
	 * Idles before the click so the list has laid out its children, since getChildAt returns null
	 * for an unlaid position. Idles after it so the navigation the click triggers has happened.
	 */
	private static void tap(AdapterView<?> list, int position) {
		idle();
		list.performItemClick(list.getChildAt(position), position, 0);
		idle();
	}

	/**
	 * Collects product names in list order, so a test can compare the whole order with one List
	 * equality.
	 */
	private static List<String> names(Home_PageBaseLynxProductsListFragment list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.products.size(); i++) {
			names.add(list.products.get(i).getProductName());
		}
		return names;
	}

	/** From the shop tab: the fruit list, waited for. */
	private Home_PageBaseLynxProductsListFragment openFruit() throws Exception {
		LynxProductListLayoutSortFragment sort = openShop();
		// Position 0 of the grid is the first sub-category of the top level chosen at start, the
		// entry the categories test expects first.
		tap((GridView) sort.getView().findViewById(R.id.product_sort_grid), 0);
		Home_PageBaseLynxProductsListFragment list = (Home_PageBaseLynxProductsListFragment) shown();
		awaitMain(() -> list.products.size() > 0);
		return list;
	}

	/** From the fruit list: the detail of the first product, waited for. */
	private LynxProductListLayout1FragmentDetail openApple() throws Exception {
		Home_PageBaseLynxProductsListFragment list = openFruit();
		// Taps the first product row, which later tests expect to have record id 101 and a price
		// of 12.50.
		tap((ListView) list.getView().findViewById(R.id.product_list), 0);
		LynxProductListLayout1FragmentDetail detail = (LynxProductListLayout1FragmentDetail) shown();
		// Waits for both the product and its comment list, so tests reading either one do not race
		// the loading.
		awaitMain(() -> detail.product != null && detail.mAppsCommentInfors != null);
		return detail;
	}

	@Test
	public void categoriesShowTheChosenTopLevelsSubCategoriesAndOpenTheirList() throws Exception {
		LynxProductListLayoutSortFragment sort = openShop();
		// Two top levels are expected; tapping position 1 of the left list must replace the grid's
		// first entry with the second top level's sub-category.
		assertEquals(2, sort.bigCategoryList.size());
		assertEquals("水果", sort.smallCategoryList.get(0).getItemName());
		tap((ListView) sort.getView().findViewById(R.id.product_sort_left), 1);
		awaitMain(() -> "轮胎".equals(sort.smallCategoryList.get(0).getItemName()));
		tap((GridView) sort.getView().findViewById(R.id.product_sort_grid), 0);
		Home_PageBaseLynxProductsListFragment list = (Home_PageBaseLynxProductsListFragment) shown();
		// The product list learns the chosen top level through its bigCategory argument, which is
		// "parts" for the second one.
		assertEquals("parts", list.getArguments().getString("bigCategory"));
		awaitMain(() -> list.products.size() > 0);
		assertEquals(List.of("货车轮胎"), names(list));
		// back on the categories, the same top level is chosen
		activity.onBackPressed();
		// Back navigation must return the very same sort fragment instance, not a rebuilt one.
		assertTrue(shown() == sort);
		tap((GridView) sort.getView().findViewById(R.id.product_sort_grid), 0);
		assertEquals("parts", shown().getArguments().getString("bigCategory"));
	}

	@Test
	public void productListPagesByTenAndSaysWhenThereIsNoMore() throws Exception {
		Home_PageBaseLynxProductsListFragment list = openFruit();
		// The first page holds ten products. One load-more tap brings the count to 11, and a
		// second finds nothing, shows the last-page toast and leaves the count at 11.
		assertEquals(10, list.products.size());
		ListView rows = (ListView) list.getView().findViewById(R.id.product_list);
		// The last adapter position is the load-more footer; building it through getView gives a
		// view whose click requests the next page.
		View more = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
		more.performClick();
		awaitMain(() -> list.products.size() == 11);
		more.performClick();
		awaitMain(() -> activity.getString(R.string.shop_last_page).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(11, list.products.size());
	}

	@Test
	public void conditionFilterShowsOnlyProductsWithTheChosenValue() throws Exception {
		// The list's button opens a second-level category screen, which must load exactly two
		// entries before its first entry leads on to the condition filter.
		openFruit().button.performClick();
		LynxProductListLayoutSortSecondFragment second = (LynxProductListLayoutSortSecondFragment) shown();
		awaitMain(() -> second.categoryList.size() == 2);
		tap((GridView) second.getView(), 0);
		LynxProductListLayoutConditionFragment condition = (LynxProductListLayoutConditionFragment) shown();
		awaitMain(() -> condition.conditionAdapter != null);
		ExpandableListView groups = condition.listView;
		groups.expandGroup(0);
		idle();
		// Once group 0 is expanded, the group header is child 0 and its value grid is child 1;
		// clicking the grid's first CheckBox chooses that value, and its label is then checked
		// through valueViews.
		GridView values = (GridView) groups.getChildAt(1);
		((CheckBox) values.getChildAt(0)).performClick();
		assertEquals("红色", condition.conditionAdapter.valueViews.get(0).getText().toString());
		// Confirming opens a filtered product list; only the four products carrying the chosen
		// value are expected, in this order.
		condition.getView().findViewById(R.id.condition_ok).performClick();
		Home_PageBaseLynxProductsListFragment list = (Home_PageBaseLynxProductsListFragment) shown();
		awaitMain(() -> list.products.size() > 0);
		assertEquals(List.of("红富士苹果", "桃子", "樱桃", "草莓"), names(list));
	}

	@Test
	public void searchFindsMatchingProductsAndCloses() throws Exception {
		openShop().getView().findViewById(R.id.product_search_bar).performClick();
		Home_PageLayoutBaseLynxSearchTextFragment box = (Home_PageLayoutBaseLynxSearchTextFragment) shown();
		((EditText) box.getView().findViewById(R.id.search_text_input)).setText("苹果");
		// Pressing the search button opens the search result fragment; the first query matches two
		// products.
		box.getView().findViewById(R.id.search_text_button).performClick();
		LynxProductListLayoutSearchFragment result = (LynxProductListLayoutSearchFragment) shown();
		awaitMain(() -> result.products.size() > 0);
		assertEquals(List.of("红富士苹果", "青苹果"), names(result));
		// The result fragment's button goes back to the search box.
		result.button.performClick();
		assertTrue(shown() instanceof Home_PageLayoutBaseLynxSearchTextFragment);
		// nothing found: told so, and back at the search box
		((EditText) box.getView().findViewById(R.id.search_text_input)).setText("榴莲");
		box.getView().findViewById(R.id.search_text_button).performClick();
		// The toast and the current fragment are checked in one condition, because both only
		// settle after the search reply arrives.
		awaitMain(() -> activity.getString(R.string.shop_no_result).equals(ShadowToast.getTextOfLatestToast())
				&& activity.currentFragment instanceof Home_PageLayoutBaseLynxSearchTextFragment);
	}

	@Test
	public void addToCartWithTheChosenSpecThenGoToTheCart() throws Exception {
		LynxProductListLayout1FragmentDetail detail = openApple();
		// The price is shown with a currency sign and two decimals.
		assertEquals("¥12.50", ((TextView) detail.getView().findViewById(R.id.detail_price)).getText().toString());
		detail.getView().findViewById(R.id.detail_add_cart).performClick();
		// Add-to-cart opens a buy dialog whose spec grid fills on layout, hence the idle before
		// clicking child 1, the second spec.
		Dialog buy = ShadowDialog.getLatestDialog();
		GridView specs = (GridView) buy.findViewById(R.id.buy_specs);
		idle();
		((CheckBox) specs.getChildAt(1)).performClick();
		buy.findViewById(R.id.buy_ok).performClick();
		// Confirming the buy shows a follow-up dialog; its cancel button is expected to lead to
		// the cart fragment.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butCancel).performClick();
		assertTrue(shown() instanceof LynxProductListLayout1CarFragment);
		// The stored cart row keeps the product record id and the chosen spec as a JSON array
		// string; afterwards the detail fragment's status is expected to be 1.
		ShoppingCart cart = new ShoppingCartDao(activity).queryAll().get(0);
		assertEquals("101", cart.getRecordId());
		assertEquals("[\"10斤装\"]", cart.getDiscrible());
		assertEquals(1, detail.status);
	}

	@Test
	public void commentsShowAndAreCachedWhenOpenCacheIsSet() throws Exception {
		// The OpenCache setting must be saved before the comments are fetched, so this test
		// launches once just to have a context to save it in; openApple then launches again and
		// replaces activity.
		activity = Launcher.launch("layout20").get();
		ConfigUtils.saveConfig(activity, "cache.data", "OpenCache", true, 2, true);
		LynxProductListLayout1FragmentDetail detail = openApple();
		LinearLayout comments = (LinearLayout) detail.getView().findViewById(R.id.detail_comments);
		assertEquals("很甜，下次还买", ((TextView) comments.getChildAt(0)).getText().toString());
		// Reads the app's local database directly. The comment response must be cached with the
		// comment URL as tableName and a cacheKey made of the tab id, a colon and the product id
		// 101.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("apps_local.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		Cursor cached = db.rawQuery("SELECT cacheKey FROM cache WHERE tableName = ?", new String[] { detail.commentUrl });
		assertTrue(cached.moveToFirst());
		assertEquals(detail.fragmentInfo.getCustomizeTabId() + ":101", cached.getString(0));
		cached.close();
	}

	@Test
	public void shippingCostToAKnownCityAndToOneNotServed() throws Exception {
		LynxProductListLayout1FragmentDetail detail = openApple();
		View page = detail.getView();
		((EditText) page.findViewById(R.id.detail_city)).setText("上海");
		// A served city makes the cost row visible with a cost of 12.50. An unserved city hides
		// the cost row and the transport text and shows the not-supported message.
		page.findViewById(R.id.detail_city_query).performClick();
		awaitMain(() -> page.findViewById(R.id.linear_shopping_costs).getVisibility() == View.VISIBLE);
		assertEquals("12.50", ((TextView) page.findViewById(R.id.txt_cost)).getText().toString());
		((EditText) page.findViewById(R.id.detail_city)).setText("广州");
		page.findViewById(R.id.detail_city_query).performClick();
		// Waits on the no-data view rather than on the cost row, because the cost row was already
		// visible and its state alone cannot show that the second reply arrived.
		awaitMain(() -> page.findViewById(R.id.txt_no_data).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, page.findViewById(R.id.linear_shopping_costs).getVisibility());
		assertEquals(View.GONE, detail.textTransport.getVisibility());
		assertEquals(activity.getString(R.string.sorry_transport_not_support),
				((TextView) page.findViewById(R.id.txt_no_data)).getText().toString());
	}

	@Test
	public void shareBySmsSendsTheProductAsAnIntent() throws Exception {
		openApple().getView().findViewById(R.id.detail_share).performClick();
		awaitMain(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog channels = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(channels).clickOnItem(0); // WeChat runs on the host; it isn't installed, so nothing starts
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Item 2 sends an ACTION_SENDTO intent with an empty smsto: recipient; the body starts
		// with the product name followed by a space.
		shadowOf(channels).clickOnItem(2);
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").startsWith("红富士苹果 "));
	}

	@Test
	public void aProductTheServerDoesNotKnowCannotBeBought() throws Exception {
		LynxProductListLayoutSortFragment sort = openShop();
		// Builds a detail fragment by hand for id 999, which the server does not know. Pushing it
		// through the sort fragment's navigation shows it like a normal detail page.
		LynxProductListLayout1FragmentDetail detail = new LynxProductListLayout1FragmentDetail();
		android.os.Bundle args = new android.os.Bundle();
		args.putSerializable("mId", "999");
		detail.setArguments(args);
		sort.navigationFragment.pushNext(detail, true);
		idle();
		// The failed product load shows the network-fail toast. Buying then shows a notice dialog
		// instead of the buy dialog, and its submit button dismisses it.
		awaitMain(() -> activity.getString(R.string.shop_network_fail).equals(ShadowToast.getTextOfLatestToast()));
		detail.getView().findViewById(R.id.detail_buy).performClick();
		Dialog notice = ShadowDialog.getLatestDialog();
		notice.findViewById(R.id.dialog_butSumit).performClick();
		assertTrue(!notice.isShowing());
	}
}
