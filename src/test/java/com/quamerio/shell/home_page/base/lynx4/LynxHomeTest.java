/*
 * Tests the shop home fragment, opened from the layout20 home list by its "lynxhome" customize id,
 * against a local AppServer. Tests change the server's records or settings before or during a run.
 * The home is a pull-to-refresh list whose adapter items are whole section views, so sections()
 * and section() find a part by its class. shown() idles the main looper first, so a tap's fragment
 * change is visible when it is read. Each test calls start() itself so it can adjust data before
 * openHome(); the @After stop() relies on start() having run.
 */
package com.quamerio.shell.home_page.base.lynx4;

import static com.quamerio.testing.LocalAppServer.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quamerio.base.AppsFragment;
import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.shell.home_page.base.lynx.products.Home_PageBaseLynxProductsListFragment;
import com.quamerio.shell.home_page.base.lynx.scan.qrcode.SQScan_QRCodeLayout1Fragment;
import com.quamerio.shell.home_page.base.lynx.search.Home_PageLayoutBaseLynxSearchTextFragment;
import com.quamerio.shell.home_page.base.lynx.shop.Home_PageLayaoutBaseLynxFragmentShopDetail;
import com.quamerio.shell.home_page.base.lynx.view.LynxHomeViewPage;
import com.quamerio.shell.home_page.base.lynx.view4.LynxProductListView;
import com.quamerio.shell.home_page.base.lynx.view4.LynxShopListView;
import com.quamerio.shell.home_page.base.lynx4.customer.InfomationView;
import com.quamerio.shell.home_page.base.lynx4.customer.MidView;
import com.quamerio.shell.home_page.base.lynx4.customer.TitleView;
import com.quamerio.shell.home_page.base.lynx4.customer.TouTiaoView;
import com.quamerio.shell.tabs.lynxabout_merchant.layout1.LynxAbout_MerchantLayout1Fragment;
import com.quamerio.shell.tabs.user_feedback.layout1.User_FeedbackLayout1Fragment;
import com.quamerio.testing.Launcher;
import com.quamerio.testing.LocalAppServer;
import com.quamerio.zhaohuochediaoche.R;
import com.scanner.camera.ScanCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LynxHomeTest {

	private AppServer server;
	private AppsFragmentContainerActivity activity;
	private Home_PageLayoutBaseLynxkFragment4New home;

	@After
	public void stop() {
		server.stop();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idling first applies any pending fragment transaction before currentFragment is read.
	 */
	private AppsFragment shown() {
		idle();
		return activity.currentFragment;
	}

	/** Launches the app and starts the server stand-in. */
	private void start() throws Exception {
		// The server is started after launch, with the activity as its context.
		activity = Launcher.launch("layout20").get();
		server = LocalAppServer.start(activity);
	}

	/** Opens the shop home tab from the layout-20 home page and waits for the first answer. */
	private void openHome() throws Exception {
		// The tab is found by customize id, and its row view is taken from the list's laid-out
		// children.
		ListView tabs = (ListView) activity.findViewById(R.id.homepage20_list);
		int tab = 0;
		while (!"lynxhome".equals(AppsDataInfo.getInstance(activity).getAllTabList().get(tab).getCustomizeTabId())) {
			tab++;
		}
		tabs.performItemClick(tabs.getChildAt(tab), tab, 0);
		// The fragment is read right after the tap; shown() idles first, so the home fragment is
		// already in place.
		home = (Home_PageLayoutBaseLynxkFragment4New) shown();
		awaitMain(() -> pullView().c.getVisibility() == View.GONE);
	}

	private PullToRefreshListView pullView() {
		return (PullToRefreshListView) home.getView().findViewById(R.id.listView);
	}

	/**
	 * Each adapter item here is itself a section View; the list is rebuilt on every call, so it
	 * reflects the latest reload.
	 */
	private List<View> sections() {
		ListView list = pullView().getRefreshableView();
		List<View> sections = new ArrayList<View>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			sections.add((View) list.getAdapter().getItem(i));
		}
		return sections;
	}

	/**
	 * Returns the first section of the type in adapter order, and throws an AssertionError naming
	 * the type instead of returning null.
	 */
	private <T> T section(Class<T> type) {
		for (View view : sections()) {
			if (type.isInstance(view)) {
				return type.cast(view);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/**
	 * Sends a down, two moves through the midpoint and an up, 10 ms apart, then idles. fromY < toY
	 * drags down, fromY > toY drags up, and equal values make a tap.
	 */
	private static void touch(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, toY, 0));
		idle();
	}

	/**
	 * The product count is the adapter size of the RecyclerView inside the product-list section.
	 */
	private int products() {
		return ((RecyclerView) section(LynxProductListView.class).findViewById(R.id.product_recycleview)).getAdapter()
				.getItemCount();
	}

	@Test
	public void homeShowsItsSectionsAndACategoryOpensItsProducts() throws Exception {
		start();
		openHome();
		List<String> names = new ArrayList<String>();
		for (View view : sections()) {
			names.add(view.getClass().getSimpleName());
		}
		// The sections must appear in exactly this order, and page one of products holds ten
		// items.
		assertEquals(List.of("TitleView", "ProductClassView", "MidView", "TouTiaoView", "InfomationView",
				"LynxShopListView", "BranchAutoPlayViewpage3", "HotSaleView", "HotSaleMoreView",
				"BottomAutoPlayViewpage4", "LynxProductListView"), names);
		assertEquals(View.VISIBLE, home.getView().findViewById(R.id.mainview).getVisibility());
		assertEquals(10, products());
		// The category section's first child is its icon grid; idling lets the grid lay out its
		// cells before cell 0 is read.
		GridView icons = (GridView) ((ViewGroup) sections().get(1)).getChildAt(0);
		idle();
		assertEquals("水果", ((TextView) icons.getChildAt(0).findViewById(R.id.homepage16_tv_name)).getText().toString());
		icons.performItemClick(icons.getChildAt(0), 0, 0);
		Home_PageBaseLynxProductsListFragment list = (Home_PageBaseLynxProductsListFragment) shown();
		awaitMain(() -> list.products.size() == 10);
		assertEquals("红富士苹果", list.products.get(0).getProductName());
	}

	/** The view in the tree whose tag is the tab with this id. */
	private static View tabCell(View view, String customizeTabId) {
		// A depth-first, pre-order search: a parent whose tag matches wins over its children, and
		// null means no view in the tree carries that tab.
		if (view.getTag() instanceof AppsFragmentInfo
				&& customizeTabId.equals(((AppsFragmentInfo) view.getTag()).getCustomizeTabId())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View cell = tabCell(((ViewGroup) view).getChildAt(i), customizeTabId);
			if (cell != null) {
				return cell;
			}
		}
		return null;
	}

	@Test
	public void theGridOfTabsAndTheNewsTitleOpenTheirTabs() throws Exception {
		start();
		openHome();
		ViewGroup marquee = (ViewGroup) section(TouTiaoView.class).findViewById(R.id.upview1);
		// The news marquee fills after its data arrives, so the test waits for its single item.
		awaitMain(() -> marquee.getChildCount() == 1);
		assertEquals("头条：冷链运价下调", ((TextView) marquee.getChildAt(0).findViewById(R.id.tv2)).getText().toString());
		View lottery = tabCell(section(MidView.class), "lottery");
		// Child 1 of the tab cell is its label.
		assertEquals("幸运抽奖", ((TextView) ((ViewGroup) lottery).getChildAt(1)).getText().toString());
		lottery.performClick();
		assertEquals("lottery", shown().fragmentInfo.getCustomizeTabId());
		activity.onBackPressed();
		assertTrue(shown() == home);
		ListView news = (ListView) section(InfomationView.class).getChildAt(0);
		// Row 1 of the news list holds a horizontal strip that fills later; its first item opens
		// that article's detail.
		ViewGroup strip = (ViewGroup) news.getAdapter().getView(1, null, news).findViewById(R.id.horizontal_containner);
		awaitMain(() -> strip.getChildCount() > 0);
		strip.getChildAt(0).performClick();
		TextView text = (TextView) shown().getView().findViewById(R.id.info_detail_text);
		awaitMain(() -> text.getText().length() > 0);
		assertEquals("第2条货运资讯的正文。", text.getText().toString());
		activity.onBackPressed();
		assertTrue(shown() == home);
		// The title in row 0 opens the news tab itself rather than an article.
		news.getAdapter().getView(0, null, news).findViewById(R.id.txt_title).performClick();
		assertEquals("news", shown().fragmentInfo.getCustomizeTabId());
	}

	@Test
	public void aRecommendedShopAndAGridProductOpenTheirPages() throws Exception {
		start();
		openHome();
		ViewGroup shops = (ViewGroup) section(LynxShopListView.class).findViewById(R.id.myshop);
		((ViewGroup) shops.getChildAt(0)).getChildAt(0).performClick();
		// Tapping the first child of the first shop card opens that shop's detail page.
		Home_PageLayaoutBaseLynxFragmentShopDetail shop = (Home_PageLayaoutBaseLynxFragmentShopDetail) shown();
		TextView address = (TextView) shop.getView().findViewById(R.id.shop_detail_address);
		awaitMain(() -> address.getText().length() > 0);
		assertEquals("北京市朝阳区果园路1号", address.getText().toString());
		// the shop home hides the title bar; the page it opens has it again
		assertEquals(View.VISIBLE, activity.findViewById(R.id.navigation_bar).getVisibility());
		activity.onBackPressed();
		assertTrue(shown() == home);
		section(LynxShopListView.class).findViewById(R.id.home_shop_btn_more).performClick();
		assertTrue(shown() instanceof LynxAbout_MerchantLayout1Fragment);
		activity.onBackPressed();
		assertTrue(shown() == home);
		RecyclerView grid = (RecyclerView) section(LynxProductListView.class).findViewById(R.id.product_recycleview);
		// The grid is measured and laid out at 480 by 2000, so a view holder exists for position
		// 1; without that layout, findViewHolderForAdapterPosition would return null.
		grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 480, 2000);
		grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.product_imag).performClick();
		LynxProductListLayout1FragmentDetail detail = (LynxProductListLayout1FragmentDetail) shown();
		// The product at grid position 1 has id "102", passed to the detail as "mId".
		assertEquals("102", detail.getArguments().getSerializable("mId"));
	}

	@Test
	public void pullDownReloadsTheHomePage() throws Exception {
		start();
		openHome();
		// Clearing the shop records before the pull means the reloaded page must drop the shop
		// section, which proves the pull fetched fresh data.
		server.records("shopBranch").clear();
		// Dragging from 300 to 460 is a 160 px downward pull at the top of the list.
		touch(pullView(), 300, 460);
		// 600 ms of looper time lets time-based work after the release run before the wait starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		awaitMain(() -> sections().stream().noneMatch(view -> view instanceof LynxShopListView));
		assertEquals(View.GONE, pullView().c.getVisibility());
	}

	/** Scrolls the home page to the bottom of its last section. */
	private void scrollToEnd() {
		// The list first selects the last item so it gets laid out, then places it so its bottom
		// meets the list's bottom: top = list height − item height, for example 800 − 300 = 500.
		ListView list = pullView().getRefreshableView();
		list.setSelection(list.getAdapter().getCount() - 1);
		idle();
		list.setSelectionFromTop(list.getAdapter().getCount() - 1, list.getHeight() - list.getChildAt(list.getChildCount() - 1).getHeight());
		idle();
	}

	@Test
	public void pullUpLoadsTheNextPageThenSaysItWasTheLast() throws Exception {
		start();
		openHome();
		scrollToEnd();
		// scrolled down, the search bar takes the theme colour and tells the status bar
		assertEquals(0xFFF06A2A, ((ColorDrawable) home.getView().findViewById(R.id.search_bar_17).getBackground()).getColor());
		List<Intent> colours = shadowOf(activity.getApplication()).getBroadcastIntents();
		assertEquals(0xFFF06A2A, colours.get(colours.size() - 1).getIntExtra("COLOR_VALUE", 0));
		// An upward drag from 400 to 100 at the end of the list loads the next page, taking the
		// products from 10 to 13.
		touch(pullView(), 400, 100);
		awaitMain(() -> products() == 13);
		scrollToEnd();
		touch(pullView(), 400, 100);
		// A second pull after scrolling down again shows the last-page toast, and the count stays
		// at 13.
		awaitMain(() -> "亲！已经是最后一页了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(13, products());
	}

	/**
	 * A depth-first search that returns the first LynxHomeViewPage in the tree, or null if there
	 * is none.
	 */
	private static LynxHomeViewPage pager(View view) {
		if (view instanceof LynxHomeViewPage) {
			return (LynxHomeViewPage) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			LynxHomeViewPage pager = pager(((ViewGroup) view).getChildAt(i));
			if (pager != null) {
				return pager;
			}
		}
		return null;
	}

	@Test
	public void topBannerAutoPlaysAndATapOpensItsLink() throws Exception {
		start();
		openHome();
		LynxHomeViewPage banner = pager(section(TitleView.class));
		// With two pages, four seconds of looper time move the banner from page `shown` to page 1
		// − shown, so 0 becomes 1 and 1 becomes 0.
		assertEquals(2, banner.getAdapter().getCount());
		int shown = banner.getCurrentItem();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(1 - shown, banner.getCurrentItem());
		touch(banner, 50, 50);
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		// The tap opens the homeAd record that matches the page now showing, as an ACTION_VIEW of
		// its url.
		assertEquals(server.records("homeAd").get(1 - shown).get("url"), link.getDataString());
	}

	/** Calls the bridge as a page does: only methods marked for scripts can be reached. */
	private static void callFromPage(Object bridge, String name, String... args) throws Exception {
		// Looks up a public method of that name taking only Strings; getMethod throws if none
		// exists, and the annotation check fails the test if the method is not marked for scripts.
		Class<?>[] types = new Class<?>[args.length];
		java.util.Arrays.fill(types, String.class);
		Method method = bridge.getClass().getMethod(name, types);
		assertTrue(name + " is hidden from the page", method.isAnnotationPresent(JavascriptInterface.class));
		method.invoke(bridge, (Object[]) args);
	}

	@Test
	public void webModeLoadsThePageWhoseBridgeCallsNavigate() throws Exception {
		start();
		// Setting this field on the first homeIndex record before opening the home is what the
		// checks below tie to web mode: the web view shown and mainview GONE.
		server.records("homeIndex").get(0).put("iosOnekeyHidden", "true");
		openHome();
		WebView web = (WebView) home.getView().findViewById(R.id.webview);
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.GONE, home.getView().findViewById(R.id.mainview).getVisibility());
		// The loaded URL is the server base, then /hotUpdate/index.html?, then
		// autoId=zhaohuochediaoche.
		assertEquals(server.base() + "/hotUpdate/index.html?autoId=zhaohuochediaoche", shadowOf(web).getLastLoadedUrl());
		assertFalse(web.getSettings().getAllowFileAccess());
		Object bridge = shadowOf(web).getJavascriptInterface("android");
		// The argument is JSON whose data field is itself a JSON string, hence the double
		// escaping; productId 103 reaches the detail as mId.
		callFromPage(bridge, "VZMHBNavigateToProductDetails", "{\"data\":\"{\\\"productId\\\":\\\"103\\\"}\"}");
		assertEquals("103", shown().getArguments().getSerializable("mId"));
		// Going back after each call returns to the home fragment, so the next bridge call starts
		// from the same place.
		activity.onBackPressed();
		callFromPage(bridge, "VZMHBNavigateToClassification", "{\"data\":\"{\\\"code\\\":\\\"fruit\\\"}\"}");
		Home_PageBaseLynxProductsListFragment fruit = (Home_PageBaseLynxProductsListFragment) shown();
		awaitMain(() -> fruit.products.size() == 10);
		activity.onBackPressed();
		callFromPage(bridge, "VZMHBNavigateToProduct");
		ListView categories = (ListView) shown().getView().findViewById(R.id.product_sort_left);
		awaitMain(() -> categories.getAdapter().getCount() > 0);
		assertEquals(2, categories.getAdapter().getCount()); // the shop tab's, not the news tab's too
		activity.onBackPressed();
		callFromPage(bridge, "VZMHBNavigateToFeedback");
		User_FeedbackLayout1Fragment feedback = (User_FeedbackLayout1Fragment) shown();
		((EditText) feedback.getView().findViewById(R.id.feedback_content)).setText("送货再快一点");
		feedback.getView().findViewById(R.id.feedback_send).performClick();
		// Sending the feedback returns to the home fragment, and the server's first feedback
		// record holds the text.
		awaitMain(() -> shown() == home);
		assertEquals("送货再快一点", server.records("feedback").get(0).get("content"));
	}

	@Test
	public void aPageFetchedInTheClearFromAnotherHostGetsNoBridge() throws Exception {
		start();
		// hotUpdate is pointed at a plain-http page on another host before the home opens; that
		// page still loads with autoId appended, but no "android" interface is attached.
		LocalAppServer.settings().setProperty("hotUpdate", "http://shop.example/index.html?");
		openHome();
		WebView web = (WebView) home.getView().findViewById(R.id.webview);
		assertEquals("http://shop.example/index.html?autoId=zhaohuochediaoche", shadowOf(web).getLastLoadedUrl());
		assertNull(shadowOf(web).getJavascriptInterface("android"));
	}

	@Test
	public void searchAndScanButtonsOpenTheirScreens() throws Exception {
		start();
		openHome();
		home.getView().findViewById(R.id.search_content).performClick();
		Home_PageLayoutBaseLynxSearchTextFragment search = (Home_PageLayoutBaseLynxSearchTextFragment) shown();
		// The search screen gets the shop tab's customize id, "shop", as an argument.
		assertEquals("shop", search.getArguments().getString("customizeTabId"));
		activity.onBackPressed();
		assertTrue(shown() == home);
		home.getView().findViewById(R.id.img_qrcode_17).performClick();
		SQScan_QRCodeLayout1Fragment scan = (SQScan_QRCodeLayout1Fragment) shown();
		// Feeding a result through ScanCamera.show must return true, put the text into
		// scan_result, and start an activity with it as its data.
		assertTrue(ScanCamera.show("http://127.0.0.1/shop/b1"));
		assertEquals("http://127.0.0.1/shop/b1", ((TextView) scan.getView().findViewById(R.id.scan_result)).getText().toString());
		assertEquals("http://127.0.0.1/shop/b1", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void serverFailureEndsTheRefreshAndShowsNoContent() throws Exception {
		start();
		// Stopping the server before the home opens means appInfo stays null, no product section
		// is built and no toast is shown.
		server.stop();
		openHome();
		assertEquals(null, home.appInfo);
		assertTrue(sections().stream().noneMatch(view -> view instanceof LynxProductListView));
		assertTrue(ShadowToast.shownToastCount() == 0);
	}
}
