package com.solmero.tbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvelix.common.dlg.SureDialog;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.Api;
import com.solmero.tbus.tbean.LoginResponse;
import com.solmero.tbus.tui.SimpleBackActivity;
import com.solmero.tbus.tui.SimpleBackPage;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;
import server.TBusServer;

/**
 * The host's part for job tests: the TBus server replacement on a free loopback port, the app pointed at it
 * through the tbus.server.url setting, a fresh EventBus, the seed user and new users, waiting for the app's
 * background calls, and what the user does on the screens (open a page, click, confirm, read).
 */
public final class TBusTestSupport {

	/**
	 * One server for the whole JVM; every test shares it and its data.
	 */
	private static TBusServer server;

	/**
	 * The start differs from run to run (0 to 99999) and rises by one for each new user.
	 */
	private static final AtomicInteger USERS = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

	private TBusTestSupport() {
	}

	/**
	 * Synchronized so that concurrent callers start only one server. Port 0 lets the system pick a
	 * free port, and the URL is built from the port actually bound.
	 */
	public static synchronized TBusServer server() {
		if (server == null) {
			server = TBusServer.start(0);
			System.setProperty("tbus.server.url", "http://127.0.0.1:" + server.getPort() + "/");
		}
		return server;
	}

	/** Starts the server if needed, drops the last test's subscribers and click debounce, and signs out. */
	public static void reset() throws Exception {
		server();
		// EventBus keeps its default bus in a static field; clearing it makes the next
		// getDefault() build a new bus, so screens left from the last test receive no events.
		Field f = EventBus.class.getDeclaredField("defaultInstance");
		f.setAccessible(true);
		f.set(null, null);
		// ButterKnife's click debouncer is switched on again by a main-thread task the last test may have left
		Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
		debounce.setAccessible(true);
		// While this flag is false ButterKnife drops every click, so the next test's first click
		// would be lost.
		debounce.set(null, true);
		// A null user is the signed-out state.
		Config.User = null;
	}

	/** Signs in the seed user as LoginActivity would leave it. */
	public static void signInSeedUser() throws Exception {
		// These values must match the seed user on the server, or the seed user's calls are
		// refused.
		Config.SaveUser(Config.APP_CONTEXT,
				new JSONObject("{\"casId\":1,\"accessToken\":\"seed-token-1\",\"nickName\":\"乘客\",\"userLevel\":\"0\"}"));
	}

	/** Runs the main looper until the condition holds (the app's calls run on its own threads). */
	public static void await(Callable<Boolean> condition) throws Exception {
		// Waits at most 10 seconds, running the main looper and checking every 20 ms.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			// A null result counts as not yet.
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			Thread.sleep(20);
		}
		// One last check after the limit, so a condition that became true at the very end still
		// passes.
		assertTrue("timed out waiting", condition.call());
	}

	/* ------------------------------ users ------------------------------ */

	/** A mobile no user has yet. */
	public static String newMobile() {
		// %08d pads the counter to eight digits, giving an eleven-digit mobile: a counter of 12346
		// gives "13900012346". It pads but does not cut, so a counter above 99999999 gives a
		// longer number.
		return String.format("139%08d", USERS.incrementAndGet());
	}

	/** Signs in a new user (balance 0) through the server's SMS sign-in, as LoginActivity does; returns the mobile. */
	public static String signInFreshUser() throws Exception {
		String mobile = newMobile();
		String verifyId = ((JSONObject) Api.requestVerifyCode(mobile).getData()).optString("verifyId");
		// The server hands out the code it issued for this verifyId, so no SMS is needed.
		LoginResponse login = Api.verifySmsCode(mobile, "", verifyId, server().verifyCode(verifyId));
		assertTrue(login.getCode() + login.getMsg(), login.isSuccess());
		Config.SaveUser(Config.APP_CONTEXT, (JSONObject) login.getData());
		return mobile;
	}

	/** The signed-in user's balance on the server. */
	public static double balance() {
		return Api.getUserInfo().getBalance();
	}

	/* ------------------------------ screens ------------------------------ */

	/** Runs the main looper with its delayed posts (the screens preselect and search after a short delay). */
	public static void idle() {
		// Moves the looper clock on 300 ms and runs everything due in that time; posts delayed
		// longer stay queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	/** A click as the user makes it: the click, then what it posted (ButterKnife's click listeners take no second click before the main looper has run). */
	public static void click(View v) {
		// performClick returns false when the view has no click listener, so clicking a dead view
		// fails here.
		assertTrue(v.performClick());
		idle();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static ActivityController<SimpleBackActivity> controller(SimpleBackPage page, Bundle args) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleBackActivity.class);
		intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
		// SimpleBackActivity reads these keys; assertPageStarted and the tests read the same keys
		// back from intents the app started.
		intent.putExtra("BUNDLE_KEY_ARGS", args);
		return Robolectric.buildActivity(SimpleBackActivity.class, intent).setup();
	}

	public static SimpleBackActivity openPage(SimpleBackPage page, Bundle args) {
		return controller(page, args).get();
	}

	/** The activity the given one started last, opened. */
	public static <T extends Activity> T openNext(Activity from, Class<T> type) {
		// Each call removes the intent it returns, so two calls check two different starts.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	public static void assertPageStarted(Activity from, SimpleBackPage page) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull(page.name(), next);
		assertEquals(page.getValue(), next.getIntExtra("BUNDLE_KEY_PAGE", 0));
	}

	/** Rows with data (the list's footer row has no item). */
	public static int rows(ListView list) {
		int n = 0;
		// A list with no adapter counts as 0 rows.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			n += list.getAdapter().getItem(i) != null ? 1 : 0;
		}
		return n;
	}

	/** The text of the app's confirm dialog (SureDialog) if it is the last dialog and showing, else "". */
	public static String sureText() {
		Dialog dlg = ShadowDialog.getLatestDialog();
		// Anything else gives "" instead of throwing, so an await on this keeps polling.
		return dlg instanceof SureDialog && dlg.isShowing() ? ((TextView) dlg.findViewById(R.id.tvInfo)).getText().toString() : "";
	}

	/** Whether the last AlertDialog is showing with this message (the wait box shown before it does not count). */
	public static boolean tipShown(String msg) {
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		// "" + turns a null message into "null", so equals never sees null.
		return dlg != null && dlg.isShowing() && msg.equals("" + shadowOf(dlg).getMessage());
	}

	/** Clicks OK in the app's confirm dialog (SureDialog). */
	public static void clickSure() {
		// If the latest dialog has no btnOdder, click gets null and throws.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOdder));
	}
}
