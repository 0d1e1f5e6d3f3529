/*
 * Robolectric tests of the layout-1 merchant tab, opened from the home list of the app launched on
 * "layout20" after a local server has been started or the app has been pointed away from one. The
 * list is built from the server's "branch" records, with adverts merged into a single banner entry
 * and a footer that loads the next page. The tests search, filter by a category broadcast and by a
 * three-level district picker, open the map and its navigation chooser, and follow an advert into
 * a web view. The server field holds the server only when one was started, and stopServer stops it
 * then; names() reads branch names by building each adapter row afresh.
 */
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.AppsMatchShowViewPageAdapter;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.base.views.AppsImageView;
import com.quamerio.testing.Launcher;
import com.quamerio.testing.LocalAppServer;
import com.quamerio.zhaohuochediaoche.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LynxAbout_MerchantLayout1Test {

	/**
	 * Null when no server was started, or once a test has stopped it itself; stopServer skips it
	 * then.
	 */
	private AppServer server;
	private AppsFragmentContainerActivity activity;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Fragment shown() {
		// The fragment currently in the content container is the one on screen.
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	/** Starts the server stand-in, then opens the merchant tab from the home page as a person does. */
	private LynxAbout_MerchantLayout1Fragment openMerchants(boolean withServer) throws Exception {
		// The choice is made before launch, so the tab's first load already uses that address.
		if (withServer) {
			server = LocalAppServer.start(RuntimeEnvironment.getApplication());
		} else {
			// No server is started, so requests fail and the list takes its offline path.
			LocalAppServer.pointAt("http://127.0.0.1:9", RuntimeEnvironment.getApplication());
		}
		activity = Launcher.launch("layout20").get();
		ListView tabs = (ListView) activity.findViewById(R.id.homepage20_list);
		List<AppsFragmentInfo> all = AppsDataInfo.getInstance(activity).getAllTabList();
		int index = 0;
		// No bound check: a missing "merchant" tab throws IndexOutOfBoundsException.
		while (!all.get(index).getCustomizeTabId().equals("merchant")) {
			index++;
		}
		tabs.performItemClick(tabs.getChildAt(index), index, 0);
		idle();
		final LynxAbout_MerchantLayout1Fragment list = (LynxAbout_MerchantLayout1Fragment) shown();
		// The progress dialog closing marks the end of the first load.
		LocalAppServer.awaitMain(() -> !list.progressDialog.isShowing());
		return list;
	}

	/** The branch names in the rows, the banner row left out. */
	private static List<String> names(LynxAbout_MerchantLayout1Fragment list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.listAdapter.getCount(); i++) {
			// Passing a null convertView builds a fresh row for each position.
			View row = list.listAdapter.getView(i, null, list.listView);
			TextView name = (TextView) row.findViewById(R.id.merchant_cell_name);
			// The banner row has no name view, so it is skipped.
			if (name != null) {
				names.add(name.getText().toString());
			}
		}
		return names;
	}

	private void search(LynxAbout_MerchantLayout1Fragment list, String text) throws Exception {
		list.searchEdit.setText(text);
		activity.findViewById(R.id.merchant_search_button).performClick();
		idle();
		// Waits for the reload that the search button starts.
		LocalAppServer.awaitMain(() -> !list.progressDialog.isShowing());
	}

	@Test
	public void listShowsTheAdvertBannerTurningAndLoadsMorePages() throws Exception {
		LynxAbout_MerchantLayout1Fragment list = openMerchants(true);
		assertEquals("商家", ((TextView) activity.findViewById(R.id.navigation_title)).getText().toString());
		// page 1 holds branches 1-10: the adverts 1 and 2 make the banner row at the top
		assertTrue(list.branchList.get(0).isFirst());
		assertEquals(Arrays.asList("南山货运站", "福田调车中心", "天河物流点", "西湖冷链仓", "南山零担专线", "福田整车运输",
				"天河搬家公司", "西湖快运站"), names(list));
		// Building row 0 creates the banner pager that the following checks read.
		list.listAdapter.getView(0, null, list.listView);
		assertEquals(2, list.listAdapter.bannerPager.getAdapter().getCount());
		assertEquals(0, list.listAdapter.bannerPager.getCurrentItem());
		// Each two-second advance of the main looper turns the banner one page, wrapping from the
		// last page back to page 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(1, list.listAdapter.bannerPager.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(0, list.listAdapter.bannerPager.getCurrentItem());

		// The footer is the last item of the list view's own adapter, which wraps listAdapter.
		View footer = list.listView.getAdapter().getView(list.listView.getAdapter().getCount() - 1, null, list.listView);
		footer.performClick();
		// Page one's ten records make nine entries (the banner plus eight branches); page two adds
		// two, giving eleven.
		LocalAppServer.awaitMain(() -> list.branchList.size() == 11);
		assertEquals(Arrays.asList("南山冷藏车队", "福田同城配送"), names(list).subList(8, 10));
		// The footer hides once no further page is left.
		assertEquals(View.GONE, footer.getVisibility());

		// the banner's pages released, then the pager let go of them
		ViewPager banner = list.listAdapter.bannerPager;
		((AppsMatchShowViewPageAdapter) banner.getAdapter()).release();
		banner.setAdapter(null);
		assertEquals(0, banner.getChildCount());
	}

	@Test
	public void advertsAfterABranchMakeOneBannerRowAtTheTop() throws Exception {
		LynxAbout_MerchantLayout1Fragment list = openMerchants(true);
		List<Map<String, String>> branches = server.records("branch");
		// Moving the record at index 2 to the front puts a branch ahead of the adverts, yet the
		// adverts still make one banner entry at the top.
		branches.add(0, branches.remove(2));
		// An empty search reloads page one from the reordered records.
		search(list, "");
		assertTrue(list.branchList.get(0).isFirst());
		assertEquals(9, list.branchList.size());
	}

	private static String getString(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void searchAndAFilterNarrowTheList() throws Exception {
		LynxAbout_MerchantLayout1Fragment list = openMerchants(true);
		search(list, "南山");
		assertEquals(Arrays.asList("南山货运站", "南山零担专线", "南山冷藏车队"), names(list));

		// the category chooser's broadcast: the shown list reloads with the search and the category
		Intent category = new Intent(LynxAbout_MerchantLayout1Fragment.CATEGORY_ACTION);
		category.putExtra("mCategorycode", "c02");
		activity.sendBroadcast(category);
		idle();
		LocalAppServer.awaitMain(() -> list.branchList.size() == 1);
		assertEquals(Arrays.asList("南山冷藏车队"), names(list));
	}

	@Test
	public void aDistrictPickedFiltersTheListByIt() throws Exception {
		LynxAbout_MerchantLayout1Fragment list = openMerchants(true);
		activity.findViewById(R.id.merchant_district_button).performClick();
		// Province, city and district are each picked on a new district fragment, whose list is
		// awaited before its row is found by name.
		for (String name : new String[] { "广东省", "深圳市", "福田区" }) {
			idle();
			final LynxAbout_MerchantLayout1DistrictFragment district = (LynxAbout_MerchantLayout1DistrictFragment) shown();
			LocalAppServer.awaitMain(() -> !district.districts.isEmpty());
			int position = 0;
			while (!district.districts.get(position).getDistrictsName().equals(name)) {
				position++;
			}
			ListView districts = (ListView) district.getView();
			districts.performItemClick(districts.getChildAt(position), position, 0);
		}
		idle();
		// After the last pick the list fragment is shown again, filtered to that district.
		LocalAppServer.awaitMain(() -> shown() == list && list.branchList.size() == 3);
		assertEquals(Arrays.asList("福田调车中心", "福田整车运输", "福田同城配送"), names(list));
	}

	@Test
	public void aRowShowsTheBranchesOnTheMapAndNavigatesToIt() throws Exception {
		LynxAbout_MerchantLayout1Fragment list = openMerchants(true);
		// Position 1 is the first branch row, since row 0 is the banner.
		list.listAdapter.getView(1, null, list.listView).performClick();
		idle();
		LynxAbout_MerchantLayout1MapFragment map = (LynxAbout_MerchantLayout1MapFragment) shown();
		assertEquals("南山货运站", ((TextView) activity.findViewById(R.id.navigation_title)).getText().toString());
		assertTrue(map.mapView.getOverlays().contains(map.overlay));
		// One overlay item for each of the eight branches.
		assertEquals(8, map.overlay.size());
		// Latitudes are held in millionths of a degree, so 22.52 becomes 22520000.
		assertEquals(22520000, map.overlay.items.get(0).getPoint().getLatitudeE6());

		activity.findViewById(R.id.merchant_navi_button).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The navigation intent is wrapped inside a chooser.
		Intent navigation = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, navigation.getAction());
		// Decoded first because the branch name in the label is percent-encoded in the uri.
		assertEquals("geo:22.52,113.93?q=22.52,113.93(南山货运站)", Uri.decode(navigation.getData().toString()));
	}

	@Test
	public void theBannerOpensTheAdvertsLinkWithHttpAdded() throws Exception {
		LynxAbout_MerchantLayout1Fragment list = openMerchants(true);
		// Building row 0 creates the banner pages.
		list.listAdapter.getView(0, null, list.listView);
		// the advert's picture loads into the page's AppsImageView; a tap on it opens the link
		AppsImageView picture = (AppsImageView) list.listAdapter.bannerPager.getChildAt(0)
				.findViewById(R.id.apps_match_image_view);
		// The advert's picture counts as loaded once its bitmap is 32 pixels high.
		LocalAppServer.awaitMain(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getHeight() == 32);
		picture.performClick();
		idle();
		LynxAbout_MerchantLayout1LinkFragment link = (LynxAbout_MerchantLayout1LinkFragment) shown();
		assertEquals("春季开业大促", ((TextView) activity.findViewById(R.id.navigation_title)).getText().toString());
		LocalAppServer.awaitMain(() -> shadowOf(link.webView).getLastLoadedUrl() != null);
		assertEquals("http://www.example.com/spring", shadowOf(link.webView).getLastLoadedUrl());
		assertEquals("http://www.example.com/spring", link.linkUrl);

		// a link tapped in the page: once it has loaded, back shows it can go back, and goes back
		shadowOf(link.webView).pushEntryToHistory("http://www.example.com/spring");
		shadowOf(link.webView).pushEntryToHistory("http://www.example.com/spring/2");
		shadowOf(link.webView).getWebViewClient().onPageFinished(link.webView, "http://www.example.com/spring/2");
		// Back takes its pressed look while forward stays normal, since nothing lies ahead.
		assertEquals(R.drawable.web_back_press, shadowOf(link.backButton.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.web_forward_normal, shadowOf(link.forwardButton.getBackground()).getCreatedFromResId());
		link.backButton.performClick();
		assertEquals(1, shadowOf(link.webView).getGoBackInvocations());
	}

	@Test
	public void withoutTheServerTheListSaysSoOrShowsTheCachedBranches() throws Exception {
		LynxAbout_MerchantLayout1Fragment list = openMerchants(false);
		// With no server and nothing cached, the list is hidden and the empty view shows the
		// not_net text.
		assertEquals(View.GONE, list.listView.getVisibility());
		assertEquals(View.VISIBLE, list.emptyView.getVisibility());
		assertEquals(getString(R.string.not_net), list.emptyView.getText().toString());

		list = openMerchants(true);
		// Nulled so stopServer does not stop it a second time.
		server.stop();
		server = null;
		search(list, "南山");
		assertEquals(View.VISIBLE, list.listView.getVisibility());
		// The failed search leaves the eight branches from the earlier load in the list instead of
		// narrowing them.
		assertEquals(8, names(list).size());
	}
}
