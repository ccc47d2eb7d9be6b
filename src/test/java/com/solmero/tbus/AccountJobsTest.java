/*
 * End-to-end tests of the account flows against the local test server reached through
 * TBusTestSupport. They cover SMS sign-in, session expiry and logout, the person center, profile
 * edit, city choice, settings and feedback. Each test starts from TBusTestSupport.reset, builds
 * real activities with Robolectric, clicks views and uses await until background calls land.
 * Results are checked in the UI, in preferences through SPUtils, and on the server through Api
 * calls. Online config values changed by a test are cleared in tearDown.
 */
package com.solmero.tbus;

import static com.solmero.tbus.TBusTestSupport.click;
import static com.solmero.tbus.TBusTestSupport.clickSure;
import static com.solmero.tbus.TBusTestSupport.newMobile;
import static com.solmero.tbus.TBusTestSupport.openPage;
import static com.solmero.tbus.TBusTestSupport.signInFreshUser;
import static com.solmero.tbus.TBusTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.melvelix.common.cache.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.Api;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.login.LoginActivity;
import com.solmero.tbus.tbean.CityItem;
import com.solmero.tbus.tbean.SuggestionItem;
import com.solmero.tbus.tbean.UserInfoResponse;
import com.solmero.tbus.tui.SetActivity;
import com.solmero.tbus.tui.SimpleBackActivity;
import com.solmero.tbus.tui.SimpleBackPage;
import com.solmero.tbus.web.WebSiteActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Reply;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: sign-in, session, person center, profile edit, city choice, settings, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	@Before
	public void setUp() throws Exception {
		// Starts every test from a clean state; personCenterSignedOutAsksToSignIn, for one, relies
		// on no user being signed in.
		TBusTestSupport.reset();
	}

	@After
	public void tearDown() {
		// These are the online config keys the settings tests set. Setting them back to empty lets
		// later tests see the unconfigured behaviour, such as the default service number.
		for (String key : new String[] {"new_version", "download_url", "service_call"}) {
			MobclickAgent.setConfigParamForTest(key, "");
		}
	}

	private static void setText(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** The page (or activity) the click on the view opens. */
	private static Intent opened(Activity a, int id) {
		// Returns the next activity started after the click, or null if it started none, which
		// makes the caller's assertion fail.
		click(a.findViewById(id));
		return shadowOf(a).getNextStartedActivity();
	}

	private static void assertOpens(Class<?> activity, Intent intent) {
		assertEquals(activity.getName(), intent.getComponent().getClassName());
	}

	/* ============================== job 1: sign in by SMS code ============================== */

	@Test
	public void signInBySmsCode() throws Exception {
		// A fresh number, so the nickname checked at the end is the one a new user gets.
		String mobile = newMobile();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		setText(login, R.id.et_mobile, mobile);
		click(login.findViewById(R.id.btnCode));
		// The code request is asynchronous; the verify id appearing in preferences shows that the
		// server answered.
		TBusTestSupport.await(() -> !SPUtils.getString(Config.APP_CONTEXT, LoginActivity.SAVE_VERIFY_ID).isEmpty());
		assertEquals("60秒后重发", text(login, R.id.btnCode));
		assertFalse(login.findViewById(R.id.btnCode).isEnabled());
		// The first code request also uploads device info, which is recorded under this preference
		// key.
		assertFalse("device info uploaded", SPUtils.getString(Config.APP_CONTEXT, "is_first_time_launch").isEmpty());

		String verifyId = SPUtils.getString(Config.APP_CONTEXT, LoginActivity.SAVE_VERIFY_ID);
		// The test server gives back the code it issued for this verify id, as the SMS would.
		setText(login, R.id.et_msg_key, TBusTestSupport.server().verifyCode(verifyId));
		List<URI> sent = new CopyOnWriteArrayList<>();
		ProxySelector direct = ProxySelector.getDefault();
		// Sends every connection direct while recording its URI, so the query of the sign-in
		// request can be read afterwards.
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				sent.add(uri);
				return Collections.singletonList(Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException e) {
			}
		});
		try {
			click(login.findViewById(R.id.btn_login));
			TBusTestSupport.await(login::isFinishing);
		} finally {
			// Restores the default selector even if the wait throws, so later tests are not
			// affected.
			ProxySelector.setDefault(direct);
		}
		// the code travels only RSA-encrypted (c), never beside it in plain text
		URI sign = sent.stream().filter(u -> u.getPath().endsWith("user/simple/login")).findFirst().get();
		assertTrue(sign.getRawQuery().contains("&c=") && !sign.getRawQuery().contains("verifyCode="));
		assertTrue(ApiHelper.IsLogined());
		// The saved user JSON must hold the same access token that is kept in memory.
		assertTrue(SPUtils.getString(Config.APP_CONTEXT, "user").contains(ApiHelper.GetAccessToken()));
		// The default nickname is the prefix plus the last four digits; substring(7) of eleven
		// digits gives those four.
		assertEquals("乘客" + mobile.substring(7), ApiHelper.GetNickname());
		// 0000 from checkBind shows that the server accepts the new cas id and token together.
		assertEquals("0000", Api.checkBind(ApiHelper.GetCasId(), ApiHelper.GetAccessToken()).getCode());
	}

	@Test
	public void signInRefusesBadMobileMissingCodeAndWrongCode() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Seven digits fail the mobile check before any request, so the button stays enabled and
		// no countdown starts.
		setText(login, R.id.et_mobile, "1390000");
		click(login.findViewById(R.id.btnCode));
		assertEquals(login.getString(R.string.tip_illegal_mobile), ShadowToast.getTextOfLatestToast());
		assertTrue(login.findViewById(R.id.btnCode).isEnabled());

		setText(login, R.id.et_mobile, newMobile());
		setText(login, R.id.et_msg_key, "123456");
		click(login.findViewById(R.id.btn_login));
		// Signing in before any code was requested is refused locally, with a toast.
		assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

		click(login.findViewById(R.id.btnCode));
		TBusTestSupport.await(() -> !SPUtils.getString(Config.APP_CONTEXT, LoginActivity.SAVE_VERIFY_ID).isEmpty());
		String code = TBusTestSupport.server().verifyCode(SPUtils.getString(Config.APP_CONTEXT, LoginActivity.SAVE_VERIFY_ID));
		// Picks a six-digit code that cannot equal the issued one.
		setText(login, R.id.et_msg_key, code.equals("000000") ? "111111" : "000000");
		click(login.findViewById(R.id.btn_login));
		// A wrong code is reported in an alert dialog, not a toast. Prefixing "" turns a null
		// message into the text null instead of throwing.
		TBusTestSupport.await(() -> "验证码错误".equals("" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		assertFalse(ApiHelper.IsLogined());
		assertFalse(login.isFinishing());
	}

	/* ============================== job 2: session ============================== */

	@Test
	public void expiredSessionSendsUserToLogin() throws Exception {
		// Saves a user whose token the server does not accept, so launching the main screen meets
		// an expired session.
		Config.SaveUser(Config.APP_CONTEXT, new JSONObject("{\"casId\":1,\"accessToken\":\"expired-token\",\"nickName\":\"乘客\"}"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TBusTestSupport.await(main::isFinishing);
		assertOpens(LoginActivity.class, shadowOf(main).getNextStartedActivity());
		assertEquals("用户信息过期，需重新登录", ShadowToast.getTextOfLatestToast());
		// Expiry clears both the user in memory and its saved copy.
		assertNull(Config.User);
		assertEquals("", SPUtils.getString(Config.APP_CONTEXT, "user"));
	}

	@Test
	public void logoutFromSettingsEndsSessionAndOpensLoginFromMap() throws Exception {
		// The main screen is started first and kept, so its resume after logout can be checked.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		signInFreshUser();
		String casId = ApiHelper.GetCasId();
		String token = ApiHelper.GetAccessToken();
		// Stops the main screen while settings is in front, as it would be on leaving it.
		main.pause().stop();
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		click(set.findViewById(R.id.btn_logout));
		// Confirms the logout question.
		clickSure();
		TBusTestSupport.await(set::isFinishing);
		assertNull(Config.User);
		// The old token now gets 3001, the code for a session the server no longer accepts, so
		// logout also ended it on the server.
		assertEquals("3001", Api.checkBind(casId, token).getCode());
		main.start().resume();
		// On resume, the main screen finds no user, opens login and finishes itself.
		assertOpens(LoginActivity.class, shadowOf(main.get()).getNextStartedActivity());
		assertTrue(main.get().isFinishing());
	}

	/* ============================== job 3: person center ============================== */

	@Test
	public void personCenterSignedOutAsksToSignIn() throws Exception {
		SimpleBackActivity a = openPage(SimpleBackPage.PERSON, null);
		// Signed out, the name row shows a sign-in prompt and the avatar opens login.
		assertEquals("请先登录", text(a, R.id.tv_name));
		assertOpens(LoginActivity.class, opened(a, R.id.iv_item_icon));
	}

	@Test
	public void personCenterShowsUserAndOpensEachRow() throws Exception {
		String mobile = signInFreshUser();
		SimpleBackActivity a = openPage(SimpleBackPage.PERSON, null);
		// Profile fields load asynchronously; the mobile number appearing marks that the load
		// finished.
		TBusTestSupport.await(() -> mobile.equals(text(a, R.id.tv_mobile)));
		assertEquals("乘客" + mobile.substring(7), text(a, R.id.tv_name));
		// A new user starts with zero bill and score and VIP level 0.
		assertEquals("0", text(a, R.id.tv_bill));
		assertEquals("0", text(a, R.id.tv_sore));
		assertEquals("VIP0", text(a, R.id.tv_vip));
		// The avatar URL points at the test server's port and cas id. startsWith allows extra text
		// after it.
		String ico = "http://127.0.0.1:" + TBusTestSupport.server().getPort() + "/avatar/" + ApiHelper.GetCasId() + ".png";
		assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) a.findViewById(R.id.iv_item_icon)).startsWith(ico));

		// Each pair is a view id and the page value its click must put under BUNDLE_KEY_PAGE in
		// the intent it starts.
		int[][] rows = {{R.id.tv_name, SimpleBackPage.PERSONEDIT.getValue()}, {R.id.lay_bill, SimpleBackPage.BILL.getValue()},
				{R.id.tv_vip, SimpleBackPage.VIPLIST.getValue()}, {R.id.item_orders, SimpleBackPage.ORDERLIST.getValue()},
				{R.id.item_tickets, SimpleBackPage.TICKETMY.getValue()}, {R.id.item_orderbus, SimpleBackPage.CHARTERLIST.getValue()},
				{R.id.item_dingzhi, SimpleBackPage.LINEAPPLYLIST.getValue()}, {R.id.item_city, SimpleBackPage.CITYLIST.getValue()},
				{R.id.item_myabout, SimpleBackPage.ABOUT.getValue()}};
		for (int[] row : rows) {
			assertEquals(row[1], opened(a, row[0]).getIntExtra("BUNDLE_KEY_PAGE", 0));
		}
		// Settings opens as its own activity, not as a page value.
		assertOpens(SetActivity.class, opened(a, R.id.item_myset));
	}

	/* ============================== job 4: profile edit ============================== */

	@Test
	public void profileEditIsSavedOnServerAndShownInPersonCenter() throws Exception {
		String mobile = signInFreshUser();
		SimpleBackActivity person = openPage(SimpleBackPage.PERSON, null);
		TBusTestSupport.await(() -> mobile.equals(text(person, R.id.tv_mobile)));
		Intent editIntent = opened(person, R.id.tv_name);
		// Builds the edit page from the very intent the person center started, so it receives the
		// same extras.
		SimpleBackActivity edit = Robolectric.buildActivity(SimpleBackActivity.class, editIntent).setup().get();
		assertEquals("乘客" + mobile.substring(7), text(edit, R.id.et_nickame));

		// An empty nickname is refused locally, before any request.
		setText(edit, R.id.et_nickame, "");
		click(edit.findViewById(R.id.btn_publish));
		assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

		setText(edit, R.id.et_nickame, "小王");
		((Spinner) edit.findViewById(R.id.spinner_sex)).setSelection(1);
		// The spinner's selection reaches its listener through the main looper. Idling it first
		// makes sure the choice is recorded before publishing.
		shadowOf(Looper.getMainLooper()).idle();
		click(edit.findViewById(R.id.btn_publish));
		TBusTestSupport.await(edit::isFinishing);
		assertEquals("信息更新成功", ShadowToast.getTextOfLatestToast());
		// The person center, still open, shows the new name without being rebuilt.
		assertEquals("小王", text(person, R.id.tv_name));
		UserInfoResponse onServer = Api.getUserInfo();
		assertEquals("小王", onServer.getNickName());
		// Spinner position 1 is saved on the server as gender W.
		assertEquals("W", onServer.getGender());
	}

	/* ============================== job 5: city choice ============================== */

	@Test
	public void cityChoiceIsSavedShownAndUsedByPlaceSearch() throws Exception {
		SimpleBackActivity cities = openPage(SimpleBackPage.CITYLIST, null);
		ListView list = cities.findViewById(R.id.listview);
		// Waits until the list holds a loaded, non-null first item.
		TBusTestSupport.await(() -> list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) != null);
		// Loading the list also stores it in the city cache, which counts as fresh within 24
		// hours.
		assertTrue(Config.IsCacheDataAvailable(24, "CITY_TS", "CITY_JSON"));
		// Stays -1 if the list has no such city, and the selection check below then fails.
		int shanghai = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			CityItem c = (CityItem) list.getAdapter().getItem(i);
			if (c != null && "上海市".equals(c.getName())) {
				shanghai = i;
			}
		}
		// Clicking an item saves that city as the user's choice.
		list.performItemClick(null, shanghai, shanghai);
		assertEquals("上海市", ApiHelper.GetUserSelectCityName());

		assertEquals("上海市", text(openPage(SimpleBackPage.PERSON, null), R.id.tv_city));

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Place search opens from the start-point button; its search field appears later, hence
		// the wait.
		click(main.findViewById(R.id.btn_inputStart));
		TBusTestSupport.await(() -> main.findViewById(R.id.et_search) != null);
		EditText search = main.findViewById(R.id.et_search);
		search.setText("广场");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ListView found = main.findViewById(R.id.lv_list);
		TBusTestSupport.await(() -> found.getAdapter().getCount() > 0);
		for (int i = 0; i < found.getAdapter().getCount(); i++) {
			// Every suggestion must come from the chosen city, which shows that search is scoped
			// by it.
			assertEquals("上海市", ((SuggestionItem) found.getAdapter().getItem(i)).getCity());
		}
	}

	/* ============================== job 6: settings and about ============================== */

	@Test
	public void settingsCallServicePrivacyFeedbackAndAbout() throws Exception {
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		Intent dial = opened(set, R.id.tv_app_contact);
		// With service_call unset, dialing uses the built-in number; setting the key replaces it.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
		MobclickAgent.setConfigParamForTest("service_call", "4008001234");
		assertEquals("tel:4008001234", opened(set, R.id.tv_app_contact).getDataString());

		Intent privacy = opened(set, R.id.tv_yinsi);
		assertOpens(WebSiteActivity.class, privacy);
		String url = privacy.getStringExtra("param_wap_url");
		set.getAssets().open(url.substring("file:///android_asset/".length())).close();
		// The web page activity must start from that intent without throwing.
		Robolectric.buildActivity(WebSiteActivity.class, privacy).setup();

		assertEquals(SimpleBackPage.FEEDBACK.getValue(), opened(set, R.id.tv_app_feedback).getIntExtra("BUNDLE_KEY_PAGE", 0));

		SimpleBackActivity about = openPage(SimpleBackPage.ABOUT, null);
		assertEquals("版本：1.0", text(about, R.id.tv_version));
	}

	@Test
	public void updateCheckSaysUpToDateOrOffersNewerVersion() throws Exception {
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		click(set.findViewById(R.id.ll_more_update));
		// With new_version unset, the check reports that the app is up to date.
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

		// Once a newer version and its download URL are configured, confirming the dialog opens
		// that URL for viewing.
		MobclickAgent.setConfigParamForTest("new_version", "1.2");
		MobclickAgent.setConfigParamForTest("download_url", "http://127.0.0.1/tbus-1.2.apk");
		click(set.findViewById(R.id.ll_more_update));
		clickSure();
		Intent download = shadowOf(set).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://127.0.0.1/tbus-1.2.apk", download.getDataString());
	}

	/* ============================== job 7: feedback ============================== */

	@Test
	public void feedbackIsSentWithContactAndListed() throws Exception {
		// The seed user has cas id 1, which the contact check at the end relies on.
		TBusTestSupport.signInSeedUser();
		ApiHelper.SaveMobile("13800138000");
		SimpleBackActivity a = openPage(SimpleBackPage.FEEDBACK, null);
		View send = a.findViewById(R.id.bt_fb_send);
		assertFalse(send.isEnabled());
		setText(a, R.id.et_fb_reply, "   ");
		// Whitespace-only text keeps send disabled, just like empty text.
		assertFalse(send.isEnabled());
		setText(a, R.id.et_fb_reply, "班车能早点发车吗");
		assertTrue(send.isEnabled());

		send.performClick();
		// Send is disabled again while the reply is on its way.
		assertFalse(send.isEnabled());
		ListView list = a.findViewById(R.id.lv_fb_replylist);
		// The list reaches two entries, with the sent text at index 1.
		TBusTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("班车能早点发车吗", ((Reply) list.getAdapter().getItem(1)).content);
		FeedbackAgent agent = new FeedbackAgent(a);
		// The contact saved with the feedback carries the mobile under the key moblie and the cas
		// id under casid, spelled exactly as stored.
		assertEquals("13800138000", agent.getUserInfo().getContact().get("moblie"));
		assertEquals("1", agent.getUserInfo().getContact().get("casid"));
	}
}
