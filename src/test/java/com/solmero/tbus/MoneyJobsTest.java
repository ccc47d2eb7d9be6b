/*
 * Robolectric tests drive the app's money screens through real clicks: recharge by Alipay and by
 * card, charge history, bills, temporary tickets, VIP plans and charters. Each test signs in a
 * seed or fresh user through TBusTestSupport and opens a SimpleBackPage, or follows the screen a
 * click starts with openNext. It then waits with await for the asynchronous answers and checks
 * both the views and the server state read back through Api. Balances are compared before and
 * after each action. The static PayTask and MobclickAgent test switches are shared state, so each
 * test that sets one restores it.
 */
package com.solmero.tbus;

import static com.solmero.tbus.TBusTestSupport.assertPageStarted;
import static com.solmero.tbus.TBusTestSupport.balance;
import static com.solmero.tbus.TBusTestSupport.click;
import static com.solmero.tbus.TBusTestSupport.clickSure;
import static com.solmero.tbus.TBusTestSupport.controller;
import static com.solmero.tbus.TBusTestSupport.idle;
import static com.solmero.tbus.TBusTestSupport.openNext;
import static com.solmero.tbus.TBusTestSupport.openPage;
import static com.solmero.tbus.TBusTestSupport.rows;
import static com.solmero.tbus.TBusTestSupport.signInFreshUser;
import static com.solmero.tbus.TBusTestSupport.sureText;
import static com.solmero.tbus.TBusTestSupport.tipShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.melvelix.common.dlg.SureDialog;
import com.melvelix.common.utils.FunctionUtil;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.Api;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.tbean.BillItem;
import com.solmero.tbus.tbean.ChargeItem;
import com.solmero.tbus.tbean.CharteredDetialResponse;
import com.solmero.tbus.tbean.CharteredItem;
import com.solmero.tbus.tbean.TicketOrderTmpResponse;
import com.solmero.tbus.tbean.TicketTmpResponse;
import com.solmero.tbus.tui.CardChargeDialog;
import com.solmero.tbus.tui.ChangeBirthDialog;
import com.solmero.tbus.tui.SimpleBackActivity;
import com.solmero.tbus.tui.SimpleBackPage;
import com.solmero.tbus.tui.TicketListActivity;
import com.umeng.analytics.MobclickAgent;

