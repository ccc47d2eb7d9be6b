package com.solmero.tbus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatra.tbus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric is the host. Starts the TBus server replacement, then the app (ABBusApp, then the
 * launcher MainActivity), and prints what the first screen shows. Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// reset starts the server and sets tbus.server.url, so it has to run before the activity
		// is built.
		TBusTestSupport.reset();
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The count comes from a background call; the screen is printed only once tvnum shows
		// something other than "0".
		TBusTestSupport.await(() -> {
			TextView num = main.findViewById(R.id.tvnum);
			return num != null && !"0".equals(num.getText().toString());
		});
		System.out.println("TBus first screen (" + main.getClass().getSimpleName() + "):");
		print(main.getWindow().getDecorView(), "  ");
	}

	private static void print(View v, String indent) {
		// A hidden view is skipped together with all of its children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// A view without an id (NO_ID is -1) gets an empty name instead of a resource lookup.
		String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
		if (v instanceof TextView) {
			System.out.println(indent + v.getClass().getSimpleName() + " " + name + ": " + ((TextView) v).getText());
		} else if (!name.isEmpty()) {
			System.out.println(indent + v.getClass().getSimpleName() + " " + name);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
