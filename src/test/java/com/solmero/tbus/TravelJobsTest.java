/*
 * End-to-end Robolectric tests of the travel screens that drive the real activities and fragments
 * against the TBus server replacement started by TBusTestSupport. They check both what the screen
 * shows and the server's state, read back through Api calls. Every test starts from reset, so it
 * runs signed out with a fresh EventBus, and signs in the seed user or a fresh one when it needs a
 * user. Helpers wait for background work (settle, awaitList), imitate taps (clickRow, pickPlace,
 * chooseDays) and read the Baidu map (markers, infoWindowText). Tickets bought for the seed user
 * are collected in bought and refunded after each test.
 */
package com.solmero.tbus;

import static com.solmero.tbus.TBusTestSupport.assertPageStarted;
import static com.solmero.tbus.TBusTestSupport.balance;
import static com.solmero.tbus.TBusTestSupport.click;
import static com.solmero.tbus.TBusTestSupport.clickSure;
import static com.solmero.tbus.TBusTestSupport.idle;
import static com.solmero.tbus.TBusTestSupport.openNext;
import static com.solmero.tbus.TBusTestSupport.openPage;
import static com.solmero.tbus.TBusTestSupport.rows;
import static com.solmero.tbus.TBusTestSupport.signInFreshUser;
import static com.solmero.tbus.TBusTestSupport.sureText;
import static com.solmero.tbus.TBusTestSupport.text;
import static com.solmero.tbus.TBusTestSupport.tipShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melvelix.common.network.ThreadFactory;
import com.melvelix.widget.EmptyLayout;
import com.melvelix.widget.SlidingUpPanelLayout;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.Api;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseActivity;
import com.solmero.tbus.base.BaseListFragment;
import com.solmero.tbus.tbean.LineClassInfoData;
import com.solmero.tbus.tbean.LineClassTicketData;
import com.solmero.tbus.tbean.LineDetialResponse;
import com.solmero.tbus.tbean.LineItem;
import com.solmero.tbus.tbean.OrderDetialResponse;
import com.solmero.tbus.tbean.StationInfo;
import com.solmero.tbus.tbean.SuggestionItem;
import com.solmero.tbus.tbean.TicketMyItem;
import com.solmero.tbus.tbean.TicketOrderCreateResponse;
import com.solmero.tbus.tbean.TicketOrderItem;
import com.solmero.tbus.tui.LineApplyActivity;
import com.solmero.tbus.tui.LineDetialActivity;
import com.solmero.tbus.tui.LineMapActivity;
import com.solmero.tbus.tui.SearchFragment;
import com.solmero.tbus.tui.SimpleBackActivity;
import com.solmero.tbus.tui.SimpleBackPage;
import com.solmero.tbus.tui.TimeTableCtrl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 9: the travel jobs — home map, place and line search, line detail and purchase, line map, tickets, orders, line applications. */
@RunWith(RobolectricTestRunner.class)
public class TravelJobsTest {

	@Before
	public void setUp() throws Exception {
		TBusTestSupport.reset();
	}

	/** The seed user's tickets this test bought; refunded after it, so the shared balance is not drained. */
	private static final List<Long> bought = new ArrayList<>();

	/**
	 * Runs after every test, passed or failed, so tickets from a test that stopped midway are
	 * still refunded.
	 */
	@After
	public void refundBought() throws Exception {
		if (!bought.isEmpty()) {
			// Signs in again so ApiHelper's casId and token are the seed user's, the owner of
			// every id in the list; refund answers are not checked.
			TBusTestSupport.signInSeedUser();
			for (long id : bought) {
				Api.ticketRefund(ApiHelper.GetCasId(), ApiHelper.GetAccessToken(), "" + id);
			}
			// The list is static and shared by all tests, so it is emptied once its ids are
			// refunded.
			bought.clear();
		}
	}

	/* ------------------------------ helpers ------------------------------ */

	/** Runs the main looper until the app's background calls have all answered and been handled. */
	private static void settle() throws Exception {
		// Reads the app's shared network pool directly; the cast holds only while ThreadFactory
		// hands out a ThreadPoolExecutor.
		final ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadFactory.getThreadPool();
		// the pool's counts miss a task between its queue and its worker: quiet on three checks in a row
		final int[] quiet = {0};
		// When all submitted tasks are completed and the main looper is idle, quiet is raised and
		// the check passes only once it reaches 3; any busy check resets it to 0, and (0 > 0)
		// keeps the result false. Example: idle, idle, busy, idle, idle, idle passes on the sixth
		// check.
		TBusTestSupport.await(() -> pool.getCompletedTaskCount() == pool.getTaskCount()
				&& shadowOf(Looper.getMainLooper()).isIdle() ? ++quiet[0] >= 3 : (quiet[0] = 0) > 0);
	}

