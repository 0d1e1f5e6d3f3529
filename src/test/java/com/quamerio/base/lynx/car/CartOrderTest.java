/*
 * Robolectric walks through the shop on the layout20 home page against a local app server.
 * openCart goes from the shop tab to the first product and buys it into the cart. openSubmit then
 * waits on the submit page until its goods list fills. submitOrder fills the consignee fields and
 * submits as a logged-in member until the payment page shows. Helpers read the current fragment
 * after idling the main looper, the top message dialog's text, and stored server records by id.
 */
package com.quamerio.base.lynx.car;

import static com.quamerio.testing.LocalAppServer.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.quamerio.base.AppsFragment;
import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.database.ShoppingCartDao;
import com.quamerio.base.database.entity.ShoppingCart;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.base.lynx.order.LynxProductListLayout1OrderDatailFragment;
import com.quamerio.base.lynx.order.LynxProductListLayout1OrderFragment;
import com.quamerio.base.lynx.order.Mine_OrderManageQueryWebViewFragment;
import com.quamerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.shell.tabs.member.layout1.MemberLayout1LoginActivity;
import com.quamerio.testing.Launcher;
import com.quamerio.testing.LocalAppServer;
import com.quamerio.testing.MemberLogin;
import com.quamerio.zhaohuochediaoche.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {

	private AppServer server;
	private AppsFragmentContainerActivity activity;

	@After
	public void stop() {
		// PayTask.answer sets the result code that payments get. Putting 6001 back, under which
		// the tests see the failure toast, keeps a test that set 9000 from making later payments
		// succeed.
		PayTask.answer("6001");
		// server is only set inside openCart, after the activity has launched.
		if (server != null) {
			server.stop();
		}
	}

	private AppsFragment shown() {
		// Idling first lets pending fragment changes and posted work finish, so currentFragment is
		// the page now on top.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.currentFragment;
	}

	private String text(int id) {
		return ((TextView) shown().getView().findViewById(id)).getText().toString();
	}

	private void tapRow(int listId, int position) {
		ListView list = (ListView) shown().getView().findViewById(listId);
		// Idling before the click lets the list lay out its rows, so getChildAt finds the tapped
		// one.
		shadowOf(Looper.getMainLooper()).idle();
		list.performItemClick(list.getChildAt(position), position, 0);
	}

	/** From the home page, logged in or not: shop tab, fruit, the apple, buy now; the cart shows it. */
	private LynxProductListLayout1CarFragment openCart(boolean logIn) throws Exception {
		activity = Launcher.launch("layout20").get();
		server = LocalAppServer.start(activity);
		if (logIn) {
			MemberLogin.logIn(activity);
		}
		ListView tabs = (ListView) activity.findViewById(R.id.homepage20_list);
		int tab = 0;
		// The home list's row index is taken as the tab's index in getAllTabList.
		while (!"shop".equals(AppsDataInfo.getInstance(activity).getAllTabList().get(tab).getCustomizeTabId())) {
			tab++;
		}
		tabs.performItemClick(tabs.getChildAt(tab), tab, 0);
		// The category grid and the product list both load from the server, so each is awaited
		// before its first entry is tapped.
		awaitMain(() -> ((GridView) shown().getView().findViewById(R.id.product_sort_grid)).getChildCount() > 0);
		GridView grid = (GridView) shown().getView().findViewById(R.id.product_sort_grid);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		awaitMain(() -> ((ListView) shown().getView().findViewById(R.id.product_list)).getChildCount() > 1);
		tapRow(R.id.product_list, 0);
		LynxProductListLayout1FragmentDetail detail = (LynxProductListLayout1FragmentDetail) shown();
		// Buying waits until the price is shown, which means the product's details have loaded.
		awaitMain(() -> !((TextView) detail.getView().findViewById(R.id.detail_price)).getText().toString().isEmpty());
		detail.getView().findViewById(R.id.detail_buy).performClick();
		// buy_ok confirms the buy dialog, after which the cart fragment is on top.
		ShadowDialog.getLatestDialog().findViewById(R.id.buy_ok).performClick();
		return (LynxProductListLayout1CarFragment) shown();
	}

	/** The cart's lines go to the submit page, which waits for the transport fees. */
	private LynxProductListLayout1SubmitOrderCarFragment openSubmit(boolean logIn) throws Exception {
		openCart(logIn).getView().findViewById(R.id.car_submit).performClick();
		LynxProductListLayout1SubmitOrderCarFragment submit = (LynxProductListLayout1SubmitOrderCarFragment) shown();
		// goodsView fills only when the transport fees have come back.
		awaitMain(() -> submit.goodsView.getChildCount() > 0);
		return submit;
	}

	private static void fill(LynxProductListLayout1SubmitOrderCarFragment submit) {
		submit.nameEditText.setText("李四");
		submit.phoneEditText.setText("13900000000");
		submit.addressEditText.setText("上海市浦东新区");
	}

	/** Submits the apple for a logged-in member; the order's payment page shows. */
	private void submitOrder() throws Exception {
		LynxProductListLayout1SubmitOrderCarFragment submit = openSubmit(true);
		fill(submit);
		submit.getView().findViewById(R.id.submit_order).performClick();
		awaitMain(() -> shown() instanceof LynxProductListLayout1SubmitOnlineOrderFragment);
	}

	/** Back from the payment page to the order list, its orders shown. */
	private ListView orderList() throws Exception {
		activity.onBackPressed();
		assertTrue(shown() instanceof LynxProductListLayout1OrderFragment);
		// The order list fragment's whole view is the ListView.
		ListView list = (ListView) shown().getView();
		// Two rows: the order just submitted and the one the server already held.
		awaitMain(() -> list.getChildCount() == 2);
		return list;
	}

	/** The text of the message dialog on top, "" when there is none. */
	private static String notice() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only a showing MultiButtonDialog counts; a dismissed dialog, or a dialog of another
		// kind, gives "".
		return dialog instanceof MultiButtonDialog && dialog.isShowing()
				? ((TextView) dialog.findViewById(R.id.txt_dialog_message)).getText().toString() : "";
	}

	private Map<String, String> order(String id) {
		// get() throws when no record has the id, which fails the test.
		return server.records("order").stream().filter(o -> o.get("id").equals(id)).findFirst().get();
	}

	@Test
	public void cartTotalFollowsTheAmountTypedTheLinesChosenAndRemoved() throws Exception {
		LynxProductListLayout1CarFragment cart = openCart(false);
		ListView lines = (ListView) cart.getView().findViewById(R.id.car_list);
		// One apple at 12.50; typing 3 makes 37.50, and the amount is written to the cart table at
		// once.
		assertEquals("合计：¥12.50", text(R.id.car_total));
		((EditText) lines.getChildAt(0).findViewById(R.id.car_item_amount)).setText("3");
		assertEquals("合计：¥37.50", text(R.id.car_total));
		assertEquals(3, new ShoppingCartDao(activity).queryAll().get(0).getAmount());
		// Unticking the only line drops the total to 0.00, and submitting with nothing chosen is
		// refused with a toast.
		lines.getChildAt(0).findViewById(R.id.car_item_check).performClick();
		assertEquals("合计：¥0.00", text(R.id.car_total));
		cart.getView().findViewById(R.id.car_submit).performClick();
		assertEquals(activity.getString(R.string.car_choose_none), ShadowToast.getTextOfLatestToast());
		// Deleting removes the line from the database and from the list's adapter alike.
		lines.getChildAt(0).findViewById(R.id.car_item_delete).performClick();
		assertTrue(new ShoppingCartDao(activity).queryAll().isEmpty());
		assertEquals(0, lines.getAdapter().getCount());
	}

	@Test
	public void submittedOrderIsStoredAndShowsInTheOrderList() throws Exception {
		submitOrder();
		// the apple's branch: 2 a piece, at least 10
		Map<String, String> stored = order("2");
		assertEquals("22.50", stored.get("total"));
		assertEquals("李四", stored.get("consignee"));
		// Index 1 is the second stored item; the first belongs to the order that was there before.
		assertEquals("5斤装", server.records("orderItem").get(1).get("productModelName"));
		assertTrue(text(R.id.online_order).endsWith("¥22.50"));
		// Placing the order empties the local cart.
		assertTrue(new ShoppingCartDao(activity).queryAll().isEmpty());
		ListView list = orderList();
		// Row 0 is the newest order, shown with its number and total, and its second line begins
		// with the unpaid status.
		assertEquals("订单号 " + stored.get("orderNo") + "　¥22.50",
				((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
		assertTrue(((TextView) list.getChildAt(0).findViewById(android.R.id.text2)).getText().toString().startsWith("待付款"));
	}

	@Test
	public void payingAnswersUnpaidUnlessTheTestSetsItPaid() throws Exception {
		submitOrder();
		// Under the default answer, paying ends in the failure toast; after answer 9000, the same
		// button ends in the success toast.
		shown().getView().findViewById(R.id.online_pay).performClick();
		awaitMain(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		PayTask.answer("9000");
		shown().getView().findViewById(R.id.online_pay).performClick();
		awaitMain(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void confirmingReceiptOfAPaidOrder() throws Exception {
		submitOrder();
		ListView list = orderList();
		// Row 1 is the order that was already on the server; its detail offers confirmation and
		// lists one item totalling 19.80.
		list.performItemClick(list.getChildAt(1), 1, 0);
		LynxProductListLayout1OrderDatailFragment detail = (LynxProductListLayout1OrderDatailFragment) shown();
		awaitMain(() -> detail.getView().findViewById(R.id.order_confirm).isShown()
				&& ((ListView) detail.getView().findViewById(R.id.order_items)).getChildCount() == 1);
		ListView items = (ListView) detail.getView().findViewById(R.id.order_items);
		assertEquals("19.80", ((TextView) items.getChildAt(0).findViewById(R.id.order_totalprice)).getText().toString());
		detail.getView().findViewById(R.id.order_confirm).performClick();
		// dialog_butOk accepts the question; the server then sets order 1's status to 2 and a
		// message dialog reports it.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		awaitMain(() -> "2".equals(order("1").get("orderStatus")) && "已确认收货".equals(notice()));
		// Once receipt is confirmed, the button hides and the order info shows the finished state.
		assertTrue(!detail.getView().findViewById(R.id.order_confirm).isShown());
		assertTrue(text(R.id.order_info).contains("已完成"));
		detail.getView().findViewById(R.id.order_query).performClick();
		Mine_OrderManageQueryWebViewFragment query = (Mine_OrderManageQueryWebViewFragment) shown();
		// The tracking page is a WebView loading the server's order query for order 1.
		assertTrue(shadowOf((WebView) query.getView()).getLastLoadedUrl().endsWith("/wc_mg/tabs_orderQuery.action?orderId=1"));
	}

	@Test
	public void cancellingAnUnpaidOrderGoesBackToTheListShowingIt() throws Exception {
		submitOrder();
		ListView list = orderList();
		list.performItemClick(list.getChildAt(0), 0, 0);
		LynxProductListLayout1OrderDatailFragment detail = (LynxProductListLayout1OrderDatailFragment) shown();
		awaitMain(() -> detail.getView().findViewById(R.id.order_cancel).isShown());
		// Paying from the detail also fails under the default answer, so the order stays unpaid
		// and can be cancelled.
		detail.getView().findViewById(R.id.order_pay).performClick();
		awaitMain(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		detail.getView().findViewById(R.id.order_cancel).performClick();
		awaitMain(() -> "3".equals(order("2").get("orderStatus")) && "订单已取消".equals(notice()));
		// dialog_butSumit closes the notice and returns to the order list, which reloads with the
		// order now marked cancelled (status 3 on the server).
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butSumit).performClick();
		assertTrue(shown() instanceof LynxProductListLayout1OrderFragment);
		ListView reloaded = (ListView) shown().getView();
		awaitMain(() -> reloaded.getChildCount() == 2 && ((TextView) reloaded.getChildAt(0).findViewById(android.R.id.text2))
				.getText().toString().startsWith("已取消"));
	}

	@Test
	public void submitPageGroupsTheGoodsByBranchWithTheirFeesAndCollapses() throws Exception {
		openCart(false);
		// Two more lines go straight into the cart table: a 9.90 apple from branch b1 and an 800
		// tyre from branch b3.
		ShoppingCart green = new ShoppingCart();
		green.setRecordId("102");
		green.setTitle("青苹果");
		green.setPrice(9.9);
		green.setAmount(1);
		green.setBranchId("b1");
		green.setBranchName("鲜果店");
		new ShoppingCartDao(activity).insert(green);
		ShoppingCart tyre = new ShoppingCart();
		tyre.setRecordId("113");
		tyre.setTitle("货车轮胎");
		tyre.setPrice(800);
		tyre.setAmount(1);
		tyre.setBranchId("b3");
		tyre.setBranchName("配件行");
		new ShoppingCartDao(activity).insert(tyre);
		// Going back to the product and buying again brings the first apple to 2 and reopens the
		// cart with all three lines.
		activity.onBackPressed();
		shown().getView().findViewById(R.id.detail_buy).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.buy_ok).performClick();
		shown().getView().findViewById(R.id.car_submit).performClick();
		LynxProductListLayout1SubmitOrderCarFragment submit = (LynxProductListLayout1SubmitOrderCarFragment) shown();
		awaitMain(() -> submit.goodsView.getChildCount() > 0);
		// the fruit shop: 2 a piece for the two apples, 1 for the green one, at least 10; the parts shop sends none
		assertEquals(3, submit.goodsView.getChildCount());
		assertEquals("¥10.00", ((TextView) submit.goodsView.getChildAt(0).findViewById(R.id.txt_transport_price)).getText().toString());
		// Goods come to 25.00 + 9.90 + 800.00 = 834.90. The fruit shop's fee of 2×2 + 1 = 5 rises
		// to the floor of 10, and the parts shop adds none, so the total is 844.90.
		assertEquals("实付：¥844.90", text(R.id.submit_total));
		// listControl toggles between three rows when collapsed and five when expanded, its label
		// changing to the collapse text.
		submit.listControl.performClick();
		assertEquals(5, submit.goodsView.getChildCount());
		assertEquals("收起", submit.listControl.getText().toString());
		assertEquals("配件行暂不配送",
				((TextView) submit.goodsView.getChildAt(3).findViewById(R.id.txt_transport_price)).getText().toString());
		submit.listControl.performClick();
		assertEquals(3, submit.goodsView.getChildCount());
	}

	@Test
	public void typingPastTheWordLimitAtTheEndOfAFieldKeepsFifteen() throws Exception {
		LynxProductListLayout1SubmitOrderCarFragment submit = openSubmit(false);
		EditText name = submit.nameEditText;
		// Fifteen characters fill the limit. A sixteenth inserted at the end is undone, and the
		// cursor stays at 15.
		name.setText("一二三四五六七八九十一二三四五");
		name.setSelection(15);
		name.getText().insert(15, "六");
		assertEquals("一二三四五六七八九十一二三四五", name.getText().toString());
		assertEquals(15, name.getSelectionStart());
	}

	@Test
	public void submittingLoggedOutAsksToLogInAndKeepsTheFields() throws Exception {
		LynxProductListLayout1SubmitOrderCarFragment submit = openSubmit(false);
		submit.getView().findViewById(R.id.submit_order).performClick();
		// An empty form is refused with a toast before the login check is reached.
		assertEquals(activity.getString(R.string.submit_fill_in), ShadowToast.getTextOfLatestToast());
		fill(submit);
		submit.getView().findViewById(R.id.submit_order).performClick();
		// Filled in but logged out, a dialog asks for login, and its OK button starts the member
		// login activity.
		assertEquals(activity.getString(R.string.submit_login_first), notice());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		assertEquals(MemberLayout1LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The typed name is held in kept[0], and the server still has only its one earlier order.
		assertEquals("李四", submit.kept[0]);
		assertTrue(server.records("order").size() == 1);
	}

	@Test
	public void aFailedFreightQuerySaysSo() throws Exception {
		LynxProductListLayout1CarFragment cart = openCart(false);
		// With the server stopped after the cart shows, the fee query on submit fails: a toast
		// says so and no dialog is left showing.
		server.stop();
		cart.getView().findViewById(R.id.car_submit).performClick();
		awaitMain(() -> "运费查询失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void anOrderOfAProductNoLongerSoldIsRefusedAndGoesBackToTheCart() throws Exception {
		LynxProductListLayout1SubmitOrderCarFragment submit = openSubmit(true);
		// Product 101, the apple in the cart, is removed on the server after the submit page has
		// loaded its fees.
		server.records("product").removeIf(p -> p.get("id").equals("101"));
		fill(submit);
		submit.getView().findViewById(R.id.submit_order).performClick();
		awaitMain(() -> "商品已下架：101".equals(notice()));
		// Confirming the refusal returns to the cart, which still holds its one line.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butSumit).performClick();
		assertTrue(shown() instanceof LynxProductListLayout1CarFragment);
		assertEquals(1, new ShoppingCartDao(activity).queryAll().size());
	}
}
