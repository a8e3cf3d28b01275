/*
 * Drives the Home screen of a signed-in SelectionActivity and reads the results back through
 * DataHandler: rows per category and date, the save count, the recorded dates and the bank
 * balance. It covers saving one day twice, a past and a future date, a date picker kept across a
 * recreate, adding a category, and how included saves move the bank.
 */
package dordera.hispark2014.easyexpenserecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class HomeTest extends AppTestBase {

	/**
	 * Fails unless the category has exactly one row on that date, so a second save that added rows
	 * instead of replacing them would show here.
	 */
	private float amount(String date, int categoryId) {
		Cursor c = db().getExpenseValue(categoryId, date);
		assertTrue(c.moveToFirst());
		assertEquals(1, c.getCount());
		return c.getFloat(0);
	}

	private int rows(String date) {
		return getInt(db().checkuserdate(date));
	}

	@Test
	public void saveStoresEveryCategoryAndSavingTheDayAgainReplacesIt() {
		signIn();
		String today = text(daysFromToday(0));
		type("Food", "120");
		type("Travel", "45.5");
		save();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Your Expenses Are Saved"));
		// One row for each of the 8 default categories, typed or not. Food is category id 2 and
		// Travel is id 3.
		assertEquals(8, rows(today));
		assertEquals(120f, amount(today, 2), 0);
		assertEquals(45.5f, amount(today, 3), 0);
		// A field left empty is saved as 0.
		assertEquals(0f, amount(today, 1), 0);

		type("Food", "30");
		save();
		// Still 8 rows: saving the same day replaces its rows, and Travel keeps 45.5 because its
		// field still holds it.
		assertEquals(8, rows(today));
		assertEquals(30f, amount(today, 2), 0);
		assertEquals(45.5f, amount(today, 3), 0);
	}

	@Test
	public void thePickedDateTakesTheSaveAndADateAfterTodayIsRefused() {
		signIn();
		db().updateDefaulttable_flag_1(2);
		saveDay(day(2014, 6, 2), "Food", "10");
		assertEquals(8, rows("2014-06-02"));
		assertEquals(0, rows(text(daysFromToday(0))));
		assertEquals(1, getInt(db().GetIncrementValue()));

		Calendar tomorrow = daysFromToday(1);
		saveDay(tomorrow, "Food", "20");
		// A date after today is refused with a toast, and nothing is written; the save count and
		// recorded dates stay as before.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Enter Correct Date"));
		assertEquals(0, rows(text(tomorrow)));
		assertEquals(1, getInt(db().GetIncrementValue()));
		assertEquals(1, db().MaximumDate().getCount());
		// Only one day has been saved with Food included, and the bank stays at 0.
		assertEquals(0f, getFloat(db().GetBankValue()), 0);
	}

	@Test
	public void theDatePickerShownDuringARotationStillSetsTheSavedDate() {
		signIn();
		shadowOf(activity).clickMenuItem(R.id.action_date);
		idle();
		// The picker is still open while the activity is recreated. The field is replaced so that
		// confirmDate and the other helpers look in the new activity.
		activity = controller.recreate().get();
		idle();
		// confirmDate finds the picker by its tag in the new fragment manager, so this passes only
		// if the restored picker still sets Home's date.
		confirmDate(day(2014, 6, 2));
		type("Food", "10");
		save();
		assertEquals(8, rows("2014-06-02"));
		assertEquals(10f, amount("2014-06-02", 2), 0);
	}

	private static float getFloat(Cursor c) {
		c.moveToFirst();
		return c.getFloat(0);
	}

	private AlertDialog enterCategory(String name) {
		activity.findViewById(R.id.addCategoryButton).performClick();
		return answer(name);
	}

	@Test
	public void anAddedCategoryJoinsTheListTheTableAndLaterSaves() {
		signIn();
		enterCategory("Pets");
		ListView list = (ListView) activity.findViewById(R.id.list);
		// The new category is appended: ninth in the list, id 9 in the category table, and it gets
		// a row of its own on the next save.
		assertEquals(9, list.getAdapter().getCount());
		assertEquals("Pets", ((RowItem) list.getAdapter().getItem(8)).getcategoryname());
		Cursor names = db().getCategoryname(9);
		assertTrue(names.moveToFirst());
		assertEquals("Pets", names.getString(1));
		save();
		assertEquals(9, rows(text(daysFromToday(0))));

		// A name of only spaces is refused: a toast, a fresh dialog asking again, and the list
		// stays at 9.
		AlertDialog blank = enterCategory("  ");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Enter Valid Category Name"));
		assertNotSame(blank, ShadowAlertDialog.getLatestDialog());
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
		assertEquals(9, list.getAdapter().getCount());
	}

	@Test
	public void includedSavesMoveTheBankAndHomeThenShowsTheVirtualBankDialog() {
		signIn();
		includeFoodAndSaveTwoDays();
		assertEquals(2, getInt(db().GetIncrementValue()));
		// 150 yesterday less 130 today gives a balance of 20. With 2 saves counted, this matches
		// the dialog's average of 20 / 2 = 10.0.
		assertEquals(20f, getFloat(db().GetBankValue()), 0);

		// Reopening Home with a positive balance shows the Virtual Bank dialog.
		open(0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		String text = ((TextView) dialog.findViewById(R.id.txt)).getText().toString();
		assertTrue(text, text.contains("Average Daily Saving =\u20b9 10.0"));
		assertTrue(text, text.contains("After 10 Years=\u20b9 "));
		dialog.findViewById(R.id.dialogButton).performClick();
		assertFalse(dialog.isShowing());

		// Saving today again first takes back today's share, then counts the new amount.
		saveDay(daysFromToday(0), "Food", "100");
		// Today's 130 is taken back and 100 counted instead, so the balance is 150 - 100 = 50.
		assertEquals(50f, getFloat(db().GetBankValue()), 0);
	}
}
