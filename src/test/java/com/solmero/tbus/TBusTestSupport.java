package com.solmero.tbus;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;
import server.TBusServer;

/**
 * The host's part for job tests: the TBus server replacement on a free loopback port, the app pointed at it
 * through the tbus.server.url setting, a fresh EventBus, the seed user, and waiting for the app's background calls.
 */
public final class TBusTestSupport {

	private static TBusServer server;

	private TBusTestSupport() {
	}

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
		Field f = EventBus.class.getDeclaredField("defaultInstance");
		f.setAccessible(true);
		f.set(null, null);
		// ButterKnife's click debouncer is switched on again by a main-thread task the last test may have left
		Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
		debounce.setAccessible(true);
		debounce.set(null, true);
		Config.User = null;
	}

	/** Signs in the seed user as LoginActivity would leave it. */
	public static void signInSeedUser() throws Exception {
		Config.SaveUser(Config.APP_CONTEXT,
				new JSONObject("{\"casId\":1,\"accessToken\":\"seed-token-1\",\"nickName\":\"乘客\",\"userLevel\":\"0\"}"));
	}

	/** Runs the main looper until the condition holds (the app's calls run on its own threads). */
	public static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			Thread.sleep(20);
		}
		assertTrue("timed out waiting", condition.call());
	}
}
