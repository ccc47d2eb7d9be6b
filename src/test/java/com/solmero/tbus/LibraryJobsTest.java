/*
 * Tests the app's use of outside libraries under Robolectric: WeChat sharing through the share
 * dialogs, the confirm dialog, JPush registration upload through ActionService, and the driver
 * calls answered on EventBus. WeChat counts as present once its package is installed in the shadow
 * package manager. Requests reaching it are read from WXAPIFactory.getLastReq, and a new one is
 * spotted by reference change. Driver tests sign in the seed user, buy a ticket through Api calls,
 * and wait for EventBus subscribers to receive the posted responses.
 */
package com.solmero.tbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.melvelix.common.cache.SPUtils;
import com.melvelix.common.dlg.SureDialog;
import com.melvelix.share.ShareConstant;
import com.melvelix.share.ShareManager;
import com.melvelix.share.SocialShareDialog;
import com.melvelix.share.ZTWxShareDialog;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.Api;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.tbean.BaseResponse;
import com.solmero.tbus.tbean.LineClassInfoData;
import com.solmero.tbus.tbean.LineClassTicketData;
import com.solmero.tbus.tbean.TaskItem;
import com.solmero.tbus.tbean.TaskResponse;
import com.solmero.tbus.tbean.TicketOrderCreateResponse;
import com.solmero.tbus.tui.ActionService;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Library jobs (issue 11): share to WeChat, the confirm dialog, push registration upload, the driver calls. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {

	private Activity activity;

	@Before
	public void setUp() throws Exception {
		TBusTestSupport.reset();
		// A bare activity that hosts the dialogs and starts their intents.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/* ---------------- share to WeChat ---------------- */

	private void installWeChat() {
		PackageInfo wx = new PackageInfo();
		// Installing this package name is what makes the share code treat WeChat as installed; the
		// test without it gets the not-installed toast.
		wx.packageName = "com.tencent.mm";
		shadowOf(activity.getPackageManager()).installPackage(wx);
	}

	/** Clicks a button of the share dialog shown last; the request that reached WeChat after it. */
	private SendMessageToWX.Req clickAndTakeReq(int buttonId) throws Exception {
		// Kept so the wait below can spot the new request by reference, not by content.
		SendMessageToWX.Req before = WXAPIFactory.getLastReq();
		Dialog dlg = ShadowDialog.getLatestDialog();
		dlg.findViewById(buttonId).performClick();
		// Clicking a share target dismisses the dialog.
		assertFalse(dlg.isShowing());
		// The request may arrive after the click returns, so the test waits for it.
		TBusTestSupport.await(() -> WXAPIFactory.getLastReq() != before);
		return WXAPIFactory.getLastReq();
	}

	@Test
	public void shareWXInfoSendsLinkTitleTextAndUrlThumbnailToWeChat() throws Exception {
		installWeChat();
		// A 300 by 200 image on disk, so the thumbnail scaling can be checked.
		File img = File.createTempFile("thumb", ".png");
		img.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(img)) {
			Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ShareManager.shareWXInfo(activity, "http://127.0.0.1/tbus/line/1", "TBus班车", "上班坐班车", "file://" + img.getPath(), true);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ZTWxShareDialog);
		SendMessageToWX.Req req = clickAndTakeReq(R.id.rlt_share_weixin);
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertEquals("TBus班车", req.message.title);
		assertEquals("上班坐班车", req.message.description);
		assertEquals("http://127.0.0.1/tbus/line/1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
		// The thumbnail is scaled to width 100 with the same aspect ratio: 200 * 100 / 300 = 66.7,
		// rounded to 67.
		assertEquals(100, thumb.getWidth());
		assertEquals(67, thumb.getHeight());
	}

	@Test
	public void shareInfoSendsToFriendCircleWithTheDefaultThumbnailAndHidesWeChatWhenMissing() throws Exception {
		// Without WeChat, the social dialog hides its WeChat row.
		ShareManager.shareInfo(activity, "http://127.0.0.1/tbus", null, "", null);
		Dialog dlg = ShadowDialog.getLatestDialog();
		assertTrue(dlg instanceof SocialShareDialog);
		assertEquals(android.view.View.GONE, dlg.findViewById(R.id.lay_wxshare).getVisibility());

		installWeChat();
		ShareManager.shareInfo(activity, "http://127.0.0.1/tbus", null, "", null);
		SendMessageToWX.Req req = clickAndTakeReq(R.id.fl_moment);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		// Empty content falls back to a default description, and the missing image falls back to a
		// default thumbnail.
		assertTrue(req.message.description.startsWith("掌厅在手"));
		assertNotNull("the default thumbnail", req.message.thumbData);
	}

	@Test
	public void withoutWeChatTheDialogSaysItIsNotInstalled() {
		ShareManager.shareWXInfo(activity, "http://127.0.0.1/tbus", "TBus", null, null, true);
		SendMessageToWX.Req before = WXAPIFactory.getLastReq();
		ShadowDialog.getLatestDialog().findViewById(R.id.rlt_share_weixin).performClick();
		assertEquals("微信尚未安装", ShadowToast.getTextOfLatestToast());
		// No request reaches WeChat when it is missing; this is compared by reference.
		assertTrue(WXAPIFactory.getLastReq() == before);
	}

	@Test
	public void shareDialogsBuiltFromTheirBundleOrContextAloneShare() throws Exception {
		installWeChat();
		Bundle b = new Bundle();
		b.putString(ShareConstant.SHARE_CONTENT, "上班坐班车");
		b.putString(ShareConstant.SHARE_LINKURL, "http://127.0.0.1/tbus");
		new SocialShareDialog(activity, b).show();
		ShadowDialog.getLatestDialog().findViewById(R.id.fl_sms).performClick();
		// Sharing by SMS puts the content followed directly by the link into sms_body.
		assertEquals("上班坐班车http://127.0.0.1/tbus", shadowOf(activity).getNextStartedActivity().getStringExtra("sms_body"));
		// A dialog built from a context alone, with setData before show, must share the same way
		// as one built from the Bundle.
		SocialShareDialog social = new SocialShareDialog(activity);
		social.setData(b);
		social.show();
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, clickAndTakeReq(R.id.fl_moment).scene);
		new ZTWxShareDialog(activity, b).show();
		assertEquals(SendMessageToWX.Req.WXSceneSession, clickAndTakeReq(R.id.rlt_share_weixin).scene);
		ZTWxShareDialog wx = new ZTWxShareDialog(activity, true, null);
		wx.setData(b);
		wx.show();
		// The friend-circle button of the WeChat dialog sends the content as the message title.
		assertEquals("上班坐班车", clickAndTakeReq(R.id.rlt_share_pengyou).message.title);
	}

	/* ---------------- confirm dialog ---------------- */

	@Test
	public void sureDialogTakesItsTextsBeforeItIsShown() {
		// Texts set after construction but before show are the ones the dialog displays.
		SureDialog dlg = new SureDialog(activity, "确定？", null);
		dlg.setShowInfo("确定退出登录？");
		dlg.setButtonTxt("退出", "不了");
		dlg.show();
		assertEquals("确定退出登录？", ((TextView) dlg.findViewById(R.id.tvInfo)).getText().toString());
		assertEquals("退出", ((TextView) dlg.findViewById(R.id.btnOdder)).getText().toString());
		assertEquals("不了", ((TextView) dlg.findViewById(R.id.btncancle)).getText().toString());
	}

	/* ---------------- push registration ---------------- */

	/** Runs ActionService on the intent as Android would (onHandleIntent on its worker thread) until it stops. */
	private static void runActionService(Intent intent) throws Exception {
		// buildIntentService with startCommand hands over the intent. The service stops itself
		// once its work is done, and the wait watches for that.
		IntentServiceController<ActionService> service = Robolectric.buildIntentService(ActionService.class, intent);
		service.create().startCommand(0, 1);
		TBusTestSupport.await(() -> shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void pushRegistrationIdIsUploadedAndKeptAsPushtoken() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Starting the application already sent the registration intent, so the test takes that
		// intent instead of building one.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(JPushInterface.ACTION_REGISTRATION_ID, started.getAction());
		// The intent must resolve to ActionService through the manifest.
		assertEquals(ActionService.class.getName(),
				app.getPackageManager().resolveService(started, 0).serviceInfo.name);
		runActionService(started);
		// After a successful upload, the registration id is kept under pushtoken.
		assertEquals(JPushInterface.getRegistrationID(app), SPUtils.getString(app, "pushtoken"));
	}

	@Test
	public void aRefusedUploadIsNotKept() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		runActionService(new Intent(JPushInterface.ACTION_REGISTRATION_ID)); // no registration id: the server refuses
		assertEquals("", SPUtils.getString(app, "pushtoken"));
	}

	/* ---------------- driver calls ---------------- */

	/** What the driver calls post on the EventBus (verifyTicket posts a plain BaseResponse). */
	public static class DriverAnswers {
		/**
		 * Written by the posting thread and polled by the test thread, hence volatile.
		 */
		public volatile TaskResponse tasks;
		public volatile BaseResponse verify;

		public void onEvent(TaskResponse rsp) {
			tasks = rsp;
		}

		public void onEvent(BaseResponse rsp) {
			// Only the exact BaseResponse class counts. Subclasses posted to this handler by other
			// calls are ignored, so they cannot overwrite verify.
			if (rsp.getClass() == BaseResponse.class) {
				verify = rsp;
			}
		}
	}

	private static DriverAnswers subscribe() {
		DriverAnswers a = new DriverAnswers();
		EventBus.getDefault().register(a);
		return a;
	}

	private static BaseResponse verify(String ticketNo) throws Exception {
		DriverAnswers a = subscribe();
		ApiHelper.verifyTicket(ticketNo, "NORMAL", "11");
		TBusTestSupport.await(() -> a.verify != null);
		// Unregisters so that later posts do not reach this subscriber.
		EventBus.getDefault().unregister(a);
		return a.verify;
	}

	/** Buys today's ticket on the seed arrangement's class (line 1, T101) through the app's calls; its ticket number. */
	private static String buyTodayTicketOnT101() {
		String c = ApiHelper.GetCasId();
		String t = ApiHelper.GetAccessToken();
		LineClassInfoData cls = null;
		for (LineClassInfoData x : Api.getLineDetial(c, t, "1").getLineClassInfoData()) {
			// Keeps the class coded T101 from the line's list.
			cls = "T101".equals(x.getCode()) ? x : cls;
		}
		long infoId = 0;
		for (LineClassTicketData d : cls.getLineClassTicketResponseList()) {
			// Picks today's ticket row by its belong date in yyyy-MM-dd form; stays 0 if there is
			// none.
			infoId = LocalDate.now().toString().equals(d.getBelongDate()) ? d.getId() : infoId;
		}
		// Creates and then confirms the order, as the app does. Only after that is the ticket
		// number read from the order detail.
		TicketOrderCreateResponse order = Api.orderTicketCreate(c, t, "" + cls.getId(), "1", "" + infoId, "101", "107",
				null, null, null, null);
		assertTrue(order.getMsg(), order.isSuccess());
		assertTrue(Api.orderTicketConfirm(c, t, "" + order.getOrderId()).isSuccess());
		return Api.orderDetialGet(c, t, "" + order.getOrderId()).getItems().get(0).getTicketNo();
	}

	@Test
	public void driverGetsHisArrangementAndChecksATicketSoldOnIt() throws Exception {
		TBusTestSupport.signInSeedUser();
		String ticketNo = buyTodayTicketOnT101();
		DriverAnswers a = subscribe();
		ApiHelper.getDriverArrangeList(LocalDate.now().toString());
		TBusTestSupport.await(() -> a.tasks != null);
		assertTrue(a.tasks.getMsg(), a.tasks.isSuccess());
		TaskItem task = a.tasks.getTaskItems().get(0);
		assertEquals(1, task.getLineId());
		assertEquals(11, task.getLineClassId());
		assertEquals("T101", task.getLineClassCode());
		assertTrue(task.getTicketCount() > task.getCheckedCount());

		BaseResponse ok = verify(ticketNo);
		assertTrue(ok.getMsg(), ok.isSuccess());
		// Checking the same ticket a second time is refused with 4002.
		BaseResponse again = verify(ticketNo);
		assertEquals("4002", again.getCode());
		assertEquals("该车票已使用，不能使用", again.getMsg());
	}

	@Test
	public void verifyTicketRefusesAnUnknownTicketAndAnExpiredSession() throws Exception {
		TBusTestSupport.signInSeedUser();
		BaseResponse unknown = verify("P19700101000");
		assertEquals("4001", unknown.getCode());
		assertEquals("车票不存在", unknown.getMsg());
		// Dropping the user in memory sends the call without a session, and the server answers
		// 3001.
		Config.User = null;
		assertEquals("3001", verify("P19700101000").getCode());
	}
}
