/*
 * Checks Home as the first screen after sign-in, and that each drawer row opens its screen with
 * its title. It also checks that Summary's tabs and tab fragment are gone once another row is
 * opened.
 */
package dordera.hispark2014.easyexpenserecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import org.junit.Test;

public class StartTest extends AppTestBase {

	@Test
	public void signInOpensHomeWithTheDefaultCategories() {
		signIn();
		assertTrue(screen() instanceof HomePage);
		ListView list = (ListView) activity.findViewById(R.id.list);
		assertEquals(8, list.getAdapter().getCount());
		// The default categories come in table order, Entertainment first and House Hold eighth.
		assertEquals("Entertainment", ((RowItem) list.getAdapter().getItem(0)).getcategoryname());
		assertEquals("House Hold", ((RowItem) list.getAdapter().getItem(7)).getcategoryname());
		assertEquals("Home", activity.getTitle());
	}

	@Test
	public void drawerOpensEveryScreenAndLeavesNoTabsBehind() {
		signIn();
		Class<?>[] screens = { HomePage.class, ViewExpense.class, Summary.class, Comparison.class,
				WeeklyChart.class, MonthlyChart.class, Bank.class, SettingsPage.class };
		ListView drawer = (ListView) activity.findViewById(R.id.list_slidermenu);
		assertEquals(8, drawer.getAdapter().getCount());
		// Walking from the last row back to Home makes every step change the screen, since Home is
		// already shown at the start.
		for (int row = 7; row >= 0; row--) {
			assertSame(screens[row], open(row).getClass());
			assertEquals(ROWS[row], activity.getTitle());
		}

		open(2);
		// Summary puts YearlySummary into its own fragment_container and switches the action bar
		// to tabs. Opening another row sets standard mode again, and the yearly fragment is no
		// longer added.
		Fragment yearly = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		assertTrue(yearly instanceof YearlySummary);
		assertEquals(ActionBar.NAVIGATION_MODE_TABS, activity.getActionBar().getNavigationMode());
		open(4);
		assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, activity.getActionBar().getNavigationMode());
		assertFalse(yearly.isAdded());
	}
}
