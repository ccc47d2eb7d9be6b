/*
 * Robolectric smoke tests for the app as a whole. One test boots the launcher screen and waits for
 * its nearby-line count. The other opens every SimpleBackPage through SimpleBackActivity, then
 * each listed activity with setup, and fails on the first that throws or shows the wrong fragment.
 * Both rely on TBusTestSupport.reset before each test for a running server replacement and a
 * signed-out start.
 */
package com.solmero.tbus;

import static com.solmero.tbus.TBusTestSupport.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.pridatra.tbus.R;
import com.solmero.tbus.login.LoginActivity;
import com.solmero.tbus.tbean.SuggestionItem;
import com.solmero.tbus.tbean.TicketOrderItem;
import com.solmero.tbus.tbean.UserInfoResponse;
import com.solmero.tbus.tui.LineApplyActivity;
import com.solmero.tbus.tui.LineDetialActivity;
import com.solmero.tbus.tui.LineMapActivity;
import com.solmero.tbus.tui.SetActivity;
import com.solmero.tbus.tui.SimpleBackActivity;
import com.solmero.tbus.tui.SimpleBackPage;
import com.solmero.tbus.tui.TicketListActivity;
import com.solmero.tbus.web.WebSiteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		TBusTestSupport.reset();
	}

	@Test
	public void appStartsOnTheMapAndCountsNearbyLines() throws Exception {
		// The application class comes from the manifest Robolectric loads, so this fails if
		// ABBusApp is not the declared application.
		assertTrue(RuntimeEnvironment.getApplication() instanceof ABBusApp);
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TBusTestSupport.await(() -> {
			TextView num = main.findViewById(R.id.tvnum);
			// The count text must parse as an integer above zero; await reruns this every 20 ms
			// while idling the main looper, for up to 10 seconds.
			return num != null && Integer.parseInt(num.getText().toString()) > 0;
		});
	}

	/** The arguments each page's callers hand it. */
	private static Bundle argsOf(SimpleBackPage page) {
		// The same bundle goes to every page, so it carries each key any of them is handed, and
		// every page sees all of them.
		Bundle b = new Bundle();
		SuggestionItem start = new SuggestionItem();
		start.setLat("39.9087");
		start.setLng("116.3975");
		b.putSerializable("startItem", start);
		TicketOrderItem order = new TicketOrderItem();
		order.setId(1);
		b.putSerializable("TicketOrderItem", order);
		b.putSerializable("TICKETID", "1");
		b.putSerializable("USERINFO", new UserInfoResponse());
		return b;
	}

	@Test
	public void everyPageAndActivityOpens() throws Exception {
		TBusTestSupport.signInSeedUser();
		for (SimpleBackPage page : SimpleBackPage.values()) {
			SimpleBackActivity a = openPage(page, argsOf(page));
			Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.container);
			// Each page must put a fragment of exactly its enum's class into R.id.container; the
			// page name labels any failure.
			assertNotNull(page.name(), f);
			assertEquals(page.name(), page.getClz(), f.getClass());
		}
		Class<?>[] activities = {LoginActivity.class, LineDetialActivity.class, LineMapActivity.class,
				LineApplyActivity.class, SetActivity.class, TicketListActivity.class, WebSiteActivity.class};
		for (Class<?> c : activities) {
			@SuppressWarnings("unchecked")
			Activity a = Robolectric.buildActivity((Class<Activity>) c).setup().get();
			assertNotNull(c.getSimpleName(), a.getWindow().getDecorView());
		}
	}
}
