/*
 * Covers the Virtual Bank screen and each of the six Settings rows: include or exclude, interest
 * rate, currency, sign out, About us and FAQ. Rows are tapped on the SettingsPage list. Where a
 * row starts an activity, the test builds that activity from the recorded Intent, since
 * Robolectric records the Intent without starting the activity.
 */
package dordera.hispark2014.easyexpenserecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {

	/**
	 * Reads a TextView from the Bank screen, so that screen must be the one shown.
	 */
	private String bank(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void bankShowsNilUntilTheBalanceIsAboveZero() {
		signIn();
		assertTrue(open(6) instanceof Bank);
		// With no balance, the bank shows the amount and Nil for each figure derived from it; the
		// two future lines keep a leading space.
		assertEquals("\u20b9 0.0", bank(R.id.balance));
		assertEquals("Nil", bank(R.id.dailysaving));
		assertEquals("Nil", bank(R.id.rateofinterest));
		assertEquals(" Nil", bank(R.id.future1));
		assertEquals(" Nil", bank(R.id.future2));

		open(0);
		includeFoodAndSaveTwoDays();
		open(6);
		// After 150 and then 130 on Food: a balance of 20, a daily saving of 10.0, the default
		// rate of 8.5% and the two projections.
		assertEquals("\u20b9 20.0", bank(R.id.balance));
		assertEquals("\u20b9 10.0", bank(R.id.dailysaving));
		assertEquals("8.5%", bank(R.id.rateofinterest));
		assertEquals("\u20b9 54,148", bank(R.id.future1));
		assertEquals("\u20b9 176,576", bank(R.id.future2));
	}

	private void settingsRow(int row) {
		open(7);
		ListView settings = (ListView) activity.findViewById(R.id.settingsListView);
		assertEquals(6, settings.getAdapter().getCount());
		// Rows 0 to 5 are include or exclude, interest, currency, sign out, About us and FAQ, in
		// that order.
		settings.performItemClick(null, row, row);
		idle();
	}

	private ListView_CheckBoxActivity includeExclude() {
		settingsRow(0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(ListView_CheckBoxActivity.class, intent).setup().get();
	}

	/**
	 * Ids of the flagged categories, in the cursor's order, joined by single spaces; empty when
	 * none are flagged.
	 */
	private String flagged() {
		Cursor c = db().getFlagValue();
		String ids = "";
		while (c.moveToNext()) {
			ids += c.getInt(0) + " ";
		}
		return ids.trim();
	}

	@Test
	public void includeExcludeSetsTheFlagsOfTheCheckedCategoriesOnConfirmOnly() {
		signIn();
		db().updateDefaulttable_flag_1(1);
		ListView_CheckBoxActivity checks = includeExclude();
		ListView list = (ListView) checks.findViewById(R.id.list);
		assertEquals(8, list.getAdapter().getCount());
		assertEquals("Food", ((TextView) list.getChildAt(1).findViewById(R.id.friend_username)).getText());
		// Row 1 is Food. Row 2 is checked and then unchecked, which removes its key from state, so
		// only position 1 is left.
		list.getChildAt(1).findViewById(R.id.selected).performClick();
		list.getChildAt(2).findViewById(R.id.selected).performClick();
		list.getChildAt(2).findViewById(R.id.selected).performClick();
		assertEquals("{1=true}", checks.listItemAdapter.state.toString());
		// Confirming shows the checked names in a toast, leaves Food (category id 2, one above its
		// row position) as the only flagged id and finishes the screen.
		checks.findViewById(R.id.get_value).performClick();
		assertEquals("***Selected***\nFood", ShadowToast.getTextOfLatestToast());
		assertEquals("2", flagged());
		assertTrue(checks.isFinishing());

		checks = includeExclude();
		((ListView) checks.findViewById(R.id.list)).getChildAt(2).findViewById(R.id.selected).performClick();
		// Cancel finishes without writing, so the flags stay as the earlier confirm left them.
		checks.findViewById(R.id.cancel).performClick();
		assertTrue(checks.isFinishing());
		assertEquals("2", flagged());
	}

	@Test
	public void theInterestDialogSavesTheRateAndAsksAgainWhenBlankOrNoNumber() {
		signIn();
		// Two saved days make the balance positive, so the Bank screen shows the rate instead of
		// Nil.
		includeFoodAndSaveTwoDays();
		settingsRow(1);
		AlertDialog first = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The dialog opens filled in with the current rate, 8.5.
		assertEquals("8.5", ((EditText) shadowOf(first).getView()).getText().toString());
		// A blank answer is refused with a toast and a new dialog. "." is not a number and also
		// brings a new dialog.
		answer(" ");
		assertEquals("Please enter the Rate of Interest", ShadowToast.getTextOfLatestToast());
		assertNotSame(first, ShadowAlertDialog.getLatestDialog());
		AlertDialog second = answer(".");
		assertNotSame(second, ShadowAlertDialog.getLatestDialog());
		// A valid rate is saved, and the bank shows it.
		answer("6.5");
		open(6);
		assertEquals("6.5%", bank(R.id.rateofinterest));
	}

	@Test
	public void theTappedCurrencyIsSavedAndShownByTheBank() {
		signIn();
		settingsRow(2);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The list opens on the currency in use, at position 2. Tapping position 1 switches the
		// bank to the dollar sign.
		assertEquals(2, dialog.getListView().getCheckedItemPosition());
		shadowOf(dialog).clickOnItem(1);
		open(6);
		assertEquals("$ 0.0", bank(R.id.balance));
	}

	@Test
	public void signOutGoesBackToTheSignInScreen() {
		signIn();
		settingsRow(3);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// Sign out starts the sign-in screen with signInFlag set to true and finishes the drawer
		// activity.
		assertTrue(intent.getBooleanExtra("signInFlag", false));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aboutUsShowsItsDialogUntilDismissed() {
		signIn();
		settingsRow(4);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.dismiss).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void faqListsTheQuestionsWithTheirAnswers() {
		signIn();
		settingsRow(5);
		FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, shadowOf(activity).getNextStartedActivity())
				.setup().get();
		ListView list = (ListView) faq.findViewById(R.id.faqList);
		// Five questions, each row showing its question and its answer.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("1. Why I need to use my Google account?",
				((TextView) list.getChildAt(0).findViewById(R.id.question)).getText());
		assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.answer)).getText().toString()
				.contains("Google Drive"));
	}
}
