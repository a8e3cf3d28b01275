/*
 * Robolectric tests for the summary, chart and comparison screens. Each test saves the same days
 * through the base-class helpers, opens a screen and switches action-bar tabs with tab. Results
 * are then read back in one of two ways: from the expandable list's adapter through groups, or by
 * drawing the chart view into a bitmap and collecting its pixel colours through drawnColours and
 * assertSeries.
 */
package dordera.hispark2014.easyexpenserecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Native graphics mode makes Robolectric really rasterise the canvas, so getPixel in drawnColours
 * returns the colours the chart painted.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SummaryTest extends AppTestBase {

	/** Four weeks, three months and two years of expenses; typed amounts stay until changed. */
	private void saveDays() {
		signIn();
		saveDay(day(2013, 12, 31), "Food", "10");
		saveDay(day(2014, 6, 3), "Food", "20", "Travel", "5");
		// Travel is typed as 0 here so the 5 from June 3 is not carried over. 2014 then totals
		// Food 20+30+0=50 and Travel 5+0+40=45, the figures the yearly tab must show.
		saveDay(day(2014, 6, 10), "Food", "30", "Travel", "0");
		// Food 0 leaves July with only Travel 40.0 in the lists below, so zero totals must be left
		// out of a group.
		saveDay(day(2014, 7, 1), "Food", "0", "Travel", "40");
	}

	private Fragment tab(int index) {
		ActionBar bar = activity.getActionBar();
		bar.selectTab(bar.getTabAt(index));
		// The container is read only after idle(), so the lookup sees the fragment that the newly
		// selected tab put there rather than the previous one.
		idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	/** Each group of the tab's list, as its name and its category totals. */
	private List<String> groups() {
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.listView);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		List<String> groups = new ArrayList<String>();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			// Every group must already be expanded when the tab is shown.
			assertTrue(list.isGroupExpanded(g));
			// Builds strings such as "2014: Food 50.0 Travel 45.0", the group value followed by
			// each child's category and amount in adapter order.
			String group = ((Group) adapter.getGroup(g)).durationValue + ":";
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				CategoryExpense e = (CategoryExpense) adapter.getChild(g, c);
				group += " " + e.getCategoryName() + " " + e.getExpenseValue();
			}
			groups.add(group);
		}
		return groups;
	}

	@Test
	public void summaryTabsListTheTotalsOfEachYearMonthAndWeek() {
		saveDays();
		open(2);
		ActionBar bar = activity.getActionBar();
		assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
		assertEquals(3, bar.getTabCount());
		assertEquals("YEARLY", bar.getTabAt(0).getText());

		assertTrue(tab(0) instanceof YearlySummary);
		List<String> years = groups();
		// Only membership is checked for years, while the monthly and weekly lists below are
		// compared in full, newest first.
		assertEquals(2, years.size());
		assertTrue(years.contains("2013: Food 10.0"));
		assertTrue(years.contains("2014: Food 50.0 Travel 45.0"));

		assertTrue(tab(1) instanceof MonthlySummary);
		assertEquals("[July 2014: Travel 40.0, June 2014: Food 50.0 Travel 5.0, December 2013: Food 10.0]",
				groups().toString());

		assertTrue(tab(2) instanceof WeeklySummary);
		// June 10 shows Food 30.0 alone because its Travel was saved as 0.
		assertEquals("[Week: 27  2014: Travel 40.0, Week: 24  2014: Food 30.0, Week: 23  2014: Food 20.0 Travel 5.0,"
				+ " Week: 53  2013: Food 10.0]", groups().toString());
	}

	/** The colours that the chart in chart_container draws. */
	private Set<Integer> drawnColours() {
		ViewGroup container = (ViewGroup) activity.findViewById(R.id.chart_container);
		assertEquals(1, container.getChildCount());
		View chart = container.getChildAt(0);
		assertTrue(chart instanceof GraphicalView);
		// The chart paints to its own width and height, so it is measured and laid out at exactly
		// the bitmap size before drawing.
		chart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, 480, 400);
		Bitmap bitmap = Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(bitmap));
		Set<Integer> colours = new HashSet<Integer>();
		for (int x = 0; x < 480; x++) {
			for (int y = 0; y < 400; y++) {
				colours.add(bitmap.getPixel(x, y));
			}
		}
		return colours;
	}

	/** The first count rainbow colours are drawn, and the next one is not. */
	private void assertSeries(int count) {
		int[] rainbow = activity.getResources().getIntArray(R.array.rainbow);
		// Series i is expected in rainbow[i], and count must stay below 98 for the check on
		// rainbow[count].
		assertEquals(98, rainbow.length);
		Set<Integer> colours = drawnColours();
		for (int i = 0; i < count; i++) {
			assertTrue("series " + i, colours.contains(rainbow[i]));
		}
		// The colour after the last expected series must be absent, which proves no extra series
		// was drawn.
		assertTrue(!colours.contains(rainbow[count]));
	}

	@Test
	public void chartsDrawOneBarPerWeekAndPerMonth() {
		saveDays();
		assertTrue(open(4) instanceof WeeklyChart);
		// Weeks 23, 24 and 27 of 2014 and week 53 of 2013 give 4 weekly series; December, June and
		// July give 3 monthly ones.
		assertSeries(4);
		assertTrue(open(5) instanceof MonthlyChart);
		assertSeries(3);
	}

	private void compare(int first, int second) {
		// The two range spinners are taken as the first two children of the compare button's
		// parent, start first.
		ViewGroup screen = (ViewGroup) activity.findViewById(R.id.compare).getParent();
		((Spinner) screen.getChildAt(0)).setSelection(first);
		((Spinner) screen.getChildAt(1)).setSelection(second);
		// The comparison is run only after both selections are set, and idle() lets its result be
		// drawn before it is asserted.
		activity.findViewById(R.id.compare).performClick();
		idle();
	}

	@Test
	public void comparisonDrawsOneLinePerWeekOrMonthOfTheRange() {
		saveDays();
		open(3);
		assertEquals("WEEKLY COMPARISON", activity.getActionBar().getTabAt(0).getText());
		assertTrue(tab(0) instanceof WeeklyCompariosn);
		// Newest first: Week 27, 24, 23 of 2014, then Week 53 of 2013.
		compare(2, 0);
		assertSeries(3);
		// Week 53 of 2013 through week 24 of 2014 is again three weeks.
		compare(3, 1);
		assertSeries(3);

		// The reset ensures the latest toast comes from this click, not from an earlier one.
		ShadowToast.reset();
		// A start newer than the end is rejected with a toast.
		compare(0, 2);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Select the Proper Range"));
		ShadowToast.reset();
		// Equal indexes are rejected too, so a valid range needs a start index strictly greater
		// than the end index.
		compare(1, 1);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Select the Proper Range"));

		assertEquals("MONTHLY COMPARISON", activity.getActionBar().getTabAt(1).getText());
		assertTrue(tab(1) instanceof MonthlyComparison);
		// July 2014, June 2014, December 2013.
		compare(1, 0);
		assertSeries(2);
	}

	@Test
	public void comparingBeforeAnyExpenseIsSavedAsksForARange() {
		signIn();
		open(3);
		// Both comparison tabs must refuse to compare while their spinners are empty.
		for (int index = 0; index < 2; index++) {
			tab(index);
			ShadowToast.reset();
			activity.findViewById(R.id.compare).performClick();
			assertTrue(ShadowToast.getTextOfLatestToast().contains("Select the Proper Range"));
		}
	}
}
