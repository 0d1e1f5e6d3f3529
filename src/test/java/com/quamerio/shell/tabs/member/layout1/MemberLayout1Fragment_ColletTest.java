/*
 * Checks the member's collections screen, which lists stored products and news in two tabs, with
 * the seed member logged in against a local app server. Items are written straight into the local
 * databases through ShoppingCartDao and AppsDao before the screen is opened. Each test checks that
 * the row shows the stored title and that a long press confirmed with OK removes the item from
 * both the list adapter and the database; for products it also checks that a tap opens the product
 * detail fragment.
 */
package com.quamerio.shell.tabs.member.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.database.AppsDao;
import com.quamerio.base.database.ShoppingCartDao;
import com.quamerio.base.database.entity.ShoppingCart;
import com.quamerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import com.quamerio.testing.Launcher;
import com.quamerio.testing.LocalAppServer;
import com.quamerio.testing.MemberLogin;
import com.quamerio.zhaohuochediaoche.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MemberLayout1Fragment_ColletTest {

	AppServer server;
	AppsFragmentContainerActivity home;

	@Before
	public void start() throws Exception {
		server = LocalAppServer.start(RuntimeEnvironment.getApplication());
		home = Launcher.launch("layout20").get();
		MemberLogin.openLoggedIn(home);
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Opens the collections screen, switches to the given tab and lays the given list out at
	 * 480x800, because a ListView creates its row children only during layout and getChildAt would
	 * otherwise return null.
	 */
	ListView openCollections(int tab, int list) {
		home.findViewById(R.id.member_collect).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		home.findViewById(tab).performClick();
		ListView view = (ListView) home.findViewById(list);
		view.layout(0, 0, 480, 800);
		return view;
	}

	@Test
	public void collectedProductOpensAndIsDeletedOnLongPress() throws Exception {
		ShoppingCart apple = new ShoppingCart();
		apple.setRecordId("101");
		apple.setTitle("红富士苹果");
		apple.setAmount(1);
		// Inserted before the screen opens so the first load already includes it.
		new ShoppingCartDao(home).insert(apple);
		ListView list = openCollections(R.id.collect_tab1, R.id.collect_list1);
		assertEquals("红富士苹果", ((TextView) list.getChildAt(0).findViewById(R.id.textview_title)).getText().toString());

		// Tapping the row must open the product detail fragment; back then returns to the
		// collections screen.
		list.performItemClick(list.getChildAt(0), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.currentFragment instanceof LynxProductListLayout1FragmentDetail);
		home.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();

		// Looked up again after back, since the screen may have been rebuilt with a new list view.
		list = (ListView) home.findViewById(R.id.collect_list1);
		// The long-click listener is called directly rather than through touch events, and OK in
		// the confirm dialog deletes the item.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		assertEquals(0, list.getAdapter().getCount());
		// Deletion must reach the database too, not only the adapter.
		assertEquals(0, new ShoppingCartDao(home).queryAll().size());
	}

	@Test
	public void collectedNewsIsDeletedFromTheInformationListOnLongPress() {
		Map<String, String> entry = new HashMap<String, String>();
		entry.put("tabId", "news");
		entry.put("productId", "1");
		entry.put("title", "资讯1");
		// A news entry under tab id news, which the second collections tab lists.
		AppsDao.defaultDao().addEntry(home, entry);
		ListView list = openCollections(R.id.collect_tab2, R.id.collect_list2);
		assertEquals("资讯1", ((TextView) list.getChildAt(0).findViewById(R.id.textview_title)).getText().toString());
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, AppsDao.defaultDao().getEntryList(home, "news").size());
	}
}
