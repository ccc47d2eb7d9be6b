/*
 * Tests Config's timestamped cache and the saved-user round-trip against the Robolectric
 * application's preferences. SetCacheData takes no context, so Config.APP_CONTEXT is set before
 * each test.
 */
package com.solmero.tbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melvelix.common.cache.SPUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		Config.APP_CONTEXT = context;
	}

	@Test
	public void cacheIsAvailableWhileYoungerThanTheHours() {
		// Stores the value under the JSON key and the save time under the TS key.
		Config.SetCacheData("TEST_TS", "TEST_JSON", "[\"北京市\"]");
		assertTrue(Config.IsCacheDataAvailable(1, "TEST_TS", "TEST_JSON"));
		assertEquals("[\"北京市\"]", Config.GetCacheData("TEST_JSON"));

		// saved two hours ago
		SPUtils.putString(context, "TEST_TS", "" + (System.currentTimeMillis() - 2 * 3600000L));
		// Two hours old is stale for a one-hour limit but fresh for a three-hour one.
		assertFalse(Config.IsCacheDataAvailable(1, "TEST_TS", "TEST_JSON"));
		assertTrue(Config.IsCacheDataAvailable(3, "TEST_TS", "TEST_JSON"));
	}

	@Test
	public void cacheNeverSavedIsNotAvailable() {
		// A cache that was never saved has no timestamp and counts as unavailable rather than
		// throwing.
		assertFalse(Config.IsCacheDataAvailable(24, "NONE_TS", "NONE_JSON"));
	}

	@Test
	public void savedUserIsKeptAcrossReloadUntilExit() throws Exception {
		Config.SaveUser(context, new JSONObject("{\"casId\":1,\"accessToken\":\"seed-token-1\",\"nickName\":\"乘客\",\"userLevel\":\"0\"}"));
		// Clearing the user in memory forces LoadUser to read it back from preferences.
		Config.User = null;
		Config.LoadUser(context);
		assertEquals(1, Config.User.optLong("casId"));
		assertEquals("seed-token-1", Config.User.optString("accessToken"));

		// ExitUser clears both the memory and the preference copies, so a reload afterwards finds
		// nothing.
		Config.ExitUser(context);
		assertNull(Config.User);
		Config.LoadUser(context);
		assertNull(Config.User);
	}
}
