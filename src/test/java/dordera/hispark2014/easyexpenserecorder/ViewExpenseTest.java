/*
 * Robolectric tests of the expense list screen. After two days are saved, the list must show one
 * expanded group per date, newest first, whose children are the non-zero category amounts. The
 * export menu item must write a CSV to external storage and hand it to an ACTION_SEND intent aimed
 * at the Drive package.
 */
package dordera.hispark2014.easyexpenserecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

public class ViewExpenseTest extends AppTestBase {

	private void saveTwoDays() {
		signIn();
		saveDay(day(2014, 6, 1), "Food", "30");
		// Food 120 replaces the 30 typed on June 1, and Travel appears only on this day.
		saveDay(day(2014, 6, 3), "Food", "120", "Travel", "45.5");
	}

	private static String child(ExpandableListAdapter adapter, int group, int child) {
		CategoryExpense e = (CategoryExpense) adapter.getChild(group, child);
		return e.getCategoryName() + " " + e.getExpenseValue();
	}

	@Test
	public void listsEachDateNewestFirstWithItsAmountsAboveZero() {
		saveTwoDays();
		open(1);
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.listView);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals(2, adapter.getGroupCount());
		assertEquals("2014-06-03", ((Group) adapter.getGroup(0)).durationValue);
		assertEquals(2, adapter.getChildrenCount(0));
		assertEquals("Food 120.0", child(adapter, 0, 0));
		assertEquals("Travel 45.5", child(adapter, 0, 1));
		assertEquals("2014-06-01", ((Group) adapter.getGroup(1)).durationValue);
		// June 1 has a single child because its Travel amount is zero.
		assertEquals(1, adapter.getChildrenCount(1));
		assertEquals("Food 30.0", child(adapter, 1, 0));
		assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));
	}

	@Test
	public void exportWritesTheYearsCsvAndSendsItToDrive() throws Exception {
		saveTwoDays();
		open(1);
		shadowOf(activity).clickMenuItem(R.id.exportdatabase);

		// The file name takes the year from the clock at test time, yet the 2014 rows are still
		// expected in it.
		File csv = new File(Environment.getExternalStorageDirectory(),
				Calendar.getInstance().get(Calendar.YEAR) + "_EXPENSE_RECORDS.csv");
		List<String> lines = Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8);
		assertEquals(3, lines.size());
		// Eight categories in a fixed order, each followed by a comma. The data rows below come
		// oldest date first, unlike the list.
		assertEquals("Date,Entertainment,Food,Travel,Health Care,Clothing,Groceries,Utilities,House Hold,",
				lines.get(0));
		assertEquals("2014-06-01,0.0,30.0,0.0,0.0,0.0,0.0,0.0,0.0,", lines.get(1));
		assertEquals("2014-06-03,0.0,120.0,45.5,0.0,0.0,0.0,0.0,0.0,", lines.get(2));

		// Takes the intent the export started, so its action, type, target package and stream can
		// be checked.
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/csv", sent.getType());
		assertEquals("com.google.android.apps.docs", sent.getPackage());
		assertEquals(Uri.fromFile(csv), sent.getParcelableExtra(Intent.EXTRA_STREAM));

		// Without the Drive app the file stays written and the user is told.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With checkActivities(true) set, starting an intent that no installed activity resolves
		// throws ActivityNotFoundException, which is how the missing Drive app is simulated for
		// this second export.
		shadowOf(activity).clickMenuItem(R.id.exportdatabase);
		assertEquals("Google Drive is not installed", ShadowToast.getTextOfLatestToast());
	}
}