import java.time.LocalDate;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: recharge (Alipay and card), charge history, bills, temporary tickets, VIP plans and charters. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so each one starts from whatever user and server state reset
		// leaves rather than from an earlier test's purchases.
		TBusTestSupport.reset();
	}

	@After
	public void tearDown() {
		// PayTask.setPaidForTest is static and outlives a test. Setting it back to false stops a
		// paid answer from one test leaking into the next, which would break the unpaid case the
		// first test expects.
		PayTask.setPaidForTest(false);
	}

	/* ============================== the jobs ============================== */

	@Test
	public void alipayRechargeCreatesTheOrderAndAnUnpaidAnswerLeavesTheBalance() throws Exception {
		// The seed user is used because only the unchanged balance matters here, not its amount.
		TBusTestSupport.signInSeedUser();
		double before = balance();
		SimpleBackActivity a = openPage(SimpleBackPage.CHARGE, null);
		Button charge = a.findViewById(R.id.btn_charge);
		idle();
		// Before any tap the button already names a preselected amount of 30, so the grid does not
		// open on its first cell.
		assertEquals("支付30元", charge.getText().toString());
		GridView grid = a.findViewById(R.id.gridview);
		assertEquals(10, grid.getAdapter().getCount());
		// Tapping cell 0 of the ten amounts changes the button to 5, which the order check below
		// then expects.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		assertEquals("支付5元", charge.getText().toString());
		click(charge);
		TBusTestSupport.await(() -> tipShown("支付失败"));
		// The unpaid answer is shown as a tip and the balance stays exactly as it was read before
		// the screen opened.
		assertEquals(before, balance(), 0.001);
		// Even unpaid, the order exists on the server. Row 0 of the first page of 20 is the newest
		// one, with 5.0 and status WAIT_PAY.
		ChargeItem order = Api.orderRechargeSearch(ApiHelper.GetCasId(), ApiHelper.GetAccessToken(), 1, 20).getItems().get(0);
		assertEquals(5.0, order.getAmount(), 0.001);
		assertEquals("WAIT_PAY", order.getStatus());
	}

	@Test
	public void paidAnswerSaysSoAndRefreshesTheBillsOnClose() throws Exception {
		// Switched on before the screen opens, so the charge button receives a paid answer.
		PayTask.setPaidForTest(true);
		TBusTestSupport.signInSeedUser();
		SimpleBackActivity a = openPage(SimpleBackPage.CHARGE, null);
		idle();
		BillPosts posted = new BillPosts();
		// The subscriber is registered before the click so the single BillItem post made on
		// closing the tip is counted.
		EventBus.getDefault().register(posted);
		click(a.findViewById(R.id.btn_charge));
		TBusTestSupport.await(() -> tipShown("支付成功"));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		idle();
		// Exactly one post: closing the success tip is what announces the balance change.
		assertEquals(1, posted.count);
	}

	@Test
	public void expiredSessionReachesTheRechargeScreen() throws Exception {
		// A stored user with a stale token makes the app behave as signed in. Only the server's
		// refusal can then show the expired-session tip.
		Config.SaveUser(Config.APP_CONTEXT, new JSONObject("{\"casId\":1,\"accessToken\":\"stale\",\"userLevel\":\"0\"}"));
		SimpleBackActivity a = openPage(SimpleBackPage.CHARGE, null);
		idle();
		click(a.findViewById(R.id.btn_charge));
		TBusTestSupport.await(() -> tipShown("登录已过期，请重新登录"));
	}

	@Test
	public void rechargeAmountsFollowTheOnlineConfig() throws Exception {
		// With five configured amounts the grid has five cells, and the preselected one is the
		// fourth: in 10,20,50,100,200 that is 100.
		MobclickAgent.setConfigParamForTest("charge_prices", "10,20,50,100,200");
		try {
			SimpleBackActivity a = openPage(SimpleBackPage.CHARGE, null);
			idle();
			GridView grid = a.findViewById(R.id.gridview);
			assertEquals(5, grid.getAdapter().getCount());
			assertEquals("支付100元", ((Button) a.findViewById(R.id.btn_charge)).getText().toString());
			// fewer than four amounts: the last one is chosen
			MobclickAgent.setConfigParamForTest("charge_prices", "10,20");
			SimpleBackActivity two = openPage(SimpleBackPage.CHARGE, null);
			idle();
			// With only 10,20 there is no fourth amount, so the last one, 20, is preselected.
			assertEquals("支付20元", ((Button) two.findViewById(R.id.btn_charge)).getText().toString());
		} finally {
			// Clearing the config parameter in finally keeps the next tests on the built-in
			// amounts even if an assertion fails.
			MobclickAgent.setConfigParamForTest("charge_prices", null);
		}
	}

	@Test
	public void cardRechargeFromTheBillsAddsTheCardOnceAndRefusesEmptyOrUsedCards() throws Exception {
		TBusTestSupport.signInSeedUser();
		double before = balance();
		SimpleBackActivity bills = openBills();
		// The title bar's right button on the bills page leads to the recharge screen, so the
		// bills page stays open behind it and can be checked afterwards.
		click(bills.findViewById(R.id.btn_fctitlebar_right));
		SimpleBackActivity a = openNext(bills, SimpleBackActivity.class);
		CardChargeDialog card = openCardDialog(a);
		click(card.findViewById(R.id.btnOdder));
		// An empty card number is refused locally with a toast and no tip, so no server call is
		// awaited.
		assertEquals("请先输入卡号", ShadowToast.getTextOfLatestToast());
		((EditText) card.findViewById(R.id.et_mobile)).setText("6226000000000050");
		click(card.findViewById(R.id.btnOdder));
		TBusTestSupport.await(() -> tipShown("充值成功"));
		assertFalse(card.isShowing());
		// Card 6226000000000050 adds 50 to the balance and closes the dialog.
		assertEquals(before + 50, balance(), 0.001);
		// closing the tip tells the open screens that the balance moved: the bills page follows
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		TextView head = bills.findViewById(R.id.lay_head).findViewById(R.id.text);
		// The head text is the label, a newline and the balance to two decimals. Here it must
		// become before + 50, which shows the bills page refreshed on the event.
		TBusTestSupport.await(() -> head.getText().toString().equals("余额(元)\n" + FunctionUtil.formatDouble2f(before + 50)));
		ListView list = bills.findViewById(R.id.listview);
		// Row 0 must become the card recharge of +50; rows(list) > 0 guards billRow against an
		// empty adapter during the reload.
		TBusTestSupport.await(() -> rows(list) > 0 && "+50".equals(billRow(list, R.id.tv_fee)));
		assertEquals("充值卡充值", billRow(list, R.id.tv_typeValue));

		card = openCardDialog(a);
		((EditText) card.findViewById(R.id.et_mobile)).setText("6226000000000050");
		click(card.findViewById(R.id.btnOdder));
		// The same card number a second time is refused by the server. The dialog stays open and
		// the balance keeps its +50.
		TBusTestSupport.await(() -> tipShown("该充值卡已使用"));
		assertTrue(card.isShowing());
		assertEquals(before + 50, balance(), 0.001);
	}

	@Test
	public void chargeHistoryPagesThroughTheUsersRecharges() throws Exception {
		signInFreshUser();
		// Twenty-one recharges with amounts 1 to 21 give one item more than a page of 20.
		for (int i = 1; i <= 21; i++) {
			assertTrue(Api.orderRechargePay(ApiHelper.GetCasId(), ApiHelper.GetAccessToken(), "" + i).isSuccess());
		}
		SimpleBackActivity a = openPage(SimpleBackPage.CHARGE, null);
		click(a.findViewById(R.id.btn_fctitlebar_right));
		SimpleBackActivity history = openNext(a, SimpleBackActivity.class);
		ListView list = history.findViewById(R.id.listview);
		TBusTestSupport.await(() -> rows(list) == 20);
		// The first page holds 20 items, newest first, so row 0 is the 21 recharge.
		assertEquals(21.0, ((ChargeItem) list.getAdapter().getItem(0)).getAmount(), 0.001);
		scrollToEnd(list);
		// Scrolling to the footer loads the second page, which appends the one remaining item. Row
		// 20 is then the first recharge, amount 1.
		TBusTestSupport.await(() -> rows(list) == 21);
		assertEquals(1.0, ((ChargeItem) list.getAdapter().getItem(20)).getAmount(), 0.001);
	}

	@Test
	public void billsShowTheBalanceAndEveryMovement() throws Exception {
		TBusTestSupport.signInSeedUser();
		// One temporary ticket is bought through the API so the bills list has a known newest
		// movement.
		assertTrue(Api.ticketTempTicketBuy(ApiHelper.GetCasId(), ApiHelper.GetAccessToken(), 1, 1).isSuccess());
		String balance = FunctionUtil.formatDouble2f(balance());
		SimpleBackActivity bills = openBills();
		assertEquals("余额(元)\n" + balance, ((TextView) bills.findViewById(R.id.lay_head).findViewById(R.id.text)).getText().toString());
		ListView list = bills.findViewById(R.id.listview);
		TBusTestSupport.await(() -> rows(list) > 0);
		assertEquals("购买临时票", billRow(list, R.id.tv_typeValue));
		// That purchase appears as row 0 with the fee -2.
		assertEquals("-2", billRow(list, R.id.tv_fee));
	}

	@Test
	public void temporaryTicketsAreBoughtFromTheBalanceAndPaged() throws Exception {
		TBusTestSupport.signInSeedUser();
		double before = balance();
		SimpleBackActivity a = openPage(SimpleBackPage.TICKETTEMP, null);
		ListView list = a.findViewById(R.id.listview);
		Button pay = a.findViewById(R.id.btn_charge);
		// The list is read only after its four ticket kinds arrive; idle then lets the pay
		// button's text settle.
		TBusTestSupport.await(() -> list.getAdapter().getCount() == 4);
		idle();
		assertEquals("支付10元", pay.getText().toString());
		click(a.findViewById(R.id.tv_jian));
		// The quantity starts at 1, and decreasing it is refused with a toast instead of going to
		// 0.
		assertEquals("数量不能小于1！", ShadowToast.getTextOfLatestToast());
		click(a.findViewById(R.id.tv_jia));
		// With quantity 2 the default kind's price doubles from 10 to 20.
		assertEquals("支付20元", pay.getText().toString());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// Choosing kind 0 keeps the quantity at 2 and only changes the unit price: 2 × 2 gives 4.
		assertEquals("2", ((TextView) a.findViewById(R.id.tv_num)).getText().toString());
		assertEquals("支付4元", pay.getText().toString());
		click(pay);
		assertEquals("确认购买2张 2.0元车票？\n临时票当日有效", sureText());
		clickSure();
		TBusTestSupport.await(() -> sureText().startsWith("购买成功"));
		clickSure();
		// Paying happens only after both confirmations, and takes 4 from the balance.
		assertEquals(before - 4, balance(), 0.001);
		TicketListActivity tickets = openNext(a, TicketListActivity.class);
		ViewPager pager = tickets.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			// Each pager fragment's view is taken from the adapter and checked against the ticket
			// number the server returns for the matching id in the TicketListActivity's TICKETIDS
			// extra.
			View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
			String no = Api.getUserTicketDetial(ApiHelper.GetCasId(), ApiHelper.GetAccessToken(),
					"" + ((TicketOrderTmpResponse) tickets.getIntent().getBundleExtra("BUNDLE_KEY_ARGS").getSerializable("TICKETIDS")).getTicketIds().get(i)).getTicketNo();
			TBusTestSupport.await(() -> no.equals(((TextView) page.findViewById(R.id.tv_ticketNo)).getText().toString()));
		}
		TextView points = tickets.findViewById(R.id.points);
		// The indicator shows current page/total, 1/2 at open and 2/2 after moving to the second
		// page.
		assertEquals("1/2", points.getText().toString());
		pager.setCurrentItem(1);
		assertEquals("2/2", points.getText().toString());
	}

	@Test
	public void temporaryTicketsBeyondTheBalanceOpenTheRechargePage() throws Exception {
		signInFreshUser();
		SimpleBackActivity a = openPage(SimpleBackPage.TICKETTEMP, null);
		ListView list = a.findViewById(R.id.listview);
		TBusTestSupport.await(() -> list.getAdapter().getCount() == 4);
		idle();
		click(a.findViewById(R.id.btn_charge));
		clickSure();
		// A fresh user cannot cover even one ticket. The refusal comes after the purchase
		// confirmation, and confirming it opens the charge page.
		TBusTestSupport.await(() -> "余额不足，请先充值".equals(sureText()));
		clickSure();
		assertPageStarted(a, SimpleBackPage.CHARGE);
		// two kinds on sale: the last one is chosen
		TicketTmpResponse kinds = Api.ticketTempTicketSearch(ApiHelper.GetCasId(), ApiHelper.GetAccessToken());
		// Removing kinds 2 and 3 and posting the response as the app's own event leaves two kinds.
		// The screen then picks the last one, priced 3 at quantity 1.
		kinds.getItems().subList(2, 4).clear();
		EventBus.getDefault().post(kinds);
		idle();
		assertEquals("支付3元", ((Button) a.findViewById(R.id.btn_charge)).getText().toString());
		// the session ended elsewhere: the server's refusal is shown
		Api.logout(ApiHelper.GetCasId(), ApiHelper.GetAccessToken());
		click(a.findViewById(R.id.btn_charge));
		clickSure();
		TBusTestSupport.await(() -> tipShown("登录已过期，请重新登录"));
	}

	@Test
	public void vipPurchaseRaisesTheLevelShownInThePersonCenter() throws Exception {
		signInFreshUser();
		// Card 6226000000000100 gives the fresh user a balance that covers the first plan. 30
		// spent leaves the 70 checked at the end.
		assertTrue(Api.orderCardPay(ApiHelper.GetCasId(), ApiHelper.GetAccessToken(), "6226000000000100").isSuccess());
		SimpleBackActivity person = openPage(SimpleBackPage.PERSON, null);
		TextView level = person.findViewById(R.id.tv_vip);
		TBusTestSupport.await(() -> "VIP0".equals(level.getText().toString()));
		click(level);
		SimpleBackActivity vip = openNext(person, SimpleBackActivity.class);
		ListView list = vip.findViewById(R.id.listview);
		TBusTestSupport.await(() -> rows(list) == 3);
		// The buy link is taken from a freshly built row 0 view, whose click handler belongs to
		// the adapter.
		click(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_buy));
		TBusTestSupport.await(() -> popup() != null);
		assertEquals("30.0 元", ((TextView) popup().getContentView().findViewById(R.id.tv_fee)).getText().toString());
		click(popup().getContentView().findViewById(R.id.btnPay));
		// The person center's label moving to VIP1 shows the purchase is reported back to the
		// earlier screen.
		TBusTestSupport.await(() -> "VIP1".equals(level.getText().toString()));
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		assertEquals("VIP1", ((TextView) vip.findViewById(R.id.tv_viptag)).getText().toString());
		assertEquals(70.0, balance(), 0.001);
	}

	@Test
	public void vipPurchaseBeyondTheBalanceOpensTheRechargePage() throws Exception {
		signInFreshUser();
		Bundle args = new Bundle();
		// VIPLIST is opened directly with the user info under USERINFO, the way the person center
		// passes it.
		args.putSerializable("USERINFO", Api.getUserInfo());
		SimpleBackActivity vip = openPage(SimpleBackPage.VIPLIST, args);
		ListView list = vip.findViewById(R.id.listview);
		TBusTestSupport.await(() -> rows(list) == 3);
		// The third plan costs more than the fresh user's empty balance, so paying ends on the
		// charge page and the level stays 0.
		click(list.getAdapter().getView(2, null, list).findViewById(R.id.tv_buy));
		TBusTestSupport.await(() -> popup() != null);
		click(popup().getContentView().findViewById(R.id.btnPay));
		TBusTestSupport.await(() -> "余额不足，请先充值".equals(sureText()));
		clickSure();
		assertPageStarted(vip, SimpleBackPage.CHARGE);
		assertEquals(0, Api.getUserInfo().getVipLevel());
	}

	@Test
	public void charterIsCreatedListedPrepaidPaidAndRefunded() throws Exception {
		signInFreshUser();
		// This card funds the charter: deposit 45 plus remainder 105 takes 150 and leaves the 50
		// checked later.
		assertTrue(Api.orderCardPay(ApiHelper.GetCasId(), ApiHelper.GetAccessToken(), "6226000000000200").isSuccess());
		SimpleBackActivity book = openPage(SimpleBackPage.BOOKCAR, null);
		TBusTestSupport.await(() -> ((Spinner) book.findViewById(R.id.spinner_city)).getCount() > 0);
		// The end point is left empty: unlike the other fields, it is not required.
		fillCharter(book, "张三", "13912345678", "国贸", "");
		pickDate(book, R.id.et_gotime, LocalDate.now().plusDays(3));
		((EditText) book.findViewById(R.id.et_person_num)).setText("20");
		click(book.findViewById(R.id.btn_publish));
		assertEquals("确认要发布该包车信息吗？", sureText());
		clickSure();
		TBusTestSupport.await(() -> "包车信息已提交，稍后客服会联系您".equals(ShadowToast.getTextOfLatestToast()));
		SimpleBackActivity mine = openNext(book, SimpleBackActivity.class);
		ListView list = mine.findViewById(R.id.listview);
		TBusTestSupport.await(() -> rows(list) == 1);
		CharteredItem item = (CharteredItem) list.getAdapter().getItem(0);
		assertEquals("国贸", item.getStartSite());
		// The start time is stored as the picked date followed by 00:00, because only a day is
		// chosen.
		assertEquals(LocalDate.now().plusDays(3) + " 00:00", item.getStartTime());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		SimpleBackActivity detail = openNext(mine, SimpleBackActivity.class);
		Button pay = detail.findViewById(R.id.btnPay);
		TBusTestSupport.await(() -> "支付45元".equals(pay.getText().toString()));
		click(pay);
		assertEquals("您将支付45元。", sureText());
		clickSure();
		// Once the deposit is paid, the same button offers the remaining 105. After that it is
		// hidden.
		TBusTestSupport.await(() -> "支付105元".equals(pay.getText().toString()));
		click(pay);
		clickSure();
		TBusTestSupport.await(() -> pay.getVisibility() == View.GONE);
		assertEquals(50.0, balance(), 0.001);
		TextView cancel = detail.findViewById(R.id.tv_cancle);
		assertEquals("申请退款", cancel.getText().toString());
		click(cancel);
		assertEquals("您确定选择退款吗？", sureText());
		clickSure();
		// The refund request turns the cancel text into a pending state, and the server stores the
		// status APPLY_REFUND.
		TBusTestSupport.await(() -> "退款处理中".equals(cancel.getText().toString()));
		CharteredDetialResponse saved = Api.getCharteredDetial(ApiHelper.GetCasId(), ApiHelper.GetAccessToken(), "" + item.getId());
		assertEquals("APPLY_REFUND", saved.getStatus());
		assertEquals("北京市", saved.getCityName());
		assertEquals("13912345678", saved.getContactMobile());
	}

	@Test
	public void charterWithMissingFieldsIsRefusedBeforeTheServer() throws Exception {
		signInFreshUser();
		SimpleBackActivity book = openPage(SimpleBackPage.BOOKCAR, null);
		// The checks below run in the order the form validates: contact, start, departure time,
		// return time once radio1 is checked, then passenger count. Each test fills exactly one
		// more field.
		fillCharter(book, "", "13912345678", "国贸", "天安门");
		click(book.findViewById(R.id.btn_publish));
		assertEquals("请输入联系人，方便我们联系您", ShadowToast.getTextOfLatestToast());
		fillCharter(book, "张三", "13912345678", "", "天安门");
		click(book.findViewById(R.id.btn_publish));
		assertEquals("请输入起点", ShadowToast.getTextOfLatestToast());
		fillCharter(book, "张三", "13912345678", "国贸", "天安门");
		click(book.findViewById(R.id.btn_publish));
		assertEquals("请选择发车时间", ShadowToast.getTextOfLatestToast());
		pickDate(book, R.id.et_gotime, LocalDate.now().plusDays(1));
		((RadioGroup) book.findViewById(R.id.radioGroup)).check(R.id.radio1);
		click(book.findViewById(R.id.btn_publish));
		assertEquals("请选择返程时间", ShadowToast.getTextOfLatestToast());
		pickDate(book, R.id.et_backtime, LocalDate.now().plusDays(2));
		click(book.findViewById(R.id.btn_publish));
		assertEquals("请输入坐车人数", ShadowToast.getTextOfLatestToast());
		// No confirmation dialog may be open and the server has no charters, so every refusal
		// happened before any request.
		assertFalse(ShadowDialog.getLatestDialog() instanceof SureDialog && ShadowDialog.getLatestDialog().isShowing());
		assertNull(Api.getCharteredSearch(ApiHelper.GetCasId(), ApiHelper.GetAccessToken(), 1, 20).getCharterItems());
	}

	@Test
	public void charterDetailFollowsTheServersRefusalsAndCancels() throws Exception {
		signInFreshUser();
		String first = createCharter();
		String second = createCharter();
		// A BOOKCAR page given CHARTEREDID shows that charter's detail instead of the form. The
		// controller is kept so the activity can be destroyed before the second part.
		ActivityController<SimpleBackActivity> c = controller(SimpleBackPage.BOOKCAR, charterArgs(first));
		SimpleBackActivity detail = c.get();
		Button pay = detail.findViewById(R.id.btnPay);
		TextView cancel = detail.findViewById(R.id.tv_cancle);
		TBusTestSupport.await(() -> "支付45元".equals(pay.getText().toString()));
		click(pay);
		clickSure();
		TBusTestSupport.await(() -> "余额不足，请先充值".equals(sureText()));
		clickSure();
		assertPageStarted(detail, SimpleBackPage.CHARGE);
		// Without payment the cancel control still reads as a plain cancel.
		assertEquals("取消", cancel.getText().toString());
		click(cancel);
		assertEquals("您确定要放弃该笔订单吗？", sureText());
		clickSure();
		TBusTestSupport.await(() -> "订单已取消".equals(cancel.getText().toString()));
		// After a cancellation the control is disabled, so it cannot be sent twice.
		assertFalse(cancel.isEnabled());
		c.destroy();

		// cancelled elsewhere while the screen still shows it waiting for the deposit: the server refuses
		SimpleBackActivity stale = openPage(SimpleBackPage.BOOKCAR, charterArgs(second));
		TBusTestSupport.await(() -> "支付45元".equals(((Button) stale.findViewById(R.id.btnPay)).getText().toString()));
		// The server cancels the second charter behind the open screen, which still offers the 45
		// deposit.
		assertTrue(Api.getCharteredCancel(ApiHelper.GetCasId(), ApiHelper.GetAccessToken(), second).isSuccess());
		click(stale.findViewById(R.id.tv_cancle));
		clickSure();
		TBusTestSupport.await(() -> tipShown("订单已取消，不能进行此操作"));
	}

	/* ============================== helpers ============================== */

	/** Counts the BillItem posts (the app's "balance moved" event). */
	public static class BillPosts {
		/**
		 * Incremented only on the main thread by EventBus, and read after idle.
		 */
		int count;

		/**
		 * EventBus delivers each posted BillItem here on the main thread, named by the
		 * onEventMainThread convention.
		 */
		public void onEventMainThread(BillItem item) {
			count++;
		}
	}

	/** The user scrolls the list to its footer row. */
	private static void scrollToEnd(ListView list) {
		// The selection is set first so that, after layout, the last row is the visible one.
		list.setSelection(list.getAdapter().getCount() - 1);
		// Measuring and laying out at a fixed 480 × 800 gives the list real child positions that
		// the scroll check can use.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		// The app's own scroll listener is called with the idle state, as after a user's fling, so
		// it can load the next page.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static PopupWindow popup() {
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Returns null for a popup that has been dismissed, so await(() -> popup() != null) waits
		// for a new one to show.
		return p != null && p.isShowing() ? p : null;
	}

	/** The bills page as the person center opens it, once it has read the balance. */
	private static SimpleBackActivity openBills() throws Exception {
		// The expected text is read before opening, so the wait below ends only after the person
		// center has loaded the current balance.
		String balance = FunctionUtil.formatDouble2f(balance());
		SimpleBackActivity person = openPage(SimpleBackPage.PERSON, null);
		TextView shown = person.findViewById(R.id.tv_bill);
		TBusTestSupport.await(() -> shown.getText().toString().equals(balance));
		click(person.findViewById(R.id.lay_bill));
		return openNext(person, SimpleBackActivity.class);
	}

	private static String billRow(ListView list, int field) {
		// Builds row 0 from the adapter rather than using an on-screen child, so it works before
		// the list is laid out.
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(field)).getText().toString();
	}

	private static CardChargeDialog openCardDialog(Activity a) {
		click(a.findViewById(R.id.tv_card));
		// The cast assumes the tap on tv_card opened the card dialog as the latest dialog.
		return (CardChargeDialog) ShadowDialog.getLatestDialog();
	}

	/** A one-way charter for tomorrow created through the API; its id. */
	private static String createCharter() {
		// 86400000 ms is 24 hours, so departure is one day from now in epoch milliseconds.
		assertTrue(Api.orderCharteredCreate(ApiHelper.GetCasId(), ApiHelper.GetAccessToken(), "北京市", "李四", "13912345678",
				"DC", "1", "10", "前门", "", "" + (System.currentTimeMillis() + 86400000L), "", "").isSuccess());
		// The first search row is taken as the charter just created.
		return "" + Api.getCharteredSearch(ApiHelper.GetCasId(), ApiHelper.GetAccessToken(), 1, 20).getCharterItems().get(0).getId();
	}

	private static Bundle charterArgs(String id) {
		Bundle args = new Bundle();
		// The id is stored as a String, matching the form in which the detail screen receives it.
		args.putSerializable("CHARTEREDID", id);
		return args;
	}

	private static void fillCharter(Activity book, String name, String mobile, String start, String end) {
		((EditText) book.findViewById(R.id.et_contact_name)).setText(name);
		((EditText) book.findViewById(R.id.et_contact_mobile)).setText(mobile);
		((EditText) book.findViewById(R.id.et_start)).setText(start);
		((EditText) book.findViewById(R.id.et_end)).setText(end);
	}

	/** Picks a day in the ChangeBirthDialog the time field opens. */
	private static void pickDate(Activity book, int field, LocalDate day) {
		click(book.findViewById(field));
		Dialog dlg = ShadowDialog.getLatestDialog();
		assertTrue(dlg instanceof ChangeBirthDialog);
		((DatePicker) dlg.findViewById(R.id.datepicker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
		click(dlg.findViewById(R.id.btnOdder));
		// The field then shows the ISO date from LocalDate.toString, such as yyyy-MM-dd.
		assertEquals(day.toString(), ((TextView) book.findViewById(field)).getText().toString());
	}
}