	/**
	 * Builds whatever activity the intent names, typically one captured with
	 * getNextStartedActivity, with that intent as its own, so its extras reach it.
	 */
	private static Activity open(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<Activity> c = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	private static Fragment fragmentOf(SimpleBackActivity a) {
		// SimpleBackActivity hosts the page's fragment in R.id.container.
		return a.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	private static ListView awaitList(Activity a, final int atLeast) throws Exception {
		// Expects a list with id R.id.listview; rows counts only non-null items, so a footer row
		// never satisfies the wait.
		final ListView lv = a.findViewById(R.id.listview);
		TBusTestSupport.await(() -> rows(lv) >= atLeast);
		return lv;
	}

	private static void clickRow(AdapterView<?> list, int position) {
		// Builds a fresh row view for the position and clicks it with position as the row id, then
		// idles so posted work runs and the click debouncer accepts the next click.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	private static Dialog latestDialog() {
		// Null when no dialog has been shown since the shadows were last reset.
		return ShadowDialog.getLatestDialog();
	}

	/** Types the keyword into the place search opened from the button and picks the first suggestion. */
	private static SuggestionItem pickPlace(BaseActivity a, int buttonId, String keyword) throws Exception {
		click(a.findViewById(buttonId));
		// A second idle after the click's own lets delayed posts from opening the search run
		// before the fragment is looked up.
		idle();
		SearchFragment f = (SearchFragment) a.getSupportFragmentManager().findFragmentByTag("SearchFragment");
		((EditText) f.getView().findViewById(R.id.et_search)).setText(keyword);
		idle(); // the search waits for typing to pause
		final ListView lv = f.getView().findViewById(R.id.lv_list);
		// Suggestions arrive from a background call, so the list is polled rather than read at
		// once.
		TBusTestSupport.await(() -> lv.getAdapter().getCount() > 0);
		// Read before the click, since picking a row closes the search fragment.
		SuggestionItem first = (SuggestionItem) lv.getAdapter().getItem(0);
		clickRow(lv, 0);
		// Picking a suggestion must also remove the search fragment, or later lookups by this tag
		// would find a stale one.
		assertNull(a.getSupportFragmentManager().findFragmentByTag("SearchFragment"));
		return first;
	}

	/** A line search result as LineListFragment hands it to the line detail. */
	private static LineItem lineFrom(double lat, double lng) {
		// getLineSearch takes longitude first, then latitude; an empty result makes get(0) throw.
		return Api.getLineSearch("" + lng, "" + lat, "", "").getLineItems().get(0);
	}

	/** Buys one ticket of line 1 (class index, days from today) through the app's Api calls; the newest ticket. */
	private static TicketMyItem buyTicket(int classIndex, int day) {
		// Uses the signed-in user's credentials, so a user must be signed in before calling.
		String c = ApiHelper.GetCasId();
		String t = ApiHelper.GetAccessToken();
		LineDetialResponse line = Api.getLineDetial(c, t, "1");
		LineClassInfoData cls = line.getLineClassInfoData().get(classIndex);
		LineClassTicketData info = cls.getLineClassTicketResponseList().get(day);
		List<StationInfo> st = line.getStationInfoData();
		// Books from the first station to the last; the arrival times come from the class's list
		// at index 0 and at the last station's index, so that list must be at least as long as the
		// station list.
		TicketOrderCreateResponse created = Api.orderTicketCreate(c, t, "" + cls.getId(), "1", "" + info.getId(),
				"" + st.get(0).getStationId(), "" + st.get(st.size() - 1).getStationId(),
				cls.getStationsArriveTimeList().get(0).getArriveTime(),
				cls.getStationsArriveTimeList().get(st.size() - 1).getArriveTime(), "116.3975", "39.9087");
		assertTrue(created.getMsg(), created.isSuccess());
		// Creating leaves the order to be confirmed; only the confirm takes the fare.
		assertTrue(Api.orderTicketConfirm(c, t, "" + created.getOrderId()).isSuccess());
		// Page 1 with size 1 is taken to be the ticket just bought, so the server must list the
		// newest first.
		TicketMyItem ticket = Api.getUserTicketSearch(c, t, 1, 1).getItems().get(0);
		// Recorded for refundBought.
		bought.add(ticket.getId());
		return ticket;
	}

	private static SimpleBackActivity openTicket(TicketMyItem ticket) throws Exception {
		Bundle b = new Bundle();
		b.putSerializable("TICKET", ticket);
		final SimpleBackActivity a = openPage(SimpleBackPage.TICKETDETIAL, b);
		// The QR image is set only after the ticket's details load, so a drawable marks the page
		// as ready.
		TBusTestSupport.await(() -> ((ImageView) a.findViewById(R.id.iv_erweima)).getDrawable() != null);
		return a;
	}

	private static BaiduMap mapOf(Activity a) {
		return ((MapView) a.findViewById(R.id.bmapView)).getMap();
	}

	private static List<Marker> markers(BaiduMap map) {
		List<Marker> markers = new ArrayList<>();
		// Only markers are kept; the route polyline and any other overlays are skipped.
		for (Overlay o : map.getOverlays()) {
			if (o instanceof Marker) {
				markers.add((Marker) o);
			}
		}
		return markers;
	}

	private static String infoWindowText(BaiduMap map) {
		// The info window's view is read as a TextView, so this throws if none is shown or it
		// holds another view.
		return ((TextView) map.getInfoWindow().getView()).getText().toString();
	}

	/* ------------------------------ 1. home ------------------------------ */

	@Test
	public void homeMovesWithTheFixSearchesWhereTheMapMovesAndHasTabsAndDoubleBack() throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waiting only for the view to exist; settle then waits for the location and nearby search
		// to finish.
		TBusTestSupport.await(() -> main.findViewById(R.id.tvnum) != null);
		settle();
		BaiduMap map = mapOf(main);
		// Both the map centre and the shown location sit at the test location, and ApiHelper holds
		// the same longitude and city.
		assertEquals(39.9087, map.getMapStatus().target.latitude, 1e-6);
		assertEquals(39.9087, map.getLocationData().latitude, 1e-6);
		assertEquals(116.3975, ApiHelper.getLongitude(), 1e-6);
		assertEquals("北京市", ApiHelper.GetLocationCityName());

		// moving the map to 人民广场 searches there: one line in the seed
		map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(31.2304, 121.4737)));
		// Moving the map is enough to start a new search; no button is pressed.
		TBusTestSupport.await(() -> "1".equals(text(main, R.id.tvnum)));

