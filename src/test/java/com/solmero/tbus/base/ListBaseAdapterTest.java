/*
 * Checks, under Robolectric, how the list adapter's row count and last row follow its state. With
 * data and load-more on, the loading, no-more, network-error and empty-item states add a footer
 * row. Below one page, with no data, or with load-more off, no footer row is added. Each test
 * starts from the adapter built in setUp, which holds "a" and "b" with load-more on, and reads the
 * footer's text and progress bar through their view ids.
 */
package com.solmero.tbus.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pridatra.tbus.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListBaseAdapterTest {

	/**
	 * Item rows are plain TextViews showing the item string, so an item row can be told apart from
	 * the footer view.
	 */
	static class TextAdapter extends ListBaseAdapter<String> {
		@Override
		protected View getRealView(int position, View convertView, ViewGroup parent) {
			TextView tv = new TextView(parent.getContext());
			tv.setText(mDatas.get(position));
			return tv;
		}
	}

	private Context context;
	private ListView parent;
	private TextAdapter adapter;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		parent = new ListView(context);
		adapter = new TextAdapter();
		// Load-more has to be on for the footer states to show; the second test turns it off to
		// check that the footer row goes away.
		adapter.setNeedLoadMore(true);
		adapter.addData(new ArrayList<String>(Arrays.asList("a", "b")));
	}

	/** the last row, which must be the footer */
	private View footer() {
		// getCount() - 1 is the footer's position when a footer row is present, e.g. 3 - 1 = 2
		// with two items.
		View v = adapter.getView(adapter.getCount() - 1, null, parent);
		assertSame(adapter.getFooterView(), v);
		return v;
	}

	private String text(View footer) {
		return ((TextView) footer.findViewById(R.id.text)).getText().toString();
	}

	private int progress(View footer) {
		return footer.findViewById(R.id.progressbar).getVisibility();
	}

	@Test
	public void footerRowShowsTheLoadMoreStates() {
		adapter.setState(ListBaseAdapter.STATE_LOAD_MORE);
		// Two items plus the footer gives 2 + 1 = 3, and getItem at the footer position, 2, gives
		// null.
		assertEquals(3, adapter.getCount());
		assertNull(adapter.getItem(2));
		View f = footer();
		assertEquals(context.getString(R.string.loading), text(f));
		assertEquals(View.VISIBLE, progress(f));

		adapter.setState(ListBaseAdapter.STATE_NO_MORE);
		f = footer();
		assertEquals(context.getString(R.string.loading_no_more), text(f));
		assertEquals(View.GONE, progress(f));

		adapter.setState(ListBaseAdapter.STATE_NETWORK_ERROR);
		f = footer();
		assertEquals("加载出错了", text(f));
		assertEquals(View.GONE, progress(f));

		// f is still the footer from the network-error step and getView is not called again, so
		// setFooterViewLoading must update that same footer view in place.
		adapter.setFooterViewLoading();
		assertEquals(context.getString(R.string.loading), text(f));
		assertEquals(View.VISIBLE, progress(f));

		// With the data cleared, STATE_EMPTY_ITEM leaves one row, the footer, carrying the no-data
		// text.
		adapter.clear();
		adapter.setState(ListBaseAdapter.STATE_EMPTY_ITEM);
		assertEquals(1, adapter.getCount());
		assertEquals(context.getString(R.string.error_view_no_data), text(footer()));
	}

	@Test
	public void noFooterRowBelowOnePageWithNoDataOrWithoutLoadMore() {
		adapter.setState(ListBaseAdapter.STATE_LESS_ONE_PAGE);
		// The count stays at the two items, and position 1 is the item "b", not a footer.
		assertEquals(2, adapter.getCount());
		assertEquals("b", ((TextView) adapter.getView(1, null, parent)).getText().toString());

		adapter.setState(ListBaseAdapter.STATE_NO_DATA);
		assertEquals(2, adapter.getCount());

		adapter.setState(ListBaseAdapter.STATE_LOAD_MORE);
		// Even in STATE_LOAD_MORE, turning load-more off drops the footer row.
		adapter.setNeedLoadMore(false);
		assertEquals(2, adapter.getCount());
	}
}
