/*
 * Drives three custom widgets under Robolectric: EmptyLayout's state switch, TimedButton's
 * countdown, and SlidingUpPanelLayout's expand and collapse. Each test builds its widget from the
 * application context, changes its state through public calls, and reads visibility, text or
 * geometry. Idling the main looper for a set time advances the clock, so timers and animations
 * finish inside the test.
 */
package com.melvelix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatra.tbus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	// EmptyLayout: setErrorType chooses which views show and whether a tap reloads

	@Test
	public void emptyLayoutShowsTheViewsOfEachState() {
		EmptyLayout el = new EmptyLayout(context);
		View img = el.findViewById(R.id.img_error_layout);
		View progress = el.findViewById(R.id.animProgress);
		TextView tv = (TextView) el.findViewById(R.id.tv_error_layout);

		// Loading shows the progress view and hides the image. The text comes from the layout's
		// own strings.
		el.setErrorType(EmptyLayout.NETWORK_LOADING);
		assertEquals(View.VISIBLE, el.getVisibility());
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals(View.GONE, img.getVisibility());
		assertEquals("加载中…", tv.getText().toString());

		el.setErrorType(EmptyLayout.NODATA);
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals(View.VISIBLE, img.getVisibility());
		assertEquals("暂无数据", tv.getText().toString());

		el.setErrorType(EmptyLayout.NETWORK_ERROR);
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals(View.VISIBLE, img.getVisibility());
		// Only the ending is checked, so the error text may have something before the reload hint.
		assertTrue(tv.getText().toString().endsWith("点击重新加载"));
		assertEquals(EmptyLayout.NETWORK_ERROR, el.getErrorState());

		// HIDE_LAYOUT hides the whole layout, not just its children, and getErrorState reports the
		// last type set.
		el.setErrorType(EmptyLayout.HIDE_LAYOUT);
		assertEquals(View.GONE, el.getVisibility());
		assertEquals(EmptyLayout.HIDE_LAYOUT, el.getErrorState());
	}

	@Test
	public void emptyLayoutReloadsOnTapOnlyAfterErrorOrNoData() {
		EmptyLayout el = new EmptyLayout(context);
		// A one-element array lets the anonymous listener count clicks, because captured locals
		// must be effectively final.
		final int[] clicks = {0};
		el.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clicks[0]++;
			}
		});
		el.setErrorType(EmptyLayout.NETWORK_LOADING);
		// While loading, a tap must not reach the listener; only the error and no-data states pass
		// it on.
		el.performClick();
		assertEquals(0, clicks[0]);
		el.setErrorType(EmptyLayout.NETWORK_ERROR);
		el.performClick();
		assertEquals(1, clicks[0]);
		el.setErrorType(EmptyLayout.NODATA);
		el.performClick();
		assertEquals(2, clicks[0]);
	}

	// TimedButton: disabled and counting while the code is on its way, then back to its text

	@Test
	public void timedButtonCountsDownThenIsEnabledWithItsText() {
		TimedButton b = new TimedButton(context, null);
		b.setText("获取验证码");
		// With auto-start off, a click leaves the button enabled, and counting begins only on
		// startCount.
		b.setAutoStartCount(false);
		b.performClick();
		assertTrue(b.isEnabled());

		b.startCount();
		assertFalse(b.isEnabled());
		assertEquals("60秒后重发", b.getText().toString());
		// After 30 seconds the text shows 30: a 60-second count that steps once per second.
		ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
		assertFalse(b.isEnabled());
		assertEquals("30秒后重发", b.getText().toString());
		// 31 more seconds run past the 60-second end, with one spare second for the last tick. The
		// button is then enabled again with its original text.
		ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
		assertTrue(b.isEnabled());
		assertEquals("获取验证码", b.getText().toString());
	}

	@Test
	public void timedButtonStartsOnClickByDefault() {
		TimedButton b = new TimedButton(context, null);
		// By default, a click alone starts the count and disables the button.
		b.performClick();
		assertFalse(b.isEnabled());
	}

	// SlidingUpPanelLayout: the panel shows panelHeight collapsed and its full height expanded

	@Test
	public void slidingPanelExpandsAndCollapses() {
		SlidingUpPanelLayout layout = new SlidingUpPanelLayout(context, null);
		View main = new View(context);
		View panel = new View(context);
		layout.addView(main);
		// The panel is 500px tall inside a layout of 480 by 800.
		layout.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
		layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		layout.layout(0, 0, 480, 800);

		assertFalse(layout.isPanelExpanded());
		// Collapsed, the panel still shows above the bottom edge.
		assertTrue(panel.getTop() < 800);
		assertEquals(0f, panel.getTranslationY(), 0.01f);
		// The main view ends where the panel begins, so the two do not overlap.
		assertEquals(panel.getTop(), main.getBottom()); // not overlayed: the content ends above the panel

		layout.expandPanel();
		// Idling one second lets the expand animation finish.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(layout.isPanelExpanded());
		// Expanded, the panel's visual top is 800 - 500 = 300. It may get there by layout
		// position, by translation or by both.
		assertEquals(300f, panel.getTop() + panel.getTranslationY(), 0.5f);

		layout.collapsePanel();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(layout.isPanelExpanded());
		assertEquals(0f, panel.getTranslationY(), 0.01f);
	}
}