		// the popup opens the lines near the map's centre
		((View) main.findViewById(R.id.tvnum).getParent().getParent()).performClick();
		// The count's grandparent is the clickable popup; its click starts SimpleBackActivity with
		// the map centre as startItem.
		Intent lines = shadowOf(main).getNextStartedActivity();
		SuggestionItem centre = (SuggestionItem) lines.getBundleExtra("BUNDLE_KEY_ARGS").getSerializable("startItem");
		// The centre is passed as a string, so it must equal the new centre's latitude exactly.
		assertEquals("31.2304", centre.getLat());
		SimpleBackActivity list = (SimpleBackActivity) open(lines);
		assertEquals(1, rows(awaitList(list, 1)));

		SlidingUpPanelLayout panel = main.findViewById(R.id.sliding_layout);
		// rb_banhe toggles the sliding panel: the first click expands it, the second collapses it.
		click(main.findViewById(R.id.rb_banhe));
		assertTrue(panel.isPanelExpanded());
		click(main.findViewById(R.id.rb_banhe));
		assertFalse(panel.isPanelExpanded());
		click(main.findViewById(R.id.rb_baoche));
		// rb_baoche starts the BOOKCAR page, and rb_zhuanche shows only a toast.
		assertPageStarted(main, SimpleBackPage.BOOKCAR);
		click(main.findViewById(R.id.rb_zhuanche));
		assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());

		// The two presses come with no time between them, so the second falls within the
		// double-back window and finishes the activity.
		main.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	/* ------------------------------ 2, 3. place and line search ------------------------------ */

	@Test
	public void placeSearchFillsStartAndEndAndTheLineSearchFindsTheLinesBetween() throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TBusTestSupport.await(() -> "北京市".equals(ApiHelper.GetLocationCityName()));
		// With no start chosen, the search refuses with a toast and starts nothing.
		click(main.findViewById(R.id.btn_search));
		assertEquals("请输入出发位置", ShadowToast.getTextOfLatestToast());

		SuggestionItem start = pickPlace(main, R.id.btn_inputStart, "天安门");
		Button startButton = main.findViewById(R.id.btn_inputStart);
		assertEquals("天安门广场", startButton.getText().toString());
		// The button's tag holds the picked SuggestionItem, and its text holds the place name.
		assertEquals(start.getLat(), ((SuggestionItem) startButton.getTag()).getLat());
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_clear_start).getVisibility());
		pickPlace(main, R.id.btn_inputEnd, "国贸");
		assertEquals("国贸大厦", text(main, R.id.btn_inputEnd));

		click(main.findViewById(R.id.btn_search));
		// The search passes start and end to a SimpleBackActivity showing the lines between them.
		SimpleBackActivity lines = openNext(main, SimpleBackActivity.class);
		ListView lv = awaitList(lines, 1);
		assertEquals(1, rows(lv));
		LineItem line = (LineItem) lv.getAdapter().getItem(0);
		assertEquals("国贸", line.getOffStationName());
		clickRow(lv, 0);
		Intent detail = shadowOf(lines).getNextStartedActivity();
		assertEquals(LineDetialActivity.class.getName(), detail.getComponent().getClassName());
		// A row click hands the chosen LineItem to the line detail under LINEDATA.
		assertEquals(line.getId(), ((LineItem) detail.getSerializableExtra("LINEDATA")).getId());

		// Clearing the end empties the button's text and tag and hides the clear icon.
		click(main.findViewById(R.id.iv_clear_end));
		assertEquals("", text(main, R.id.btn_inputEnd));
		assertNull(main.findViewById(R.id.btn_inputEnd).getTag());
		assertEquals(View.GONE, main.findViewById(R.id.iv_clear_end).getVisibility());
	}

	@Test
	public void placeSearchKeepsToTheChosenCity() throws Exception {
		// The located city and the user's chosen city differ, so the search must use the chosen
		// one.
		ApiHelper.SetLocationCityName("北京市");
		ApiHelper.SetUserSelectCityName("上海市");
		ActivityController<LineApplyActivity> c = Robolectric.buildActivity(LineApplyActivity.class).setup();
		LineApplyActivity a = c.get();
		// The keyword matches places in both cities; the first suggestion has to come from the
		// chosen city.
		SuggestionItem place = pickPlace(a, R.id.btn_inputStart, "广场"); // 天安门广场 is in 北京市
		assertEquals("上海市", place.getCity());
		assertEquals("人民广场", text(a, R.id.btn_inputStart));

		// the search open while the screen is recreated (a rotation) still fills its button
		click(a.findViewById(R.id.btn_inputEnd));
		// The recreated activity is a new instance, so the search fragment is looked up on it by
		// tag.
		a = c.recreate().get();
		SearchFragment f = (SearchFragment) a.getSupportFragmentManager().findFragmentByTag("SearchFragment");
		((EditText) f.getView().findViewById(R.id.et_search)).setText("广场");
		idle();
		final ListView lv = f.getView().findViewById(R.id.lv_list);
		TBusTestSupport.await(() -> lv.getAdapter().getCount() > 0);
		clickRow(lv, 0);
		// The pick lands on the recreated activity's button, not on the destroyed one.
		assertEquals("人民广场", text(a, R.id.btn_inputEnd));
	}

	@Test
	public void noLineFoundOffersTheLineApplication() throws Exception {
		// The start and end are far apart and lie in different cities, so the line search finds
		// nothing.
		SuggestionItem start = new SuggestionItem();
		start.setLat("31.2304");
		start.setLng("121.4737");
		SuggestionItem end = new SuggestionItem();
		end.setLat("39.9092");
		end.setLng("116.4595");
		Bundle b = new Bundle();
		b.putSerializable("startItem", start);
		b.putSerializable("endItem", end);
		final SimpleBackActivity lines = openPage(SimpleBackPage.LINE, b);
		final EmptyLayout empty = lines.findViewById(R.id.error_layout);
		// EmptyLayout switches to NODATA once the empty answer is handled.
		TBusTestSupport.await(() -> empty.getErrorState() == EmptyLayout.NODATA);
		Button apply = lines.findViewById(R.id.btn_fctitlebar_right);
		assertEquals("发起线路", apply.getText().toString());
		// The title bar's right button opens the line application.
		apply.performClick();
		assertEquals(LineApplyActivity.class.getName(), shadowOf(lines).getNextStartedActivity().getComponent().getClassName());
	}

	/* ------------------------------ 4, 5. line detail, purchase, line map ------------------------------ */

	private static LineDetialActivity openLineDetail() throws Exception {
		// The LINEDATA extra is a real search result, as the line list would pass it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineDetialActivity.class);
		intent.putExtra("LINEDATA", lineFrom(39.9087, 116.3975)); // 天安门广场: line 1 first
		final LineDetialActivity a = (LineDetialActivity) open(intent);
		// Stations are added once the line detail loads; the extra idle then runs the delayed
		// preselect.
		TBusTestSupport.await(() -> ((LinearLayout) a.findViewById(R.id.lay_stations)).getChildCount() > 0);
		idle();
		return a;
	}

	/** Taps the first `days` days on sale in the timetable's calendar. */
	private static void chooseDays(LineDetialActivity a, int days) {
		// Searches the whole calendar card, since the cells of the chosen class may span several
		// grids.
		List<GridView> grids = new ArrayList<>();
		collectGrids(a.findViewById(R.id.calendarCard), grids);
		int chosen = 0;
		for (GridView gv : grids) {
			for (int i = 0; i < gv.getAdapter().getCount() && chosen < days; i++) {
				TimeTableCtrl.TicketCell cell = (TimeTableCtrl.TicketCell) gv.getAdapter().getItem(i);
				// Only cells with a ticket whose status is VALID are tapped; cells without a
				// ticket are skipped.
				if (cell.ticket != null && "VALID".equals(cell.ticket.getStatus())) {
					// The click goes to a freshly built cell view, which carries the adapter's
					// click handling.
					gv.getAdapter().getView(i, null, gv).performClick();
					chosen++;
				}
			}
		}
		// Fails if fewer days than asked are on sale.
		assertEquals(days, chosen);
	}

	private static void collectGrids(View v, List<GridView> grids) {
		// A GridView is not searched further; every other ViewGroup is searched child by child.
		if (v instanceof GridView) {
			grids.add((GridView) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collectGrids(((ViewGroup) v).getChildAt(i), grids);
			}
		}
	}

	@Test
	public void lineDetailShowsStationsAndClassesAndBuysTheChosenDaysFromTheBalance() throws Exception {
		TBusTestSupport.signInSeedUser();
		// Read before buying so the assertion after purchase checks the exact amount taken.
		double before = balance();
		LineDetialActivity a = openLineDetail();
		assertEquals(7, ((LinearLayout) a.findViewById(R.id.lay_stations)).getChildCount());
		assertEquals(3, ((RadioGroup) a.findViewById(R.id.hlistview_radiogroup)).getChildCount());
		assertTrue(text(a, R.id.tv_start).startsWith("天安门东"));

		// Ordering before any day is chosen only shows a toast.
		click(a.findViewById(R.id.btnOdder));
		assertEquals("请先选择车票!", ShadowToast.getTextOfLatestToast());

		chooseDays(a, 2);
		assertEquals("已选择2张票", text(a, R.id.tv_ticket_count));
		click(a.findViewById(R.id.btnOdder));
		// Two tickets make a total of 16.00, and the confirm must show that total before it is
		// accepted.
		TBusTestSupport.await(() -> latestDialog().isShowing() && sureText().contains("16.00"));
		clickSure();
		TBusTestSupport.await(() -> sureText().startsWith("购票成功"));
		// The balance must drop by the same 16, within 0.001.
		assertEquals(before - 16, balance(), 0.001);
		// The newest order comes first, and it must carry both stations and both tickets.
		TicketOrderItem order = Api.getOrderTicketSearch(ApiHelper.GetCasId(), ApiHelper.GetAccessToken(), 1, 1).getItems().get(0);
		assertEquals("天安门东", order.getOnStationName());
		assertEquals("国贸", order.getOffStationName());
		assertEquals(2, order.getTicketCount());
		// Each ticket of the order is recorded so refundBought returns the 16 afterwards.
		for (TicketMyItem t : Api.orderDetialGet(ApiHelper.GetCasId(), ApiHelper.GetAccessToken(), "" + order.getId()).getItems()) {
			bought.add(t.getId());
		}
		// OK in the success dialog opens the user's tickets.
		clickSure(); // 详情
		assertPageStarted(a, SimpleBackPage.TICKETMY);
	}

	@Test
	public void aShortBalanceIsRefusedWithTheServersMessageAndOffersRecharge() throws Exception {
		// A fresh user has a balance of 0, so even one ticket cannot be paid.
		signInFreshUser();
		LineDetialActivity a = openLineDetail();
		chooseDays(a, 1);
		click(a.findViewById(R.id.btnOdder));
		// The refusal text is the server's, shown in the confirm dialog.
		TBusTestSupport.await(() -> latestDialog() != null && latestDialog().findViewById(R.id.tvInfo) != null
				&& "余额不足，请先充值".equals(sureText()));
		clickSure();
		// OK in that dialog leads to recharging.
		assertPageStarted(a, SimpleBackPage.CHARGE);
	}

	@Test
	public void lineMapDrawsTheStationsAndRouteAndShowsATappedStation() throws Exception {
		LineDetialActivity detail = openLineDetail();
		((LinearLayout) detail.findViewById(R.id.lay_stations)).getChildAt(2).performClick();
		LineMapActivity map = openNext(detail, LineMapActivity.class);
		BaiduMap m = mapOf(map);
		List<Marker> markers = markers(m);
		// Seven station markers plus one route polyline make eight overlays, with the polyline
		// first and one point per station.
		assertEquals(7, markers.size());
		assertEquals(8, m.getOverlays().size());
		assertTrue(m.getOverlays().get(0) instanceof Polyline);
		assertEquals(7, ((Polyline) m.getOverlays().get(0)).getPoints().size());
		// The tapped station's name is shown in the info window.
		assertEquals("王府井", infoWindowText(m));
		// Tapping the last marker moves the info window to the last station.
		m.getOnMarkerClickListener().onMarkerClick(markers.get(6));
		assertEquals("国贸", infoWindowText(m));
	}

	/* ------------------------------ 6. tickets ------------------------------ */

	@Test
	public void myTicketsOpenTheDetailWithTheQrCodeAndUseTheTicket() throws Exception {
		TBusTestSupport.signInSeedUser();
		// Class 0 for today, so the ticket can be used today.
		TicketMyItem ticket = buyTicket(0, 0);
		SimpleBackActivity list = openPage(SimpleBackPage.TICKETMY, new Bundle());
		ListView lv = awaitList(list, 1);
		// The ticket just bought is the first row.
		assertEquals(ticket.getId(), ((TicketMyItem) lv.getAdapter().getItem(0)).getId());
		clickRow(lv, 0);
		SimpleBackActivity a = openNext(list, SimpleBackActivity.class);
		TBusTestSupport.await(() -> ((ImageView) a.findViewById(R.id.iv_erweima)).getDrawable() != null);

		// Reads every pixel of the QR image and decodes it with ZXing; the text must equal the
		// check number the server holds for the ticket.
		Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_erweima)).getDrawable()).getBitmap();
		int[] px = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
		assertEquals(Api.getUserTicketDetial(ApiHelper.GetCasId(), ApiHelper.GetAccessToken(), "" + ticket.getId()).getTicketCheckNo(), read);

		// A second page for tomorrow's ticket stays open while the first ticket is used.
		SimpleBackActivity other = openTicket(buyTicket(0, 1)); // another ticket page open meanwhile
		click(a.findViewById(R.id.tv_onBus));
		clickSure();
		// Using the ticket updates both the page's status and the server's record.
		TBusTestSupport.await(() -> "验票通过".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已使用", text(a, R.id.tv_ticketStatus));
		assertEquals("USED", Api.getUserTicketDetial(ApiHelper.GetCasId(), ApiHelper.GetAccessToken(), "" + ticket.getId()).getStatus());
		// each page handles only its own use and refund
		assertEquals("未使用", text(other, R.id.tv_ticketStatus));
		// Refunding the other ticket leaves the first page's status as it was.
		click(other.findViewById(R.id.tv_ticketcancle));
		clickSure();
		TBusTestSupport.await(() -> "退票成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已使用", text(a, R.id.tv_ticketStatus));
	}

	@Test
	public void myTicketsComePageByPage() throws Exception {
		TBusTestSupport.signInSeedUser();
		// Days 5 and 6 of class 2 are used by no other test.
		TicketMyItem older = buyTicket(2, 5);
		TicketMyItem newer = buyTicket(2, 6);
		// PAGE_SIZE is static, so each page of the list holds one row, and the finally block
		// restores 20 for later tests.
		BaseListFragment.PAGE_SIZE = 1;
		try {
			SimpleBackActivity list = openPage(SimpleBackPage.TICKETMY, new Bundle());
			ListView lv = awaitList(list, 1);
			idle();
			// Newer tickets come first, so the first page holds the later purchase.
			assertEquals(newer.getId(), ((TicketMyItem) lv.getAdapter().getItem(0)).getId());
			((BaseListFragment<?>) fragmentOf(list)).onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			awaitList(list, 2);
			assertEquals(older.getId(), ((TicketMyItem) lv.getAdapter().getItem(1)).getId());
			// a ticket whose day came back empty still shows its row
			((TicketMyItem) lv.getAdapter().getItem(1)).setBelongDate("");
			assertEquals("", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_time2)).getText().toString());

			// another list open at the same time refreshes while this one refreshes
			SimpleBackActivity orders = openPage(SimpleBackPage.ORDERLIST, new Bundle());
			awaitList(orders, 1);
			settle();
			((BaseListFragment<?>) fragmentOf(list)).onRefresh();
			((BaseListFragment<?>) fragmentOf(orders)).onRefresh();
			// Right after both refreshes start, the orders list must still show its refreshing
			// state.
			assertTrue(((SwipeRefreshLayout) orders.findViewById(R.id.swiperefreshlayout)).isRefreshing());
			// Waits until both refreshes have answered.
			settle();
		} finally {
			BaseListFragment.PAGE_SIZE = 20;
		}
	}

	@Test
	public void refundReturnsTheMoneyAndUsingOnAnotherDayShowsTheServersRefusal() throws Exception {
		TBusTestSupport.signInSeedUser();
		// Bought for tomorrow, so the server refuses to let it be used today.
		TicketMyItem tomorrow = buyTicket(0, 1);
		// Read after buying so the refund can be checked against it.
		double before = balance();
		final SimpleBackActivity a = openTicket(tomorrow);

		click(a.findViewById(R.id.tv_onBus));
		clickSure();
		// The refusal arrives as an AlertDialog with the server's message, and it is dismissed
		// before the refund.
		TBusTestSupport.await(() -> tipShown("非乘车当日，车票不能使用"));
		latestDialog().dismiss();

		click(a.findViewById(R.id.tv_ticketcancle));
		clickSure();
		TBusTestSupport.await(() -> "退票成功".equals(ShadowToast.getTextOfLatestToast()));
		// After a refund the refund button is hidden, the balance regains the ticket's actual fee,
		// and the server marks the ticket REFUND.
		assertEquals(View.GONE, a.findViewById(R.id.tv_ticketcancle).getVisibility());
		assertEquals(before + tomorrow.getActualFee(), balance(), 0.001);
		assertEquals("REFUND", Api.getUserTicketDetial(ApiHelper.GetCasId(), ApiHelper.GetAccessToken(), "" + tomorrow.getId()).getStatus());
	}

	@Test
	public void callDriverDialsTheBusOrElseTheServiceNumber() throws Exception {
		TBusTestSupport.signInSeedUser();
		SimpleBackActivity withBus = openTicket(buyTicket(0, 2)); // class T101 has a bus arranged
		click(withBus.findViewById(R.id.btn_calldriver));
		// With a bus arranged, the button dials the bus's number.
		assertEquals("tel:13900139000", shadowOf(withBus).getNextStartedActivity().getData().toString());
		SimpleBackActivity noBus = openTicket(buyTicket(2, 2));
		// With no bus arranged, the button reads as a service call and opens the dialer with
		// ApiHelper's service number.
		assertEquals("联系客服", text(noBus, R.id.btn_calldriver));
		click(noBus.findViewById(R.id.btn_calldriver));
		Intent dial = shadowOf(noBus).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + ApiHelper.getSericeCall(), dial.getData().toString());
	}

	@Test
	public void aTicketTheServerDoesNotFindOffersRetryOrLeave() throws Exception {
		// A fresh user owns no tickets, so ticket 1 is not found for this user.
		signInFreshUser();
		TicketMyItem notMine = new TicketMyItem();
		notMine.setId(1);
		Bundle b = new Bundle();
		b.putSerializable("TICKET", notMine);
		SimpleBackActivity a = openPage(SimpleBackPage.TICKETDETIAL, b);
		// The failure shows a confirm dialog that offers to retry or to leave.
		TBusTestSupport.await(() -> latestDialog().findViewById(R.id.tvInfo) != null && "未获取到票务信息".equals(sureText()));
		click(a.findViewById(R.id.iv_linemap)); // the route map goes by the ticket's id, detail or not
		assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("TICKETID"));
		// Cancel in that dialog closes the page.
		latestDialog().findViewById(R.id.btncancle).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void theTicketDetailOpensTheTicketsLineMap() throws Exception {
		TBusTestSupport.signInSeedUser();
		// Class 1, day 3.
		SimpleBackActivity a = openTicket(buyTicket(1, 3)); // class T102: no bus arranged, so none has set off
		click(a.findViewById(R.id.iv_linemap));
		final LineMapActivity map = openNext(a, LineMapActivity.class);
		// Markers are drawn after the ticket's route loads.
		TBusTestSupport.await(() -> markers(mapOf(map)).size() == 7);
		assertEquals("天安门西", infoWindowText(mapOf(map))); // the bus is shown at the first station
	}

	/* ------------------------------ 7. orders ------------------------------ */

	@Test
	public void myOrdersOpenTheOrderDetailWithItsTickets() throws Exception {
		TBusTestSupport.signInSeedUser();
		// Class 1, day 4: one ticket in a new order, which becomes the first row of the order
		// list.
		TicketMyItem ticket = buyTicket(1, 4);
		SimpleBackActivity list = openPage(SimpleBackPage.ORDERLIST, new Bundle());
		ListView lv = awaitList(list, 1);
		TicketOrderItem order = (TicketOrderItem) lv.getAdapter().getItem(0);
		assertEquals(ticket.getOrderId(), order.getId());
		clickRow(lv, 0);
		final SimpleBackActivity a = openNext(list, SimpleBackActivity.class);
		// The header shows the order number from the list row.
		assertEquals("订单号：" + order.getOrderNo(), text(a, R.id.tv_orderNo));
		final LinearLayout tickets = a.findViewById(R.id.lay_tickets);
		// Each ticket of the order gets one cell, added after the detail loads.
		TBusTestSupport.await(() -> tickets.getChildCount() == 1);
		tickets.getChildAt(0).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		// A ticket cell opens that ticket's detail page with the ticket in its args.
		assertEquals(ticket.getId(), ((TicketMyItem) detail.getBundleExtra("BUNDLE_KEY_ARGS").getSerializable("TICKET")).getId());
		// a ticket whose day came back empty still gets its cell
		OrderDetialResponse undated = Api.orderDetialGet(ApiHelper.GetCasId(), ApiHelper.GetAccessToken(), "" + order.getId());
		undated.getItems().get(0).setBelongDate("");
		// The response is posted on the default EventBus, and the cell is checked right after with
		// no idle, so the page must rebuild its cells while the event is being posted.
		EventBus.getDefault().post(undated);
		assertEquals("", ((TextView) tickets.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
	}

	/* ------------------------------ 8. line applications ------------------------------ */

	@Test
	public void aLineApplicationNeedsStartEndAndTimeAndShowsInMyApplications() throws Exception {
		// Each missing field gets its own toast, checked in order: start, end, then time.
		signInFreshUser();
		final LineApplyActivity a = Robolectric.buildActivity(LineApplyActivity.class).setup().get();
		click(a.findViewById(R.id.btn_ok));
		assertEquals("请输入出发位置", ShadowToast.getTextOfLatestToast());
		pickPlace(a, R.id.btn_inputStart, "中关村");
		click(a.findViewById(R.id.btn_ok));
		assertEquals("请输入目的位置", ShadowToast.getTextOfLatestToast());
		pickPlace(a, R.id.btn_inputEnd, "国贸");
		click(a.findViewById(R.id.btn_ok));
		assertEquals("请输入出发时间", ShadowToast.getTextOfLatestToast());

		click(a.findViewById(R.id.btn_gotime));
		AlertDialog pick = (AlertDialog) latestDialog();
		// The dialog's TimePicker is set to 8:05; OK writes it to the button zero-padded as 08:05.
		TimePicker tp = pick.findViewById(R.id.timepicker);
		tp.setCurrentHour(8);
		tp.setCurrentMinute(5);
		pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("08:05", text(a, R.id.btn_gotime));
		click(a.findViewById(R.id.btn_ok));
		// A successful submit finishes the activity and shows a toast.
		TBusTestSupport.await(() -> a.isFinishing());
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

		SimpleBackActivity list = openPage(SimpleBackPage.LINEAPPLYLIST, new Bundle());
		ListView lv = awaitList(list, 1);
		// The fresh user's only application is the one just sent.
		assertEquals(1, rows(lv));
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("08:05", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
		assertEquals("国贸大厦", ((TextView) row.findViewById(R.id.tv_end)).getText().toString());
		clickRow(lv, 0);
		// A row click opens a map with two markers, start and end, the end being the second.
		LineMapActivity map = openNext(list, LineMapActivity.class);
		List<Marker> ends = markers(mapOf(map));
		assertEquals(2, ends.size());
		assertEquals(39.9092, ends.get(1).getPosition().latitude, 1e-6);
	}
}
